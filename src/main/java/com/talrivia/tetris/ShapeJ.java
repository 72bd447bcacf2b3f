/*
 * Positions the J piece's four tiles around (xpos, ypos) for each of the four rotations, using
 * Shape.setTilePosition. If any tile throws BadCoordinatesException, the tiles before it have
 * already moved; Shape's down, left, right and rotate catch it, restore the old position or
 * rotation and call updateTiles again.
 */
package com.talrivia.tetris;

import java.awt.Color;

public class ShapeJ extends Shape
{

   ShapeJ(Color c, TetrisGame theContext)
   {
      super(c, theContext);
   }

   public void updateTiles()
      throws BadCoordinatesException
   {
      int x = xpos;
      int y = ypos;

      switch(rotation)
      {
         // At (4,0) the tiles are (4,0), (5,0) and (3,0), with the hook at (3,1).
         case NORTH:
            setTilePosition(1, x, y);
            setTilePosition(2, x+1, y);
            setTilePosition(3, x-1, y);
            setTilePosition(4, x-1, y+1);
            break;
         case EAST:
            setTilePosition(1, x-1, y);
            setTilePosition(2, x-1, y-1);
            setTilePosition(3, x-1, y+1);
            setTilePosition(4, x, y+1);
            break;
         case SOUTH:
            setTilePosition(1, x, y+1);
            setTilePosition(2, x-1, y+1);
            setTilePosition(3, x+1, y+1);
            setTilePosition(4, x+1, y);
            break;
         case WEST:
            setTilePosition(1, x, y);
            setTilePosition(2, x, y+1);
            setTilePosition(3, x, y-1);
            setTilePosition(4, x-1, y-1);
            break;
      }

   }

}
