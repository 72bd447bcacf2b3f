package com.talrivia.tetris;

/**
 * Thrown by Tile.setPos for a cell that is off the board or already taken.
 */
public class BadCoordinatesException extends Exception
{
   public BadCoordinatesException(int x, int y)
   {
      super("Bad coordinates: " + x + ", " + y);
   }
}
