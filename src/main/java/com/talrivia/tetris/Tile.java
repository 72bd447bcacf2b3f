/*
 * Represents one square of a piece or of the settled grid: it holds a column x, a row y, a Color
 * and an image picked from seven GIFs that the static initializer loads once through the default
 * Toolkit from resources beside the class. setPos checks a position against the owning
 * TetrisGame's bounds and occupied cells before storing it, while setX and setY store without
 * checks.
 */
package com.talrivia.tetris;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;

public class Tile
{

   /**
    * -1 marks a tile with no position yet; TetrisGame.paintComponent skips falling tiles whose x
    * is negative.
    */
   private int xpos = -1; 
   private int ypos = -1;

   /** The TetrisGame associated with this Tile. */
   private TetrisGame context;

   /** The color of the tile. */
   private Color tileColor;
   
   Image tileImage;
   static final Image tileImageRed;
   static final Image tileImageOrange;
   static final Image tileImageYellow;
   static final Image tileImageGreen;
   static final Image tileImageCyan;
   static final Image tileImageBlue;
   static final Image tileImageMagenta;
   
   private static Toolkit toolkit;
   
   static
   {
      toolkit = Toolkit.getDefaultToolkit();
      
      tileImageRed = toolkit.getImage(Tile.class.getResource("red.gif"));
      tileImageOrange = toolkit.getImage(Tile.class.getResource("orange.gif"));
      tileImageYellow = toolkit.getImage(Tile.class.getResource("yellow.gif"));
      tileImageGreen = toolkit.getImage(Tile.class.getResource("green.gif"));
      tileImageCyan = toolkit.getImage(Tile.class.getResource("cyan.gif"));
      tileImageBlue = toolkit.getImage(Tile.class.getResource("blue.gif"));
      tileImageMagenta = toolkit.getImage(Tile.class.getResource("magenta.gif"));
   }
   
   public Color getColor()
   {
      return this.tileColor;
   }
   
   public int getX()
   {
      return this.xpos;
   }
   
   public int getY()
   {
      return this.ypos;
   }

   /**
    * Returns a hash code for this tile.
    * @return a hash code for this tile.
    */
   public int hashCode()
   {
      // Mixes position and color with weights 7, 11 and 13; e.g. x 2, y 3 adds 14 + 33 to 13 times
      // the color's hash. A null color throws NullPointerException here.
      int i = xpos * 7;
      int j = ypos * 11;
      int k = tileColor.hashCode() * 13;
      
      return (i + j + k);
   }
   
   public void setColor(Color c)
   {
      this.tileColor = c;
   }

   /**
    * Attempts to place the tile at the specified location.
    */
   public void setPos(int x, int y)
   throws BadCoordinatesException
   {
      // x is the column and y the row, so hasTileAt takes (y, x); with 10 columns, x = 10 is
      // rejected, as is any cell already holding a tile.
      if (x < 0 || y < 0 || x >= context.colCnt ||
         y >= context.rowCnt || context.hasTileAt(y, x) == true)
      {
         throw new BadCoordinatesException(x, y);
      }
      setX(x);
      setY(y);
   }
   
   public void setX(int x)
   {
      this.xpos = x;
   }
   
   public void setY(int y)
   {
      this.ypos = y;
   }
   
   /**
    * Returns a string representation of this tile.
    * This consists of the x, y coordinates and the tile's
    * color.
    */
   public String toString()
   {
      String s = "Tile[";
      s += xpos;
      s += ", ";
      s += ypos;
      s += ", ";
      s += tileColor;
      s += "]";
      
      return s;
   }

   Tile(Color newColor, TetrisGame tetrisInstance)
   {
      // Each new tile loads the blue image first; it stays only if no case below matches.
      tileImage = toolkit.getImage(Tile.class.getResource("blue.gif")); // blue is default tile image
      
      context = tetrisInstance;
      tileColor = newColor;
      // Colors are compared by identity, so only the Color constants themselves match; an equal
      // Color built from the same RGB values keeps the default blue image.
      if (tileColor == Color.RED)
      {
         tileImage = tileImageRed;
      }
      else if (tileColor == Color.ORANGE)
      {
         tileImage = tileImageOrange;
      }
      else if (tileColor == Color.YELLOW)
      {
         tileImage = tileImageYellow;
      }
      else if (tileColor == Color.GREEN)
      {
         tileImage = tileImageGreen;
      }
      else if (tileColor == Color.CYAN)
      {
         tileImage = tileImageCyan;
      }
      else if (tileColor == Color.BLUE)
      {
         tileImage = tileImageBlue;
      }
      else if (tileColor == Color.MAGENTA)
      {
         tileImage = tileImageMagenta;
      }
      
   }
      
   
}
