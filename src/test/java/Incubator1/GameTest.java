/*
 * Each test starts the game with main, takes the applet as the first component of a displayable
 * frame, and closes both afterwards. Rule tests click New Game by dispatching an ActionEvent and
 * place settled eggs with Settle. They then call Incubate, Unsettle, Full or CreateEggs directly.
 * Play tests instead poll the live game with WaitFor. Cell (X, Y) is drawn at pixel 10 + 23X, 10 +
 * 31Y.
 */
package Incubator1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs the game as main starts it. Tests of the rules stop the game thread first and call the
 * applet's own methods on a board they set up.
 */
public class GameTest {
 Frame GameFrame;
 Incubator1_2 Game;

 @Before
 public void Start() {
  Incubator1_2.main(new String[0]);
  for (Frame F : Frame.getFrames()) {
   if (F.isDisplayable()) GameFrame = F;
  }
  Game = (Incubator1_2)GameFrame.getComponent(0);
 }

 @After
 public void Close() {
  Game.stop();
  GameFrame.dispose();
 }

 /**
  * Holds the thread taken before stop and joins it, so no step of the game loop runs while a test
  * edits the board.
  */
 void Halt() throws InterruptedException {
  Thread T = Game.t;
  Game.stop();
  T.join();
 }

 void NewGame() {
  Game.NewGameButton.dispatchEvent(new ActionEvent(Game.NewGameButton, ActionEvent.ACTION_PERFORMED, "New Game"));
 }

 EggSprite Settle(int X, int Y, int Color) {
  return Board.Egg(Game.Grid, Game.Sprites, X, Y, Color, true);
 }

 /**
  * Polls every 20 ms and fails with What after 500 tries, about 10 seconds.
  */
 void WaitFor(String What, BooleanSupplier Done) throws InterruptedException {
  for (int i = 0; !Done.getAsBoolean(); i++) {
   assertTrue(What, i < 500);
   Thread.sleep(20);
  }
 }

 int Count(String Name) {
  int N = 0;
  for (Object S : Game.Sprites.Sprites) {
   if (((Sprite)S).GetName() == Name) N++;
  }
  return N;
 }

 @Test
 public void MainShowsTheAppletAndRunsTheGame() {
  assertTrue(Game.isShowing());
  assertEquals(400, Game.getWidth());
  assertEquals(new Rectangle(210, 347, 93, 40), Game.NewGameButton.getBounds());
  assertEquals(new Rectangle(310, 367, 80, 21), Game.Score.getBounds());
  assertEquals(new Rectangle(new Point(210, 319), Game.Beginner.getPreferredSize()), Game.Beginner.getBounds());
  assertTrue(Game.t.isAlive());
 }

 @Test
 public void NewGameSetsTheWallsAndAFirstGroup() throws Exception {
  Halt();
  NewGame();
  Settle(0, 11, 1);
  Game.ScoreVal = 50;
  // A settled egg and a score of 50 are left from before, and this second New Game must clear
  // both.
  NewGame();
  for (int i = 0; i < 9; i++) {
   for (int j = 0; j < 13; j++) {
    assertEquals(i == 8 || j == 12, Game.Grid[i][j].GetSettled());
   }
  }
  // Only the new group remains, in the order Lead, Middle, Rear, from row 2 up to row 0.
  assertEquals(3, Game.Sprites.Sprites.size());
  for (int k = 0; k < 3; k++) {
   EggSprite Egg = (EggSprite)Game.Sprites.Sprites.elementAt(k);
   assertEquals(4, Egg.GridX);
   assertEquals(2 - k, Egg.GridY);
   assertTrue(Egg.EggColor >= 1 && Egg.EggColor <= 8);
   assertSame(Game.Sprites.Images.get("Egg" + Egg.EggColor), Egg.GetCurrImage());
  }
  assertEquals("0", Game.Score.getText());
 }

 @Test
 public void DroppedGroupSettlesAtTheBottomAndANewOneStarts() throws Exception {
  NewGame();
  final EggSprite First = Game.AG.Lead;
  // Gives Middle a colour other than the Lead's (8 becomes 1, 3 becomes 4), so the landed column
  // is not three alike and cannot hatch.
  Game.AG.Middle.SetEggColor(First.EggColor % 8 + 1);
  // Space is sent again until the game thread has given the Lead the drop speed 15.
  WaitFor("drop", () -> {
   Game.dispatchEvent(new KeyEvent(Game, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_SPACE, ' '));
   return First.GetDeltaY() == 15;
  });
  WaitFor("new group", () -> Game.AG.Lead != First);
  // The group lands on the bottom row in row 11, at 10 + 31 × 11 = 351.
  assertEquals(10 + 31 * 11, First.GetCurrY(), 0);
  assertTrue(Game.Grid[4][11].GetSettled());
  assertEquals(4, Game.AG.Lead.GridX);
  assertTrue(Game.AG.Lead.GridY <= 3);
 }

 @Test
 public void ThreeAlikeInALineHatch() throws Exception {
  Halt();
  int[][][] Lines = {
   {{0, 11}, {1, 11}, {2, 11}}, {{3, 9}, {3, 10}, {3, 11}}, {{0, 9}, {1, 10}, {2, 11}},
   {{0, 11}, {1, 10}, {2, 9}}, {{0, 9}, {0, 10}, {0, 11}}};
  for (int[][] Line : Lines) {
   NewGame();
   for (int[] C : Line) Settle(C[0], C[1], 5);
   Game.Incubate();
   // Three hatched eggs score 75, which is 25 each, and each egg leaves a BrokenEgg and a Baby
   // sprite.
   assertEquals("75", Game.Score.getText());
   for (int[] C : Line) assertFalse(Game.Grid[C[0]][C[1]].GetOccupied());
   assertEquals(3, Count("BrokenEgg"));
   assertEquals(3, Count("Baby"));
  }
  // In this L of five eggs, a row of three and a column of three share (2, 11); all five hatch for
  // 5 × 25 = 125.
  NewGame();
  Settle(0, 11, 2);
  Settle(1, 11, 2);
  Settle(2, 11, 2);
  Settle(2, 10, 2);
  Settle(2, 9, 2);
  Game.Incubate();
  assertEquals(125, Game.ScoreVal);
  NewGame();
  Settle(0, 11, 1);
  Settle(1, 11, 2);
  Settle(2, 11, 1);
  Game.Incubate();
  assertEquals(0, Game.ScoreVal);
  assertTrue(Game.Grid[1][11].GetOccupied());
 }

 @Test
 public void EggsAboveAHatchedCellFall() throws Exception {
  Halt();
  NewGame();
  Settle(0, 9, 3);
  Settle(0, 10, 3);
  Settle(0, 11, 3);
  EggSprite Above = Settle(0, 8, 6);
  EggSprite Beside = Settle(1, 11, 6);
  Game.Incubate();
  // Unsettle frees the egg above the emptied cells and gives it speed 10, while the egg beside
  // them stays settled.
  Game.Unsettle();
  assertFalse(Game.Grid[0][8].GetSettled());
  assertEquals(10, Above.GetDeltaY(), 0);
  assertTrue(Game.Grid[1][11].GetSettled());
  assertEquals(2.375, Beside.GetDeltaY(), 0);
 }

 @Test
 public void NewGameDuringPlayKeepsTheGameRunning() throws Exception {
  PrintStream Out = System.out;
  System.setOut(new PrintStream(OutputStream.nullOutputStream()));
  try {
   // Clicks New Game as fast as possible for up to 10 seconds and stops early only if the game
   // thread dies; printed output is thrown away meanwhile.
   for (long End = System.currentTimeMillis() + 10000; Game.t.isAlive() && System.currentTimeMillis() < End; ) NewGame();
  } finally {
   System.setOut(Out);
  }
  assertTrue(Game.t.isAlive());
  assertEquals(3, Game.Sprites.Sprites.size());
  WaitFor("play", () -> Game.AG.Lead.GetCurrY() > 10 + 31 * 2);
 }

 @Test
 public void AFullColumnEndsTheGameUntilNewGame() throws Exception {
  Halt();
  NewGame();
  assertFalse(Game.Full());
  Settle(3, 0, 1);
  assertTrue(Game.Full());
  EggSprite Lead = Game.AG.Lead;
  // With row 0 of column 3 taken, the restarted loop leaves the group alone: same Lead, still at
  // row 2, and four sprites.
  Game.start();
  Thread.sleep(300);
  assertSame(Lead, Game.AG.Lead);
  assertEquals(4, Game.Sprites.Sprites.size());
  assertEquals(10 + 31 * 2, Lead.GetCurrY(), 0);
  NewGame();
  assertFalse(Game.Full());
  assertNotSame(Lead, Game.AG.Lead);
  WaitFor("play", () -> Game.AG.Lead.GetCurrY() > 10 + 31 * 2);
 }

 @Test
 public void BeginnerLevelUsesSixColours() throws Exception {
  Halt();
  NewGame();
  // setState fires no listener, so the ItemEvent a click would bring is dispatched by hand.
  Game.Beginner.setState(true);
  Game.Beginner.dispatchEvent(new ItemEvent(Game.Beginner, ItemEvent.ITEM_STATE_CHANGED, "Beginner Level", ItemEvent.SELECTED));
  assertEquals("[2, 3, 4, 5, 6, 7]", Colours());
  Game.Beginner.setState(false);
  Game.Beginner.dispatchEvent(new ItemEvent(Game.Beginner, ItemEvent.ITEM_STATE_CHANGED, "Beginner Level", ItemEvent.DESELECTED));
  assertEquals("[1, 2, 3, 4, 5, 6, 7, 8]", Colours());
 }

 /**
  * Gathers the colours of 200 new groups, 600 eggs in all, as sorted text such as "[2, 3]".
  */
 String Colours() {
  TreeSet Seen = new TreeSet();
  for (int i = 0; i < 200; i++) {
   Game.CreateEggs();
   Seen.add(Game.AG.Lead.EggColor);
   Seen.add(Game.AG.Middle.EggColor);
   Seen.add(Game.AG.Rear.EggColor);
  }
  return Seen.toString();
 }

 @Test
 public void AClickPrintsTheCell() throws Exception {
  Halt();
  NewGame();
  PrintStream Out = System.out;
  ByteArrayOutputStream Printed = new ByteArrayOutputStream();
  System.setOut(new PrintStream(Printed, true));
  try {
   // Clicks at pixel 107, 77, inside column 4, row 2, where the Lead sits.
   Game.dispatchEvent(new MouseEvent(Game, MouseEvent.MOUSE_CLICKED, 0, 0, 10 + 23 * 4 + 5, 10 + 31 * 2 + 5, 1, false));
  } finally {
   System.setOut(Out);
  }
  // The printed text joins 4, 2, the Lead's colour, then false and true.
  assertEquals("42" + Game.AG.Lead.EggColor + "falsetrue", Printed.toString().trim());
 }
}
