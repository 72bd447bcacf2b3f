/*
 * Positions the S piece's four tiles around (xpos, ypos), with one layout for NORTH and SOUTH and
 * another for EAST and WEST.
 */
package com.talrivia.tetris;

import java.awt.Color;

public class ShapeS extends Shape
{

   ShapeS(Color c, TetrisGame theContext)
   {
      super(c, theContext);
   }


   /**
    * updateTiles method updates all tiles based on this shape's rotation.
    */
   public void updateTiles()
      throws BadCoordinatesException
   {
      int x = xpos;
      int y = ypos;

      // At (4,0) this gives (3,0) and (4,0) above (4,1) and (5,1).
      if(rotation == NORTH || rotation == SOUTH)
      {
         setTilePosition(1, x, y);
         setTilePosition(2, x-1, y);
         setTilePosition(3, x, y+1);
         setTilePosition(4, x+1, y+1);
      }
      else if(rotation == EAST || rotation == WEST)
      {
         setTilePosition(1, x, y);
         setTilePosition(2, x, y-1);
         setTilePosition(3, x-1, y);
         setTilePosition(4, x-1, y+1);
      }
   }

}
