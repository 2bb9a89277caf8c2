/*
 * Drives one egg outside the active group. While named Egg, it falls by DeltaY, keeps X inside the
 * playfield, and moves its cell occupancy along with it. It settles once the cell below is
 * settled. After Hatch it becomes BrokenEgg, shows a shell image and spawns a BabySprite. It then
 * keeps falling until it passes Y 395 and is dropped.
 */
package Incubator1;

import java.awt.Image;

import sun.audio.AudioData;
import sun.audio.AudioDataStream;

public class EggSprite extends BasicSprite
{
 BabySprite Baby;
 int GridX;
 int GridY;
 int NewGridX;
 int NewGridY;
 int EggColor;
 boolean Active = true;
 double TempX;
 double TempY;

 public EggSprite() {
  super();
  DeltaX = 0;
  // The default fall is 2.375 pixels per Move.
  DeltaY = 2.375;
  Name = "Egg";
 }
 public int GetEggColor() {
  return(EggColor);
 }
 public void SetGrid(int aX, int aY) {
  GridX = aX;
  GridY = aY;
 }
 public void Move(Cell[][] Grid, SpriteManager SM, ActiveGroup Group, 
                                Thread t)
 {
  // A settled egg stays put unless it is broken. Eggs in the active group are skipped because
  // ActiveGroup.Move positions them.
  if (!(Grid[GridX][GridY].GetSettled()) || (Name == "BrokenEgg")) {
   if ((this != Group.Lead) && (this != Group.Middle) && (this != Group.Rear)) {
    DeltaX = 0;
    super.Move();
    
    // 178 is 7*23+10, so the computed column stays between 0 and 7.
    if (X > 178) X = 178;
    if (X < 10) X = 10;
    
    // Example: X 79, Y 190 gives column 3 and row 180/31 = 5.
    NewGridX = (int)((X-10)/23);
    NewGridY = (int)((Y-10)/31);
    if (Name == "Egg") {
     Grid[GridX][GridY].Vacate();
     GridX = NewGridX;
     GridY = NewGridY;
     Grid[GridX][GridY].Occupy(this, EggColor, false, SM, t);
      
     //////////////////////////////////////////////////
     //If cell right below current cell is settled,
     //Settle and snap to grid coordinates.
     //////////////////////////////////////////////////
     if (!(Grid[GridX][GridY].GetSettled()) && 
         (Grid[GridX][GridY+1].GetSettled()))  {
      // The egg snaps to its cell origin and stops falling. SetSettled then makes it inactive and
      // plays the tap.
      Y = (GridY * 31) + 10;
      X = (GridX * 23) + 10;
      DeltaY=0.0;
      Grid[GridX][GridY].SetSettled(this, true, SM, t);
     }
    }
    else {
     ///////////////////////////////////////////////////
     //The sprite is a broken egg, check if exceeded
     //the boundaries of the play window.
     ///////////////////////////////////////////////////
     if (Y > 395) {
      // The broken egg is parked and stopped before it is removed from the SpriteManager.
      X = 50;
      Y = 50;
      DeltaY = 0.0;
      SM.DropSprite(this);     
     }
    }
   }
  }
 } 
 public void Hatch(Cell[][] Grid, SpriteManager SM, Thread t) {
  // The new baby is taken to be the last element of SM.Sprites after AddSprite.
  SM.AddSprite("Baby");
  Baby = (BabySprite)SM.Sprites.elementAt(SM.Sprites.size()-1);
  Baby.SetCurrX(GetCurrX());
  Baby.SetCurrY(GetCurrY());
  // Image keys join the name and the colour number, so colour 3 reads BirdB3, BirdA3 and Shell3.
  Baby.AddImage((Image)SM.Images.get("BirdB"+
                            Integer.toString(EggColor)));
  Baby.AddImage((Image)SM.Images.get("BirdA"+
                            Integer.toString(EggColor)));
  // Colours below 5 fly up and to the right, and all others fly up and to the left.
  if (EggColor < 5) {
   Baby.SetDeltaX(5.0);
   Baby.SetDeltaY(-5.0);
  }
  else {
   Baby.SetDeltaX(-5.0);
   Baby.SetDeltaY(-5.0);
  }
  AddImage((Image)SM.Images.get("Shell"+
                            Integer.toString(EggColor)));  
  Name = "BrokenEgg";
  // Index 1 shows the shell only when exactly one image was added before it.
  CurrImage = 1;
  // The cell is freed so it no longer counts as settled beneath other eggs.
  Grid[GridX][GridY].Vacate();
 }
 public void SetActive(boolean Flag) {
  Active = Flag;
 }
 public boolean GetActive() {
  return(Active);
 }
 public void AddScore(int Increase) {
  Score = Score+Increase;
 }
 public void SetScore(int NewScore) {
  Score = NewScore;
 }
 public int GetScore() {
  return(Score);
 }
 public void SetEggColor(int aColor) {
  EggColor = aColor;
 }
 public void Tap(SpriteManager SM, Thread t) {
  // The click sound plays, then the thread sleeps 5 ms. Any exception from the sleep is printed
  // and not rethrown.
  SM.PlaySoundEffect(new AudioDataStream(
  (AudioData)SM.Sounds.get("Click")));
  try {
   Thread.sleep(5);
  }     
  catch (Exception exc) {
   System.out.println(exc.toString());
  }     
 }
 public int GetGridX() {
  return(GridX);
 }
 public int GetGridY() {
  return(GridY);
 }
}
