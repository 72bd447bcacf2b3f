/*
 * Runs a Tetris game on a Swing panel: a 21-by-10 grid of Tile references holds the pieces at
 * rest, and a java.util.Timer fires a TetrisTimerTask at the current level's interval, which moves
 * the falling Shape down or spawns the next one. After each move down, the rows touched by addTile
 * are checked, full ones are removed, and the running total of removed rows drives setLevel, which
 * replaces the timer with a faster one. Pause, resume, clear and setLevel each cancel the timer or
 * build a new one, since a cancelled java.util.Timer accepts no new tasks.
 */
package com.talrivia.tetris;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Iterator;
import java.util.Random;
import java.util.Timer;
import java.util.TreeSet;

import javax.swing.JPanel;

/** A class to represent a Tetris game. */
public class TetrisGame extends JPanel
{
   /** The size of a square tile in pixels. */
   protected static final int px = 20;   

   /** The number of rows in the grid. */
   protected final int rowCnt;
   
   /** The number of columns in the grid. */
   protected final int colCnt;
   
   /** Whether the game has ended. */
   protected boolean gameOver;
   
   /** Whether the game is paused. */
   protected boolean paused;
   
   private SoundPlayer soundPlayer = new SoundPlayer();
   
   /** Timer for dropping pieces. */
   private Timer timer;
   
   /** Timer while playing Tetris. */
   private TetrisTimerTask timerTask;
   
   /**
    * Indexed as grid[row][col] with row 0 at the top; a null entry is an empty cell.
    */
   private Tile[][] grid;
   
   /** The Shape that is falling. */
   private Shape piece;
   
   /**
    * Row numbers, as Integer, touched by addTile since the last deleteFilledRows; the TreeSet
    * drops duplicates and iterates in ascending order.
    */
   private TreeSet alteredRows;
   
   /** The current skill level of the game.  This increases the
    * speed of the game. */
   private int level;
   
   /** The intervals at which pieces fall. */
   private long[] interval;   
   
   /** The number of rows deleted during gameplay. */
   private int rowsDeleted;
   
   /** The number of rows needed to reach next level. */
   private int rowsPerLevel;
   
   /** A flag set to true after Preloader has completed loading
    * the drawing of the images. */
   protected boolean preloadDone;
   
   // statistics to record
   int iCnt;
   int jCnt;
   int lCnt;
   int oCnt;
   int sCnt;
   int tCnt;
   int zCnt;

   
   public void addTile(Tile myTile, int row, int col)
   {
      grid[row][col] = myTile;
      // Recording the row lets deleteFilledRows test only the rows that changed instead of the
      // whole grid.
      alteredRows.add(new Integer(row));
   }

   public void clear()
   {
      gameOver = false;
      grid = new Tile[rowCnt][colCnt];
      rowsDeleted = 0;
      // Any IllegalStateException from cancelling is ignored, and a fresh Timer follows because a
      // cancelled java.util.Timer rejects new tasks.
      try { timer.cancel(); } catch (IllegalStateException ise) {}
      timer = new Timer();
      timerTask = new TetrisTimerTask(this);
      timer.schedule(timerTask, interval[level], interval[level]);
      paused = false;
   }
   
   public void deleteFilledRows()
   {
      Iterator it;
      int row;
      int col;
      boolean foundEmpty;
      // This local count shadows the field and covers only this call; the running total in the
      // field is raised separately inside deleteRow.
      int rowsDeleted = 0;
      for (it = alteredRows.iterator(); it.hasNext(); )
      {
         row = ((Integer) it.next()).intValue();
         foundEmpty = false;
         // The scan stops at the first empty cell, so a row counts as full only if every column
         // holds a tile.
         for (col = 0; col < colCnt && foundEmpty == false; col++)
         {
            if (hasTileAt(row, col) == false)
            {
               foundEmpty = true;
            }
         }
         if (foundEmpty == false) // this row is filled
         {
            deleteRow(row);
            rowsDeleted++;
         }
      }
      // A sound plays when one to four rows went in this call; any other count, including zero,
      // plays nothing.
      switch (rowsDeleted)
      {
         case 0:
            break;
         case 1:
         case 2:
         case 3:
         case 4:
            new SoundPlayer().play("swish.mp3");
      }
      alteredRows.clear();
   }

   public void deleteRow(int row)
   {
      // Each row from the deleted one up to row 1 takes the array of the row above it, so
      // everything above drops by one and the deleted row's array is discarded; row 0 then gets a
      // new empty array.
      for (int r = row; r > 0; r--)
      {
         grid[r] = grid[r-1];         
      }
      grid[0] = new Tile[colCnt];
      rowsDeleted++;
      System.out.println("Rows Deleted: " + rowsDeleted);
   }

   public void down()
   {
      if (gameOver == true)
      {
         return;
      }

      // An ArrayIndexOutOfBoundsException from moving the piece is treated as the end of the game.
      try
      {
         piece.down();
      }
      catch (ArrayIndexOutOfBoundsException e)
      {
         gameOver();
      }
      if (gameOver == false)
      {
         if (piece.isFalling() == false)  // the piece has come to rest; delete any full rows
         {
            deleteFilledRows();
         }
         // Levels advance every rowsPerLevel rows: with 4 per level, 8 total rows at level 2 gives
         // 8 / 4 = 2 >= 2, so setLevel(3) runs; at 7 rows, 7 / 4 = 1 and nothing changes.
         if (rowsDeleted / rowsPerLevel >= level)
         {
            setLevel(rowsDeleted/rowsPerLevel + 1);            
         }
      }
   }

   public void gameOver()
   {
      // Repeated calls return early, so the timer is cancelled and the message printed once per
      // game.
      if (gameOver == true)
      {
         return;
      }
      gameOver = true;
      timer.cancel();
      System.out.println("Game Over");
   }

   protected static int getPx()
   {
      return px;
   }

   public Tile getTile(int row, int col)
   {
      return grid[row][col];
   }

   public boolean hasTileAt(int row, int col)
   {
      if (grid[row][col] == null)
      {
         return false;
      }
      return true;
   }

   public void left()
   {
      if (gameOver == false)
      {
         piece.left();
      }
   }

   /**
    * Creates a new game.
    */
   public void newGame()
   {
      // setLevel schedules a timer first; clear then cancels it and schedules again at the same
      // interval while resetting the grid and counters.
      setLevel(1);
      clear();
      spawnPiece();
   }
   
   public void paintComponent(Graphics g)
   {
      if (preloadDone == false)
      {
         new Preloader(g);
         preloadDone = true;
      }
      
      Rectangle r = getBounds();
      // Offsets that center the grid in the panel: a 300-pixel-wide panel with 10 columns of 20
      // pixels gives h = (300 - 200) / 2 = 50.
      final int h = (getWidth() - (colCnt * px)) / 2;
      final int v = (getHeight() - (rowCnt * px)) / 2;
      // The four rectangles fill the margins to the left, above, right and below the grid.
      g.setColor(new Color(51, 0, 102));
      g.fillRect(0, 0, h, r.height);
      g.fillRect(0, 0, r.width, v);
      g.fillRect((colCnt * px) + h, 0,
         (r.width - ((colCnt * px) + h)), r.height);
      g.fillRect(0, (rowCnt * px) + v,
         r.width , (r.height - ((rowCnt * px) + v)));
         
      g.setColor(Color.BLACK);
      g.fillRect(h, v, colCnt * px, rowCnt * px); // background
      
      // draw the falling shape
      if (piece != null && piece.isFalling())
      {
         // A tile whose x is negative has no position yet (Tile starts at -1) and is skipped.
         if (piece.getTileX(1) >= 0)
         {
            g.drawImage(piece.getTileImage(1),
               (piece.getTileX(1) * px) + h,
               (piece.getTileY(1) * px) + v, this
            );
         }
         if (piece.getTileX(2) >= 0)
         {
            g.drawImage(piece.getTileImage(2),
               (piece.getTileX(2) * px) + h,
               (piece.getTileY(2) * px) + v, this
            );
         }
         if (piece.getTileX(3) >= 0)
         {
            g.drawImage(piece.getTileImage(3),
               (piece.getTileX(3) * px) + h,
               (piece.getTileY(3) * px) + v, this
            );
         }
         
         if (piece.getTileX(4) >= 0)
         {
            g.drawImage(piece.getTileImage(4),
               (piece.getTileX(4) * px) + h,
               (piece.getTileY(4) * px) + v, this
            );
         }
         
      }
      
      // draw the tiles that have come to rest
      for (int row = 0; row < rowCnt; row++)
      {
         for (int col = 0; col < colCnt; col++)
         {
            if (hasTileAt(row, col))
            {
               g.drawImage(getTile(row, col).tileImage,
                  (col * px) + h, (row * px) + v, this);
            }
         }
      }
      
      if (gameOver)
      {
         int high = 6;
         int wide = 9;
         float top = 4.5f;
         // The 9-by-6-tile box is centered across the columns: with 10 columns, left = 5 - 4.5 =
         // 0.5 tiles, i.e. 10 pixels from the grid's edge, and its top sits 4.5 tiles (90 pixels)
         // down.
         float left = (colCnt / 2.0f) - (wide / 2.0f);
         g.setColor(new Color(0, 51, 153));
         int roundRectX = h + (int)(left * px);
         int roundRectY = v + (int)(top * px);
         g.fillRoundRect(roundRectX, roundRectY,
            wide * px, high * px, 10, 10);
         g.setColor(Color.WHITE);
         Font gameOverFont = new Font("Times New Roman", Font.PLAIN, 30);
         g.setFont(gameOverFont);
         FontMetrics fm = g.getFontMetrics();
         String gameOverString = "Game Over";
         int gameOverWidth = fm.stringWidth(gameOverString);
         int gameOverHeight = fm.getHeight();
         // The text is centered on the grid's midline and placed one font height plus 20 pixels
         // below the box's top.
         int gameOverX = h + ((colCnt * px) / 2) - (gameOverWidth / 2);
         int gameOverY = roundRectY + gameOverHeight + 20;
         g.drawString(gameOverString, gameOverX, gameOverY);
      }
   }

   public void pause()
   {
      if (paused)
      {
         return;
      }

      paused = true;
      // Cancelling stops the ticks; resume builds a new Timer rather than restarting this one.
      try { timer.cancel(); } catch(IllegalStateException ise){}
   }

   public boolean pieceHasFailed()
   {
      return piece.hasFailed();
   }

   public boolean pieceIsFalling()
   {
      return piece.isFalling();
   }

   public void resume()
   {
      if (!paused)
      {
         return;
      }
      paused = false;
      timer = new Timer();
      timerTask = new TetrisTimerTask(this);
      timer.schedule(timerTask, interval[level], interval[level]);
   }

   public void right()
   {
      if (gameOver == false)
      {
         piece.right();
      }
   }

   public void rotate()
   {
      if (gameOver == false)
      {
         piece.rotate();
      }
   }

   public void setLevel(int newLevel)
   {
      // Levels beyond the table are clamped: with 23 intervals, any level of 22 or more uses
      // interval[22], 90 ms.
      if (newLevel >= interval.length)
      {
         newLevel = interval.length-1;
      }
      level = newLevel;
      // The old timer is replaced so the new interval takes effect; the first tick comes one full
      // interval after the change.
      try { timer.cancel(); } catch (IllegalStateException e) {}
      timer = new Timer();
      timerTask = new TetrisTimerTask(this);
      timer.schedule(timerTask, interval[level], interval[level]);
         
      System.out.println("Level " + level);
   }
   
   /**
    * Chooses a new random Shape type to drop.
    */
   public void spawnPiece()
   {
      Random r = new Random();
      int shapeType = 0;
      // r.nextInt() % 8 lies in -7..7 and Math.abs maps it to 0..7; the loop rejects 0, so
      // shapeType is 1..7, e.g. nextInt() = -13 gives -13 % 8 = -5 and thus 5.
      while (shapeType == 0)
      {
         shapeType = Math.abs(r.nextInt() % 8);
      }
      piece = Shape.createShape(shapeType, this);
   }
   
   TetrisGame()
   {
      // The grid size fixes the final rowCnt and colCnt, which Tile.setPos and painting read.
      grid = new Tile[21][10];
      rowCnt = grid.length;
      colCnt = grid[0].length;
      preloadDone = false;
      alteredRows = new TreeSet();
      rowsDeleted = 0;
      gameOver = false;
      paused = false;
      level = 1;
      interval = new long[]
         { 1000L, 1000L, 950L, 900L, 850L, 800L, 750L, 700L, 650L, 600L, 550L, 500L, 450L, 400L, 350L,
            300L, 250L, 200L, 175L, 150L, 125L, 100L, 90L };
      rowsPerLevel = 4;
         
      iCnt = 0;
      jCnt = 0;
      lCnt = 0;
      oCnt = 0;
      sCnt = 0;
      tCnt = 0;
      zCnt = 0;
      
      // A Timer must exist before newGame, because setLevel and clear call timer.cancel on it.
      timer = new Timer();
      newGame();
   }

}
