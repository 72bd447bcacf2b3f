package com.talrivia.tetris;

import java.awt.Color;
import java.awt.Image;

/**
 * A falling piece of four tiles. Subclasses place the tiles from xpos, ypos and rotation in
 * updateTiles. Every move changes those fields first and undoes the change if placement throws.
 */
public abstract class Shape
{
   /*** CLASS MEMBERS ***/

   /** context **/
   private TetrisGame context;

   /** counter, counts how many pieces have been created (the 'n'th tetris piece) **/
   private static int counter = 0;

   /** failed **/
   private boolean failed;

   /** falling **/
   private boolean falling;

   /** north rotation **/
   protected static final int NORTH = 1;

   /** east rotation **/
   protected static final int EAST = 2;

   /** south rotation **/
   protected static final int SOUTH = 3;

   /** west rotation **/
   protected static final int WEST = 4;

   /** rotation **/
   protected int rotation;

   /** tile 1 **/
   private Tile tile1;

   /** tile 2 **/
   private Tile tile2;

   /** tile 3 **/
   private Tile tile3;

   /** tile 4 **/
   private Tile tile4;

   /** x position **/
   protected int xpos = 4;

   /** y position **/
   protected int ypos = 0;


    /************************************************
     * METHODS
     ***********************************************/

   /** constructor
    **/
   protected Shape(Color c, TetrisGame owner)
   {
      rotation = NORTH;
      falling = true;
      failed = false;
      // This counter is static and never reset, so it counts pieces built in every game. stopTiles
      // prints this running total, not a per-piece number.
      counter++;
      context = owner;
      tile1 = new Tile(c, owner);
      tile2 = new Tile(c, owner);
      tile3 = new Tile(c, owner);
      tile4 = new Tile(c, owner);
      try
      {
         // A placement failure at the spawn point means the start cells are taken, so the piece is
         // marked failed instead of throwing.
         tile1.setPos(xpos, ypos);
         updateTiles();
      }
      catch(BadCoordinatesException bce)
      {
         failed = true;
      }
   }


   /**
    * Returns the tile for the given number (1-4).
    */
   private Tile chooseTile(int tileNum)
      throws IllegalArgumentException
   {
      Tile theTile;
      switch(tileNum)
      {
         case 1:
            theTile = tile1;
            break;
         case 2:
            theTile = tile2;
            break;
         case 3:
            theTile = tile3;
            break;
         case 4:
            theTile = tile4;
            break;
         default:
            throw new IllegalArgumentException(
               "Invalid number for tile. Only 1-4 are valid");
      }
      return theTile;
   }



   /** Create shape object from one of the parameters.
    **/
   public static Shape createShape(int shapeType, TetrisGame owner)
      throws IllegalArgumentException
   {
      Shape piece;
      // Type numbers 1 to 7 map to J, L, O, S, T, Z and I, each with a fixed color. The owner's
      // count for that type goes up only after the constructor returns.
      switch(shapeType)
      {
         case 1:
            piece = new ShapeJ(Color.ORANGE, owner);
            owner.jCnt++;
            break;
         case 2:
            piece = new ShapeL(Color.YELLOW, owner);
            owner.lCnt++;
            break;
         case 3:
            piece = new ShapeO(Color.GREEN, owner);
            owner.oCnt++;
            break;
         case 4:
            piece = new ShapeS(Color.CYAN, owner);
            owner.sCnt++;
            break;
         case 5:
            piece = new ShapeT(Color.BLUE, owner);
            owner.tCnt++;
            break;
         case 6:
            piece = new ShapeZ(Color.MAGENTA, owner);
            owner.zCnt++;
            break;
         case 7:
            piece = new ShapeI(Color.RED, owner);
            owner.iCnt++;
            break;
         default:
            throw new IllegalArgumentException(
               "Only numbers 1 thru 7 are valid for shape type");
      }
      return piece;

   }




   /**
    * Moves the shape one row down. If shape hits bottom, or if another
    * piece is in its path, this shape turns into stationary dead blocks.
    */
   public void down()
   {
      // The move is tried before it is known to fit. A failed placement may leave some tiles
      // moved, so the old position is placed again to bring all four back.
      ypos++;
      try
      {
         // This should only happen if the piece is as far down as it gets.
         updateTiles();
      }
      catch(BadCoordinatesException bce)
      {
         ypos--;
         // If even the previous position no longer fits, the piece is marked failed.
         try
         {
            updateTiles();
         }
         catch(BadCoordinatesException e)
         {
            failed = true;
         }
         // This is reached on any blocked step down, so the piece freezes where it was.
         stopTiles();
      }
   }



   /**
    * Returns image of the tile. Abstracts Shape from Tile.
    */
   public Image getTileImage(int tileNum)
      throws IllegalArgumentException
   {
      Tile theTile = chooseTile(tileNum);
      return theTile.tileImage;
   }



   /**
    * Returns x of the tile. Abstracts Shape from Tile.
    */
   public int getTileX(int tileNum)
      throws IllegalArgumentException
   {
      Tile theTile = chooseTile(tileNum);
      return theTile.getX();
   }



   /**
    * Returns y of the tile. Abstracts Shape from Tile.
    */
   public int getTileY(int tileNum)
      throws IllegalArgumentException
   {
      Tile theTile = chooseTile(tileNum);
      return theTile.getY();
   }


   /**
    * This method returns true if it detects that the piece couldn't
    * be created in the un-claimed 2-d matrix. This means the blocks
    * have stacked all the way up, and the game fails.
    */
   public boolean hasFailed()
   {
      return this.failed;
   }


   /**
    * This method returns true if this shape's blocks are the ones
    * currently falling. Non-falling blocks are stationary blocks.
    */
   public boolean isFalling()
   {
      return this.falling;
   }


   /**
    * Moves the shape one column left. If shape can't move because of something
    * its path, the tiles aren't moved.
    */
   public void left()
   {
      // This is the same rollback as down, but a blocked sideways move leaves the piece falling.
      xpos--;
      try
      {
         updateTiles();
      }
      catch(BadCoordinatesException bce)
      {
         xpos++;
         try
         {
            updateTiles();
         }
         catch(BadCoordinatesException e)
         {
            failed = true;
         }
      }
   }


   /**
    * Moves the shape one column right. If shape can't move because of something
    * its path, the tiles aren't moved.
    */
   public void right()
   {
      xpos++;
      try
      {
         updateTiles();
      }
      catch(BadCoordinatesException bce)
      {
         xpos--;
         try
         {
            updateTiles();
         }
         catch(BadCoordinatesException e)
         {
            failed = true;
         }
      }
   }


   /** rotate
    *  increment rotation of shape, update tiles
    */
   public void rotate()
   {
      // Each call turns a quarter: NORTH to EAST to SOUTH to WEST and back. The undo below steps
      // the other way.
      switch(rotation)
      {
         case NORTH:
            rotation = EAST;
            break;
         case EAST:
            rotation = SOUTH;
            break;
         case SOUTH:
            rotation = WEST;
            break;
         case WEST:
            rotation = NORTH;
            break;
      }
      try
      {
         updateTiles();
      }
      catch(BadCoordinatesException bce)
      {
         switch(rotation)
         {
            case NORTH:
               rotation = WEST;
               break;
            case EAST:
               rotation = NORTH;
               break;
            case SOUTH:
               rotation = EAST;
               break;
            case WEST:
               rotation = SOUTH;
               break;
         }//switch
         try
         {
            updateTiles();
         }
         catch(BadCoordinatesException e)
         {
            //Nothing all the rotations were busy or off game frame.
            failed = true;
         }
      }//bce

   }


   /**
    * Subclasses will override updateTiles() method to call this method.
    */
   protected void setTilePosition(int tileNum, int xPos, int yPos)
      throws IllegalArgumentException, BadCoordinatesException
   {
      // Tile numbers outside 1 to 4 throw IllegalArgumentException. A cell the tile cannot take
      // throws BadCoordinatesException, which the move methods roll back.
      Tile theTile = chooseTile(tileNum);
      theTile.setPos(xPos, yPos);
   }



   /**
    * Places the four tiles for the current position and rotation.
    */
   public abstract void updateTiles()
      throws BadCoordinatesException;


   /**
    * This method is for when this piece can't fall any farther.
    * It fixes all its tiles in place on the game frame.
    */
   public synchronized void stopTiles()
   {
      // The check is synchronized so the tiles are handed to the game only once, even if stopTiles
      // runs again or from another thread.
      if(this.falling)
      {
         System.out.println(Thread.currentThread().getName() + " said stop at " +
            (System.currentTimeMillis() % 1000000) + " for piece " + counter);
         // addTile takes the row (y) before the column (x).
         context.addTile(tile1, tile1.getY(), tile1.getX());
         context.addTile(tile2, tile2.getY(), tile2.getX());
         context.addTile(tile3, tile3.getY(), tile3.getX());
         context.addTile(tile4, tile4.getY(), tile4.getX());
         falling = false;
      }
   }


}
