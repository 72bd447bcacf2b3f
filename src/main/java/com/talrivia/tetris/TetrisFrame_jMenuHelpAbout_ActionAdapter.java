/*
 * Passes Help | About action events to TetrisFrame.jMenuHelpAbout_actionPerformed, which opens a
 * modal dialog centred on the frame.
 */
package com.talrivia.tetris;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TetrisFrame_jMenuHelpAbout_ActionAdapter implements ActionListener {
  TetrisFrame adaptee;

  TetrisFrame_jMenuHelpAbout_ActionAdapter(TetrisFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jMenuHelpAbout_actionPerformed(e);
  }
}
