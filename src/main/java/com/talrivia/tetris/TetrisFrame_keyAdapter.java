package com.talrivia.tetris;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/** keyAdapter class **/
class TetrisFrame_keyAdapter implements KeyListener
{
   TetrisFrame adaptee;

   TetrisFrame_keyAdapter(TetrisFrame adaptee)
   {
      this.adaptee = adaptee;
   }

   public void keyPressed(KeyEvent ke)
   {
      // If the game is over, we can't do ANY key actions.
      // In this case, just return and do nothing.
      if (adaptee.game.gameOver == true) { return; }
      // Any key resumes a paused game. Because p and space pause again just below, they leave the
      // game paused rather than toggling it.
      if (adaptee.game.paused)
      {
         adaptee.game.resume();
         // This takes it off paused so we can do the key work below.
      }
      // VK_1 to VK_6 equal the characters '1' to '6', so the level switch below can test the typed
      // character.
      int keyChar = ke.getKeyChar();
      if( keyChar == 'p' || keyChar == KeyEvent.VK_SPACE )
      {
         adaptee.game.pause();
         // This puts it into pause.
      }
      // Arrow keys are action keys. Other keys fall to the level switch, as does an arrow key
      // while paused, and they change nothing unless they are a digit 1 to 6.
      if ((ke.isActionKey()) && (adaptee.game.paused == false))
      {
         int keyCode = ke.getKeyCode();
         if (keyCode == adaptee.leftKeyCode)
         {
            adaptee.game.left();
         }
         else if (keyCode == adaptee.rightKeyCode)
         {
            adaptee.game.right();
         }
         else if (keyCode == adaptee.downKeyCode)
         {
            adaptee.game.down();
         }
         else if (keyCode == adaptee.rotateKeyCode)
         {
            adaptee.game.rotate();
         }
      }
      else
      {
         switch( keyChar )
         {
            case KeyEvent.VK_1:
               adaptee.game.setLevel(1);
               break;
            case KeyEvent.VK_2:
               adaptee.game.setLevel(2);
               break;
            case KeyEvent.VK_3:
               adaptee.game.setLevel(3);
               break;
            case KeyEvent.VK_4:
               adaptee.game.setLevel(4);
               break;
            case KeyEvent.VK_5:
               adaptee.game.setLevel(5);
               break;
            case KeyEvent.VK_6:
               adaptee.game.setLevel(6);
               break;
         }
      }
      // This runs after every key, so a piece stopped by down is replaced at once. The failure
      // check comes after spawning.
      if( adaptee.game.pieceIsFalling() == false )
      {
         // If the piece couldn't move down then spawn another.
         adaptee.game.spawnPiece();
      }
      if( adaptee.game.pieceHasFailed() == true )
      {
         adaptee.game.gameOver();
      }
      adaptee.game.repaint();

   }


   /* These methods are required to fulfill the KeyListener interface contract.
      They do nothing. */
   public void keyReleased(KeyEvent ke) { }
   public void keyTyped(KeyEvent ke)    { }


}
