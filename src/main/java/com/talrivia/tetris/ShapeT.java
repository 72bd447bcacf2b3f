/*
 * Positions the T piece's four tiles for each rotation. Tile 1 always stays on (xpos, ypos) as the
 * pivot, and the other three surround it. A BadCoordinatesException from any tile goes up to
 * Shape, which undoes the step.
 */
package com.talrivia.tetris;

import java.awt.Color;

public class ShapeT extends Shape
{

   ShapeT(Color c, TetrisGame theContext)
   {
      super(c, theContext);
   }

   /**
    * updateTiles method updates all tiles based on this shape's orientation.
    */
   public void updateTiles()
      throws BadCoordinatesException
   {
      int x = xpos;
      int y = ypos;

      switch(rotation)
      {
         // At (4,0) the bar is (3,0) to (5,0), and the stem at (4,1) points down.
         case NORTH:
            setTilePosition(1, x, y);
            setTilePosition(2, x-1, y);
            setTilePosition(3, x+1, y);
            setTilePosition(4, x, y+1);
            break;
         case EAST:
            setTilePosition(1, x, y);
            setTilePosition(2, x, y+1);
            setTilePosition(3, x, y-1);
            setTilePosition(4, x+1, y);
            break;
         // This is the same bar as NORTH, but the stem is at (x, y-1); at (4,0) it would be
         // (4,-1).
         case SOUTH:
            setTilePosition(1, x, y);
            setTilePosition(2, x+1, y);
            setTilePosition(3, x-1, y);
            setTilePosition(4, x, y-1);
            break;
         case WEST:
            setTilePosition(1, x, y);
            setTilePosition(2, x, y-1);
            setTilePosition(3, x, y+1);
            setTilePosition(4, x-1, y);
            break;
      }
   }

}
