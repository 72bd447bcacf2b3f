package com.talrivia.tetris;

import javazoom.jl.player.Player;

/**
 * Plays an MP3 found beside this class, the way Tile finds its images, on a thread of its own so
 * the game does not wait for the sound. A failure is printed and the game goes on.
 */
public class SoundPlayer
{
   public void play(final String name)
   {
      new Thread()
      {
         public void run()
         {
            try
            {
               new Player(SoundPlayer.class.getResourceAsStream(name)).play();
            }
            catch (Exception e)
            {
               e.printStackTrace();
            }
         }
      }.start();
   }
}
