/*
 * Passes File | Exit action events to TetrisFrame.jMenuFileExit_actionPerformed, which ends the
 * program with System.exit(0).
 */
package com.talrivia.tetris;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TetrisFrame_jMenuFileExit_ActionAdapter implements ActionListener {
  TetrisFrame adaptee;

  TetrisFrame_jMenuFileExit_ActionAdapter(TetrisFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuFileExit_actionPerformed(e);
  }
}
