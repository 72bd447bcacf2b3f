package com.talrivia.tetris;

import java.awt.Color;

/**
 * The empty rotate keeps rotation at NORTH. The square fills x to x+1 by y to y+1, so (4,0) to
 * (5,1) at spawn.
 */
public class ShapeO extends Shape
{

   /*** CONSTRUCTOR ***/

   ShapeO(Color c, TetrisGame theContext)
   {
      super(c, theContext);
   }




   /*** METHODS ***/


   /**
    * This shape always looks the same.
    */
   public void rotate()
   {
   }



   /**
    * updateTiles method is simpler for the O shape.
    */
   public void updateTiles()
      throws BadCoordinatesException
   {
      int x = xpos;
      int y = ypos;

      setTilePosition(1, x, y);
      setTilePosition(2, x+1, y);
      setTilePosition(3, x+1, y+1);
      setTilePosition(4, x, y+1);
   }
}
