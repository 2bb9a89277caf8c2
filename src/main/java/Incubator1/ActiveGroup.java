/*
 * Moves a group of three egg sprites as one falling piece on a grid of Cells. Key presses shift it
 * between columns 0 and 7, rotate the eggs through the three positions, or speed up the fall. Move
 * drops the group by Lead's speed until the cell below Lead is settled. Then it settles all three
 * cells and snaps each egg to the 23 by 31 pixel cell grid with a 10 pixel margin.
 */
package Incubator1;

import java.awt.event.KeyEvent;

public class ActiveGroup
{
 public EggSprite Lead;
 public EggSprite Middle;
 public EggSprite Rear;

 public void KeyPressed(int Key, Cell[][] Grid, SpriteManager SM, Thread t) {
  if (Key == KeyEvent.VK_LEFT) {
   // Only Lead's column and the cell beside Lead are checked. Middle and Rear follow with the same
   // offset.
   if (Lead.GridX != 0) {
    if (!(Grid[Lead.GridX-1][Lead.GridY].GetSettled())) {
     
     // 23 pixels is one column width, matching the GridX*23+10 snap in Move.
     Lead.SetCurrX(Lead.GetCurrX()-23);
     Middle.SetCurrX(Middle.GetCurrX()-23);
     Rear.SetCurrX(Rear.GetCurrX()-23);
     
     // All three cells are vacated before any is occupied, so no cell the group now holds is
     // cleared by a later Vacate.
     Grid[Lead.GridX][Lead.GridY].Vacate();
     Grid[Middle.GridX][Middle.GridY].Vacate();
     Grid[Rear.GridX][Rear.GridY].Vacate();
     
     Lead.SetGrid(Lead.GridX-1,Lead.GridY);
     Middle.SetGrid(Middle.GridX-1,Middle.GridY);
     Rear.SetGrid(Rear.GridX-1,Rear.GridY);
     
     // Occupy with false marks the cell occupied but not settled, so no tap sound plays.
     Grid[Lead.GridX][Lead.GridY].Occupy(Lead, Lead.EggColor, false, SM, t);
     Grid[Middle.GridX][Middle.GridY].Occupy(Middle, Middle.EggColor, false, SM, t);
     Grid[Rear.GridX][Rear.GridY].Occupy(Rear, Rear.EggColor, false, SM, t);
    }   
   }   
  }
  else if (Key == KeyEvent.VK_RIGHT) {
   // 7 is the rightmost column this code allows.
   if (Lead.GridX != 7) {
    if (!(Grid[Lead.GridX+1][Lead.GridY].GetSettled())) {
     
     Lead.SetCurrX(Lead.GetCurrX()+23);
     Middle.SetCurrX(Middle.GetCurrX()+23);
     Rear.SetCurrX(Rear.GetCurrX()+23);
     
     Grid[Lead.GridX][Lead.GridY].Vacate();
     Grid[Middle.GridX][Middle.GridY].Vacate();
     Grid[Rear.GridX][Rear.GridY].Vacate();
     
     Lead.SetGrid(Lead.GridX+1,Lead.GridY);
     Middle.SetGrid(Middle.GridX+1,Middle.GridY);
     Rear.SetGrid(Rear.GridX+1,Rear.GridY);
     
     Grid[Lead.GridX][Lead.GridY].Occupy(Lead, Lead.EggColor, false, SM, t);
     Grid[Middle.GridX][Middle.GridY].Occupy(Middle, Middle.EggColor, false, SM, t);
     Grid[Rear.GridX][Rear.GridY].Occupy(Rear, Rear.EggColor, false, SM, t);
    }
   }   
  }
  // Each egg takes the next one's position: Lead goes to Middle's place, Middle to Rear's, and
  // Rear to Lead's old place. The fields are then swapped so the names again match the positions.
  // For example, eggs a, b, c at Lead, Middle, Rear end up as Lead=c, Middle=a, Rear=b.
  if (Key == KeyEvent.VK_UP) {
   double TempX = Lead.GetCurrX();
   double TempY = Lead.GetCurrY();
   int GridX = Lead.GridX;
   int GridY = Lead.GridY;

   Lead.SetCurrX(Middle.GetCurrX());
   Lead.SetCurrY(Middle.GetCurrY());
   Lead.GridX = Middle.GridX;
   Lead.GridY = Middle.GridY;
   
   Middle.SetCurrX(Rear.GetCurrX());
   Middle.SetCurrY(Rear.GetCurrY());
   Middle.GridX = Rear.GridX;
   Middle.GridY = Rear.GridY;
   
   Rear.SetCurrX(TempX);
   Rear.SetCurrY(TempY);
   Rear.GridX = GridX;
   Rear.GridY = GridY;
   
   EggSprite TempSprite = Rear;
   Rear = Middle;
   Middle = Lead;
   Lead = TempSprite;

   // The same three cells are reused, so each is simply overwritten with the egg now at that
   // position.
   Grid[Lead.GridX][Lead.GridY].Occupy(Lead, Lead.EggColor, false, SM, t);
   Grid[Middle.GridX][Middle.GridY].Occupy(Middle, Middle.EggColor, false, SM, t);
   Grid[Rear.GridX][Rear.GridY].Occupy(Rear, Rear.EggColor, false, SM, t);
  }
  
  // A speed of 15 replaces EggSprite's starting 2.375. Move reads only Lead's DeltaY for all three
  // eggs.
  if ((Key == KeyEvent.VK_DOWN) || (Key == KeyEvent.VK_SPACE)) {
   Lead.SetDeltaY(15.0);
   Middle.SetDeltaY(15.0);
   Rear.SetDeltaY(15.0);
  }  
  
 }

 /**
  * Only the cell below Lead is tested, so Lead must not be on the grid's last row or GridY+1 is
  * out of range.
  */
 void Move(Cell[][] Grid, SpriteManager SM, Thread t) {
   if (Grid[Lead.GridX][Lead.GridY+1].GetSettled()) {
    // Occupy with true settles each cell and taps each egg, so the click plays three times.
    Grid[Lead.GridX][Lead.GridY].Occupy(Lead, Lead.EggColor, true, SM, t);
    Grid[Middle.GridX][Middle.GridY].Occupy(Middle, Middle.EggColor, true, SM, t);
    Grid[Rear.GridX][Rear.GridY].Occupy(Rear, Rear.EggColor, true, SM, t);

    // Example: GridX 3, GridY 5 gives X 79 and Y 165.
    Lead.SetCurrX((Lead.GridX*23)+10);
    Lead.SetCurrY((Lead.GridY*31)+10);
    Middle.SetCurrX((Middle.GridX*23)+10);
    Middle.SetCurrY((Middle.GridY*31)+10);
    Rear.SetCurrX((Rear.GridX*23)+10);
    Rear.SetCurrY((Rear.GridY*31)+10);
   }
   else {
    Grid[Lead.GridX][Lead.GridY].Vacate();
    Grid[Middle.GridX][Middle.GridY].Vacate();
    Grid[Rear.GridX][Rear.GridY].Vacate();
    
    // All three eggs add Lead's DeltaY, so they stay in step whatever their own deltas are.
    Lead.SetCurrY(Lead.GetCurrY()+Lead.GetDeltaY());
    Middle.SetCurrY(Middle.GetCurrY()+Lead.GetDeltaY());
    Rear.SetCurrY(Rear.GetCurrY()+Lead.GetDeltaY());

    // The row is recomputed from pixel Y by truncation. For example, Y 195 gives 185/31 = 5.96, so
    // the row is 5.
    Lead.GridY = (int)((Lead.GetCurrY()-10) / 31);
    Middle.GridY = (int)((Middle.GetCurrY()-10) / 31);
    Rear.GridY = (int)((Rear.GetCurrY()-10) / 31);
    
    Grid[Lead.GridX][Lead.GridY].Occupy(Lead, Lead.EggColor, false, SM, t);
    Grid[Middle.GridX][Middle.GridY].Occupy(Middle, Middle.EggColor, false, SM, t);
    Grid[Rear.GridX][Rear.GridY].Occupy(Rear, Rear.EggColor, false, SM, t);
   }
 }
}
