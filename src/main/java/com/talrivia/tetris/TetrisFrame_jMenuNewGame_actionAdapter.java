/*
 * Passes Game | New Game action events, including the Ctrl+N accelerator, to TetrisFrame, which
 * calls game.newGame().
 */
package com.talrivia.tetris;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TetrisFrame_jMenuNewGame_actionAdapter implements ActionListener {
  TetrisFrame adaptee;

  TetrisFrame_jMenuNewGame_actionAdapter(TetrisFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.menuNewGame_actionPerformed(e);
  }

}
