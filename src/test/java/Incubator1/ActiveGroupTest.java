/*
 * Checks how a falling group of three eggs answers arrow keys, space and Move. Before each test
 * the 9-by-13 grid gets a settled bottom row and a settled right-hand column, which leaves columns
 * 0 to 7 and rows 0 to 11 to play in. Board.Egg then puts Lead, Middle and Rear in column 4, rows
 * 2, 1 and 0, with colours 1, 2 and 3.
 */
package Incubator1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import org.junit.Before;
import org.junit.Test;

public class ActiveGroupTest {
 Cell[][] Grid = new Cell[9][13];
 SpriteManager SM = new SpriteManager();
 ActiveGroup AG = new ActiveGroup();

 @Before
 public void NewBoard() {
  for (int i = 0; i < 9; i++) {
   for (int j = 0; j < 13; j++) {
    Grid[i][j] = new Cell();
   }
  }
  for (int i = 0; i < 9; i++) {
   Grid[i][12].SetSettled(true, SM, null);
  }
  for (int j = 0; j < 13; j++) {
   Grid[8][j].SetSettled(true, SM, null);
  }
  AG.Lead = Board.Egg(Grid, SM, 4, 2, 1, false);
  AG.Middle = Board.Egg(Grid, SM, 4, 1, 2, false);
  AG.Rear = Board.Egg(Grid, SM, 4, 0, 3, false);
 }

 void Press(int Key, int Times) {
  for (int i = 0; i < Times; i++) {
   AG.KeyPressed(Key, Grid, SM, null);
  }
 }

 @Test
 public void LeftAndRightMoveOneColumnUntilAWallOrASettledCell() {
  Press(KeyEvent.VK_LEFT, 1);
  assertEquals(3, AG.Rear.GridX);
  assertEquals(10 + 23 * 3, AG.Lead.GetCurrX(), 0);
  assertFalse(Grid[4][2].GetOccupied());
  assertEquals(3, Grid[3][0].EggColor);
  // Three more steps reach column 0, and the left edge holds the last two.
  Press(KeyEvent.VK_LEFT, 5);
  assertEquals(0, AG.Lead.GridX);
  // The settled column 8 stops the group at 7, so two of the nine presses do nothing.
  Press(KeyEvent.VK_RIGHT, 9);
  assertEquals(7, AG.Lead.GridX);
  assertEquals(10 + 23 * 7, AG.Middle.GetCurrX(), 0);
  // A settled cell left of the Lead blocks the whole group.
  Grid[6][2].SetSettled(true, SM, null);
  Press(KeyEvent.VK_LEFT, 1);
  assertEquals(7, AG.Lead.GridX);
 }

 @Test
 public void UpCyclesTheColours() {
  // Lead takes Rear's 3, Middle takes Lead's 1 and Rear takes Middle's 2; the eggs keep their
  // cells.
  Press(KeyEvent.VK_UP, 1);
  assertEquals(3, AG.Lead.EggColor);
  assertEquals(1, AG.Middle.EggColor);
  assertEquals(2, AG.Rear.EggColor);
  assertEquals(2, AG.Lead.GridY);
  assertEquals(10 + 31 * 2, AG.Lead.GetCurrY(), 0);
  assertEquals(3, Grid[4][2].EggColor);
  assertEquals(2, Grid[4][0].EggColor);
 }

 @Test
 public void DownAndSpaceDrop() {
  Press(KeyEvent.VK_DOWN, 1);
  assertEquals(15, AG.Rear.GetDeltaY(), 0);
  AG.Middle.SetDeltaY(2);
  Press(KeyEvent.VK_SPACE, 1);
  assertEquals(15, AG.Middle.GetDeltaY(), 0);
 }

 @Test
 public void MoveFallsByTheLeadsSpeedAndSettlesOnASettledCell() {
  AG.Lead.SetDeltaY(7);
  AG.Move(Grid, SM, null);
  // Every egg moves by the Lead's speed of 7, so Rear goes from 10 to 17.
  assertEquals(10 + 7, AG.Rear.GetCurrY(), 0);
  assertEquals(10 + 31 * 2 + 7, AG.Lead.GetCurrY(), 0);
  assertTrue(Grid[4][2].GetOccupied());
  // The settled cell at row 6 stops the Lead in row 5, and the eggs snap to exact rows: 165 for
  // the Lead, 103 for Rear.
  Grid[4][6].SetSettled(true, SM, null);
  for (int i = 0; i < 30; i++) {
   AG.Move(Grid, SM, null);
  }
  assertEquals(5, AG.Lead.GridY);
  assertEquals(10 + 31 * 5, AG.Lead.GetCurrY(), 0);
  assertEquals(10 + 31 * 3, AG.Rear.GetCurrY(), 0);
  for (int j = 3; j < 6; j++) {
   assertTrue(Grid[4][j].GetSettled() && Grid[4][j].GetOccupied());
  }
  assertFalse(Grid[4][2].GetOccupied());
 }
}
