package com.talrivia.tetris;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/************************************************************************
 * Class TetrisFrame_AboutBox is the dialog of Help | About Joe's Tetris.
 * Its OK button closes it.
 ************************************************************************/
public class TetrisFrame_AboutBox extends JDialog implements ActionListener
{

    /**
     ******* DATA *******
     */
    /** the game's name **/
    JLabel jLabelName = new JLabel();

    /** OK button **/
    JButton jButtonOK = new JButton();

    /**
     ******* METHODS *******
     */
    /** constructor **/
    public TetrisFrame_AboutBox(TetrisFrame parent)
    {
        super(parent);
        // Failures in init are printed, not thrown, as in TetrisFrame.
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
        this.setTitle("About Joe's Tetris");
        this.setResizable( false );
        jLabelName.setText("Joe's Tetris");
        jLabelName.setHorizontalAlignment(SwingConstants.CENTER);
        jButtonOK.setText("OK");
        jButtonOK.addActionListener(this);
        getContentPane().add(jLabelName, BorderLayout.CENTER);
        getContentPane().add(jButtonOK, BorderLayout.SOUTH);
    }


    /** OK closes the dialog **/
    public void actionPerformed(ActionEvent e)
    {
        dispose();
    }

}
