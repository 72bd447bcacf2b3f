/*
 * Tests drive the game the way a player does: setUp builds and packs a TetrisFrame and pauses its
 * game, then each test sends key events to the frame's first key listener, clicks its menu items,
 * or runs the timer task by hand. Results are read back from the current piece (taken by
 * reflection from a private field), from the board, from pixels painted into an image, and from
 * text the game prints, which goes to a captured stream. fill lands tiles straight onto the board
 * so that a test can set up rows before it acts. The last test starts separate JVMs through main
 * to check how the program ends.
 */
package com.talrivia.tetris;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The game's jobs through its frame, key listener and menus, then the rules they rest on. Each
 * test starts with the drop timer paused; a key resumes it, with a full interval before a drop.
 */
public class TetrisTest
{
   /**
    * Collects what the game prints during a test; tests call reset just before the step whose
    * output they check, so earlier lines can't match.
    */
   private final ByteArrayOutputStream out = new ByteArrayOutputStream();
   /**
    * The real System.out, kept so tearDown can put it back.
    */
   private PrintStream stdout;
   private TetrisFrame frame;
   private TetrisGame game;

   @Before
   public void setUp()
   {
      stdout = System.out;
      // Autoflush pushes each println into out at once, before the assertion reads it.
      System.setOut(new PrintStream(out, true));
      frame = new TetrisFrame();
      frame.pack();
      game = frame.game;
      game.pause();
   }

   @After
   public void tearDown()
   {
      game.gameOver();
      frame.dispose();
      System.setOut(stdout);
   }

   private void press(int keyCode, char keyChar)
   {
      // keyPressed is called directly on the listener, so neither focus nor the event queue is
      // involved.
      frame.getKeyListeners()[0].keyPressed(
         new KeyEvent(frame, KeyEvent.KEY_PRESSED, 0, 0, keyCode, keyChar));
   }

   private void press(int keyCode)
   {
      // Arrow keys carry no character.
      press(keyCode, KeyEvent.CHAR_UNDEFINED);
   }

   private Shape piece() throws Exception
   {
      // getDeclaredField reaches the private field, and setAccessible lets get read it.
      Field f = TetrisGame.class.getDeclaredField("piece");
      f.setAccessible(true);
      return (Shape) f.get(game);
   }

   /** Lands tiles in a row from one column to another, as stopTiles does. */
   private void fill(int row, int fromCol, int toCol) throws Exception
   {
      // Both ends are included, so fill(20, 0, 9) lands ten tiles and fills the bottom row of a
      // board ten columns wide.
      for (int col = fromCol; col <= toCol; col++)
      {
         Tile t = new Tile(Color.RED, game);
         // setPos throws BadCoordinatesException for a cell off the board or already taken, and
         // that exception fails the test.
         t.setPos(col, row);
         game.addTile(t, row, col);
      }
   }

   /** Paints the board on the event thread, where the shown window paints too. */
   private int pixel(int x, int y) throws Exception
   {
      BufferedImage img = new BufferedImage(game.getWidth(), game.getHeight(),
         BufferedImage.TYPE_INT_RGB);
      SwingUtilities.invokeAndWait(() -> game.paint(img.getGraphics()));
      // The mask drops the alpha byte so results compare with plain values such as 0x003399.
      return img.getRGB(x, y) & 0xffffff;
   }

   @Test
   public void startOpensTheWindowWithAGameAtLevelOne() throws Exception
   {
      out.reset();
      // main builds a second frame, and the loop picks it out by skipping the one made in setUp.
      Tetris.main(new String[0]);
      for (Frame f : Frame.getFrames())
      {
         if (f != frame && f instanceof TetrisFrame)
         {
            frame = (TetrisFrame) f;
         }
      }
      game = frame.game;
      game.pause();
      assertTrue(frame.isShowing());
      assertEquals("Joe's Tetris", frame.getTitle());
      JMenuBar bar = frame.getJMenuBar();
      assertEquals("File", bar.getMenu(0).getText());
      assertEquals("Game", bar.getMenu(1).getText());
      assertEquals("Help", bar.getMenu(2).getText());
      // Ten columns and 21 rows of 20-pixel tiles.
      assertEquals(10 * 20, game.getWidth());
      assertEquals(21 * 20, game.getHeight());
      // A pixel in the bottom row, black on an empty board.
      assertEquals(0, pixel(10, 410));
      assertFalse(game.gameOver);
      assertTrue(out.toString().contains("Level 1"));
   }

   @Test
   public void theDropTimerMovesThePieceDownUntilItLands() throws Exception
   {
      Shape first = piece();
      game.resume();
      Thread.sleep(1300);
      game.pause();
      assertTrue(first.getTileY(1) >= 1);
      TetrisTimerTask task = new TetrisTimerTask(game);
      // The cap of 30 runs stops the loop if the piece never lands, and the asserts after it then
      // report the failure.
      for (int i = 0; i < 30 && piece() == first; i++)
      {
         task.run();
      }
      for (int n = 1; n <= 4; n++)
      {
         // Each of the four landed tiles is now on the board with the piece's own image.
         assertSame(first.getTileImage(n),
            game.getTile(first.getTileY(n), first.getTileX(n)).tileImage);
      }
      assertTrue(first.getTileY(1) > 15);
      assertTrue(piece().isFalling());
      assertEquals(0, piece().getTileY(1));
   }

   @Test
   public void theSevenShapesHaveTheirColouredTiles() throws Exception
   {
      // Listed in createShape's type order 1 to 7, with each type's tile image beside it in the
      // second array.
      Class[] shapes = { ShapeJ.class, ShapeL.class, ShapeO.class, ShapeS.class, ShapeT.class,
         ShapeZ.class, ShapeI.class };
      Image[] images = { Tile.tileImageOrange, Tile.tileImageYellow, Tile.tileImageGreen,
         Tile.tileImageCyan, Tile.tileImageBlue, Tile.tileImageMagenta, Tile.tileImageRed };
      for (int type = 1; type <= 7; type++)
      {
         Shape s = Shape.createShape(type, game);
         assertSame(shapes[type - 1], s.getClass());
         assertSame(images[type - 1], s.getTileImage(1));
         assertEquals(20, new ImageIcon(images[type - 1]).getIconWidth());
      }
   }

   @Test
   public void arrowKeysMoveThePieceAndUpTurnsIt() throws Exception
   {
      // An O is replaced until another shape comes, so the turn below shows up in rotation.
      while (piece() instanceof ShapeO)
      {
         game.spawnPiece();
      }
      Shape p = piece();
      press(KeyEvent.VK_LEFT);
      // One left from the spawn column gives 3, and two rights from there give 5.
      assertEquals(3, p.getTileX(1));
      press(KeyEvent.VK_RIGHT);
      press(KeyEvent.VK_RIGHT);
      assertEquals(5, p.getTileX(1));
      press(KeyEvent.VK_DOWN);
      press(KeyEvent.VK_DOWN); // an upright I needs two rows above its first tile
      assertEquals(2, p.getTileY(1));
      press(KeyEvent.VK_UP);
      assertEquals(Shape.EAST, p.rotation);
   }

   @Test
   public void aBlockedMoveOrTurnLeavesThePieceWhereItWas() throws Exception
   {
      // Type 5 is ShapeT, as the table in the shapes test shows.
      Shape t = Shape.createShape(5, game);
      // The later lefts are refused at the wall, which leaves tile 1 in column 1 and tile 2 in
      // column 0.
      for (int i = 0; i < 5; i++)
      {
         t.left();
      }
      assertEquals(1, t.getTileX(1));
      assertEquals(0, t.getTileX(2));
      t.rotate(); // east needs the row above the board
      assertEquals(Shape.NORTH, t.rotation);
      assertEquals(0, t.getTileY(3));
      // Takes the cell that tile 3 needs for a move right, so the move is refused and tile 3 stays
      // in column 2.
      fill(0, 3, 3);
      t.right();
      assertEquals(2, t.getTileX(3));
      assertEquals(1, t.getTileY(4));
      // A refused move neither lands the piece nor fails it.
      assertTrue(t.isFalling());
      assertFalse(t.hasFailed());
   }

   @Test
   public void pauseStopsTheDropsAndAnotherKeyResumesAndMoves() throws Exception
   {
      game.resume();
      press(KeyEvent.VK_P, 'p');
      assertTrue(game.paused);
      Thread.sleep(1300);
      // While paused, 1.3 seconds pass with no drop.
      assertEquals(0, piece().getTileY(1));
      // A key other than P both resumes the game and moves the piece.
      press(KeyEvent.VK_LEFT);
      assertFalse(game.paused);
      assertEquals(3, piece().getTileX(1));
      frame.jMenuPause.doClick();
      assertTrue(game.paused);
   }

   @Test
   public void digitKeysChooseTheLevel()
   {
      out.reset();
      press(KeyEvent.VK_3, '3');
      assertTrue(out.toString().contains("Level 3"));
   }

   @Test
   public void aFilledRowGoesWhenThePieceLands() throws Exception
   {
      // After the bottom row goes, the lone tile at row 19 drops to row 20, column 0, and column 1
      // of row 20 is left empty.
      fill(20, 0, 9);
      fill(19, 0, 0);
      out.reset();
      Shape p = piece();
      // Down presses continue until a new piece appears, which means the old one has landed.
      for (int i = 0; i < 30 && piece() == p; i++)
      {
         press(KeyEvent.VK_DOWN);
      }
      assertTrue(out.toString().contains("Rows Deleted: 1"));
      assertTrue(game.hasTileAt(20, 0));
      assertFalse(game.hasTileAt(19, 0));
      assertFalse(game.hasTileAt(20, 1));
   }

   @Test
   public void twoRowsGoAtOnceAndEveryFourRowsRaiseTheLevel() throws Exception
   {
      fill(20, 0, 9);
      fill(19, 0, 9);
      // The tile at row 18 falls two rows, to row 20, when both full rows go.
      fill(18, 0, 0);
      out.reset();
      game.deleteFilledRows();
      assertTrue(out.toString().contains("Rows Deleted: 2"));
      assertTrue(game.hasTileAt(20, 0));
      assertFalse(game.hasTileAt(20, 1));
      assertFalse(game.hasTileAt(18, 0));
      // Completes rows 20 and 19 once more; the asserts show that four deleted rows and Level 2
      // appear only after down, not after deleteFilledRows alone.
      fill(20, 1, 9);
      fill(19, 0, 9);
      game.deleteFilledRows();
      assertFalse(out.toString().contains("Level 2"));
      game.down();
      assertTrue(out.toString().contains("Rows Deleted: 4"));
      assertTrue(out.toString().contains("Level 2"));
   }

   @Test
   public void theRowClearSoundIsAnMp3ThatJLayerDecodes() throws Exception
   {
      // Decodes one frame of the sound with JLayer, the library SoundPlayer plays it with.
      Bitstream in = new Bitstream(SoundPlayer.class.getResourceAsStream("swish.mp3"));
      Header header = in.readFrame();
      assertNotNull(header);
      assertNotNull(new Decoder().decodeFrame(header, in));
   }

   @Test
   public void stackingToTheTopEndsTheGame() throws Exception
   {
      // Pieces dropped with DOWN stack up until the game ends; the 1000-press cap stops the loop
      // if it never does.
      for (int i = 0; i < 1000 && !game.gameOver; i++)
      {
         press(KeyEvent.VK_DOWN);
      }
      assertTrue(game.gameOver);
      assertTrue(out.toString().contains("Game Over"));
      // Once the game is over, this pixel is painted 0x003399.
      assertEquals(0x003399, pixel(20, 100));
      Shape p = piece();
      int x = p.getTileX(1);
      out.reset();
      // After game over, movement and level keys leave the piece where it is and print nothing.
      press(KeyEvent.VK_LEFT);
      press(KeyEvent.VK_3, '3');
      assertSame(p, piece());
      assertEquals(x, p.getTileX(1));
      assertEquals("", out.toString());
   }

   @Test
   public void aSpawnThatFailsEndsTheGameOnTheTimer() throws Exception
   {
      // Takes a cell at the top of the board and lands the current piece, so the timer task's next
      // run meets a failed spawn.
      fill(0, 4, 4);
      piece().stopTiles();
      out.reset();
      new TetrisTimerTask(game).run();
      assertTrue(game.gameOver);
      assertTrue(piece().hasFailed());
      assertTrue(out.toString().contains("Game Over"));
   }

   @Test
   public void newGameEmptiesTheBoardAtLevelOne() throws Exception
   {
      fill(20, 0, 3);
      // Picks level 5 and ends the game, so that New Game has to reset both.
      press(KeyEvent.VK_5, '5');
      game.gameOver();
      out.reset();
      frame.jMenuNewGame.doClick();
      assertFalse(game.gameOver);
      assertFalse(game.hasTileAt(20, 0));
      assertTrue(out.toString().contains("Level 1"));
   }

   @Test
   public void helpAboutOpensTheModalDialogCentredOnTheFrame() throws Exception
   {
      frame.setLocation(100, 100);
      frame.setVisible(true);
      // Runs on another thread because the modal dialog blocks the caller of doClick until it
      // closes.
      new Thread(() -> frame.jMenuHelpAbout.doClick()).start();
      TetrisFrame_AboutBox box = null;
      // Polls at most 100 times, 50 ms apart, which is about five seconds.
      for (int i = 0; i < 100 && box == null; i++)
      {
         Thread.sleep(50);
         for (Window w : Window.getWindows())
         {
            if (w instanceof TetrisFrame_AboutBox && w.isShowing())
            {
               box = (TetrisFrame_AboutBox) w;
            }
         }
      }
      assertTrue(box.isModal());
      assertEquals("About Joe's Tetris", box.getTitle());
      // The dialog's centre must lie within one pixel of the frame's centre.
      assertEquals(frame.getX() + frame.getWidth() / 2, box.getX() + box.getWidth() / 2, 1);
      assertEquals(frame.getY() + frame.getHeight() / 2, box.getY() + box.getHeight() / 2, 1);
      final TetrisFrame_AboutBox shown = box;
      SwingUtilities.invokeAndWait(() -> shown.jButtonOK.doClick());
      assertFalse(box.isShowing());
      assertFalse(game.gameOver);
   }

   @Test
   public void fileExitAndClosingTheWindowEndTheProgram() throws Exception
   {
      for (String way : new String[] { "exit", "close" })
      {
         // A separate JVM with the same classpath, so an exit there can't end this test run.
         Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
            System.getProperty("java.class.path"), TetrisTest.class.getName(), way)
            .inheritIO().start();
         assertTrue(p.waitFor(30, TimeUnit.SECONDS));
         assertEquals(way, 0, p.exitValue());
      }
   }

   /** Runs the start class, then leaves by File > Exit or by closing the window. */
   public static void main(String[] args) throws Exception
   {
      Tetris.main(args);
      // In the new JVM the only frame is the one the start class made.
      TetrisFrame started = (TetrisFrame) Frame.getFrames()[0];
      if (args[0].equals("exit"))
      {
         started.jMenuFileExit.doClick();
      }
      else
      {
         started.dispatchEvent(new WindowEvent(started, WindowEvent.WINDOW_CLOSING));
      }
      // If neither way ends the program within ten seconds, exit code 1 makes the test fail.
      Thread.sleep(10000);
      System.exit(1);
   }
}
