package com.talrivia.tetris;

import java.awt.Color;

public class ShapeI extends Shape
{

   ShapeI(Color c, TetrisGame theContext)
   {
      super(c, theContext);
   }

   public void updateTiles()
      throws BadCoordinatesException
   {
      int x = xpos;
      int y = ypos;

      // Opposite rotations give the same layout; for example, NORTH at (4,0) fills x 3 to 6 on row
      // 0.
      if(rotation == NORTH || rotation == SOUTH)
      {
         setTilePosition(1, x, y);
         setTilePosition(2, x-1, y);
         setTilePosition(3, x+1, y);
         setTilePosition(4, x+2, y);
      }
      else if(rotation == EAST || rotation == WEST)
      {
         setTilePosition(1, x, y);
         setTilePosition(2, x, y+1);
         setTilePosition(3, x, y-1);
         setTilePosition(4, x, y-2);
      }

   }

}
