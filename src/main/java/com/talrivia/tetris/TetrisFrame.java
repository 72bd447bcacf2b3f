package com.talrivia.tetris;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/************************************************************************
 * Class TetrisFrame is the Tetris game's application frame.
 * It is the window normally associated with a JAVA application.
 ************************************************************************/
public class TetrisFrame extends JFrame
{

    /**
     ******* DATA *******
     */
    /** contentPane **/
    JPanel contentPane;
    BorderLayout borderLayout1 = new BorderLayout();

    /** key codes, arrow keys to move the piece **/
    int leftKeyCode = KeyEvent.VK_LEFT;
    int rotateKeyCode = KeyEvent.VK_UP;
    int rightKeyCode = KeyEvent.VK_RIGHT;
    int downKeyCode = KeyEvent.VK_DOWN;

    /** jMenuBar **/
    JMenuBar jMenuBar1 = new JMenuBar();

    /** engine object **/
    TetrisGame game = new TetrisGame();

    /** Help | About menu item **/
    JMenuItem jMenuHelpAbout = new JMenuItem();

    /** File | Exit menu item **/
    JMenuItem jMenuFileExit = new JMenuItem();

    /** File menu **/
    JMenu jMenuFile = new JMenu();
    JMenu jMenuGame;

    /** Game menu, and its items **/
    JMenuItem jMenuNewGame;
    JMenuItem jMenuPause;

    /** Help menu **/
    JMenu jMenuHelp = new JMenu();

    /**
     ******* METHODS *******
     */
    /** constructor **/
    public TetrisFrame()
    {
        this.jMenuGame = new JMenu();
        this.jMenuNewGame = new JMenuItem();
        this.jMenuPause = new JMenuItem();
        // This enables window events for processWindowEvent below, which exits the program when
        // the window is closing.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        // Failures in init are printed, not thrown, so a frame is still built, possibly with parts
        // not set up.
        try
        {
            init();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * init method
     **/
    private void init()
        throws Exception
    {
        /* set up the game board panel */
        this.setResizable( false );
        contentPane   = (JPanel) getContentPane();

        /* each block is TetrisGame.px (20) pixels wide and high */
        Dimension gridSize =
            new Dimension(game.colCnt*TetrisGame.px, game.rowCnt*TetrisGame.px);
        // 10 columns by 21 rows give a 200 by 420 pixel board. The frame is not resizable, so it
        // keeps this size.
        game.setPreferredSize(gridSize);
        this.setTitle("Joe's Tetris");

        /* initialize the File | Exit menu item */
        jMenuFile.setText("File");
        jMenuFileExit.setText("Exit");
        jMenuFileExit.addActionListener(new TetrisFrame_jMenuFileExit_ActionAdapter(this));

        /* initialize the Help | About menu item */
        jMenuHelp.setText("Help");
        jMenuHelpAbout.setText("About Joe's Tetris");
        jMenuHelpAbout.addActionListener(new TetrisFrame_jMenuHelpAbout_ActionAdapter(this));

        /* initialize the Game menu and its items */
        jMenuGame.setText("Game");
        jMenuNewGame.setText("New Game");
        // Ctrl+N starts a new game. Pause below uses plain P with no modifier.
        jMenuNewGame.setAccelerator(KeyStroke.getKeyStroke(
            KeyEvent.VK_N, KeyEvent.CTRL_MASK, false));
        jMenuNewGame.addActionListener(new TetrisFrame_jMenuNewGame_actionAdapter(this));
        jMenuPause.setText("Pause");
        jMenuPause.setAccelerator(KeyStroke.getKeyStroke(
            KeyEvent.VK_P, 0, false));
        jMenuPause.addActionListener(new TetrisFrame_jMenuPause_actionAdapter(this));

        /* add the two menu items to their menus */
        jMenuFile.add(jMenuFileExit);
        jMenuHelp.add(jMenuHelpAbout);

        /* add the menus to the menu bar */
        jMenuBar1.add(jMenuFile);
        jMenuBar1.add(jMenuGame);
        jMenuBar1.add(jMenuHelp);

        this.setJMenuBar(jMenuBar1);


        /* Add the keyboard controls. */
        this.addKeyListener(new TetrisFrame_keyAdapter(this));

        /* Add the game board (a JPanel) to the frame */
        contentPane.add(game);

        jMenuGame.add(jMenuNewGame);
        jMenuGame.add(jMenuPause);

    }


    /**
     **** EVENT HANDLING ****
     */

    public void jMenuFileExit_actionPerformed(ActionEvent e)
    {
        // This ends the whole JVM with status 0. The event is unused, so null is accepted.
        System.exit(0);
    }

    public void jMenuHelpAbout_actionPerformed(ActionEvent e)
    {
        TetrisFrame_AboutBox dlg = new TetrisFrame_AboutBox(this);
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = getSize();
        Point loc = getLocation();
        // This centers the dialog on the frame: a 300-wide frame at x 100 with a 200-wide dialog
        // puts it at x 150.
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
            (frmSize.height - dlgSize.height) / 2 + loc.y);
        // Because the dialog is modal, show does not return until the dialog is closed.
        dlg.setModal(true);
        dlg.pack();
        dlg.show();
    }


    void menuNewGame_actionPerformed(ActionEvent e)
    {
        game.newGame();
    }


    void menuPause_actionPerformed(ActionEvent e)
    {
        game.pause();
    }


    /** Overridden so we can exit when window is closed */
    protected void processWindowEvent(WindowEvent e)
    {
        // The default handling runs first, and only the closing event leads to exit.
        super.processWindowEvent(e);
        if(e.getID() == WindowEvent.WINDOW_CLOSING)
        {
            jMenuFileExit_actionPerformed(null);
        }
    }

}
