/*
 * Passes Game | Pause action events, including the P-key accelerator, to TetrisFrame, which calls
 * game.pause().
 */
package com.talrivia.tetris;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TetrisFrame_jMenuPause_actionAdapter implements ActionListener {
  TetrisFrame adaptee;

  TetrisFrame_jMenuPause_actionAdapter(TetrisFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.menuPause_actionPerformed(e);
  }

}
