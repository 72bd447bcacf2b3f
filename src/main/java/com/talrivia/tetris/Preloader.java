/*
 * Draws each of the seven tile images once at pixel (40,40) on the given Graphics; the constructor
 * fills the list and calls preload right away.
 */
package com.talrivia.tetris;

import java.awt.Graphics;
import java.awt.Image;
import java.util.ArrayList;

import javax.swing.JPanel;

public class Preloader extends JPanel
{
   ArrayList imageList = new ArrayList();

   public Preloader(Graphics g)
   {
      imageList.add(Tile.tileImageRed);
      imageList.add(Tile.tileImageOrange);
      imageList.add(Tile.tileImageYellow);
      imageList.add(Tile.tileImageGreen);
      imageList.add(Tile.tileImageCyan);
      imageList.add(Tile.tileImageBlue);
      imageList.add(Tile.tileImageMagenta);
      preload(g);
   }


   public void preload(Graphics g)
   {
      for(int i = 0 ; i < imageList.size() ; i++)
      {
         // Every image lands on the same point, so each draw covers the one before; this panel is
         // the image observer.
         g.drawImage((Image)imageList.get(i),40,40,this);
      }
   }
}
