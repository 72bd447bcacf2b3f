package com.talrivia.tetris;

import java.util.TimerTask;

/** Moves the current piece down, until the piece can fall no further.
 * On the next timer event, a new random piece is dropped. */
class TetrisTimerTask extends TimerTask
{
   /** The instance of Tetris on which to task is acting. */
   private TetrisGame game;

   TetrisTimerTask(TetrisGame game)
   {
      this.game = game;
   }

   /**
    * Runs on the timer thread once per interval: a falling piece moves down, otherwise a new one
    * spawns; failure ends the game, then the panel repaints.
    */
   public void run()
   {
      if (game.gameOver)
      {
         return;
      }
      if (game.pieceIsFalling())
      {
         game.down();
      }
      else
      {
         game.spawnPiece();
      }

      if (game.pieceHasFailed()) // if pieceFailed is true
      {
         game.gameOver();
      }

      game.repaint();
   }
}
