package com.talrivia.tetris;

/**
 * Starts the game: the frame builds the game, its menus and key listener, and is sized to the
 * game board.
 */
public class Tetris
{
   public static void main(String[] args)
   {
      TetrisFrame frame = new TetrisFrame();
      frame.pack();
      frame.setVisible(true);
   }
}
