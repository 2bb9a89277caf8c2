package Incubator1;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.awt.image.ImageObserver;
import java.awt.image.PixelGrabber;
import java.util.Vector;

public class BasicSprite implements Sprite
{
    /////////////////////////////////////
    //Class used as base for all
    //sprites.
    /////////////////////////////////////

 Vector Images;
 Vector Sounds;
 int CurrImage;
 int CurrSound;
 double X;
 double DeltaX;
 double DeltaY;
 double Y;
 double XNew;
 double YNew;
 int ID;
 int Width;
 int Height;
 boolean InsideX;
 boolean InsideY;
 String Name;
 int Score;

 public BasicSprite()
 {
  CurrImage = 0;
  DeltaX = 0;
  DeltaY = 0;
  Images = new Vector(3);
  Sounds = new Vector(3);
  Score = 0;
  X = 5;
  Y = 5;
  DeltaX = 0;
  DeltaY = 0;
 }
 public void KeyPressed(KeyEvent e)
 {
 }
 public void AddImage(Image Img)
 {
  Images.addElement(Img);
 }
 public Image GetCurrImage()
 {
  // An out-of-range index prints the name and index, then elementAt throws
  // ArrayIndexOutOfBoundsException.
  if ((Images.size()-1) < CurrImage) {
   System.out.println(Name);
   System.out.println(CurrImage);
  }
  return (Image)Images.elementAt(CurrImage);
 }
 public double GetCurrX()
 {
  return X;
 }
 public double GetCurrY()
 {
  return Y;
 }
 public void SetCurrX(double aX)
 {
  X = aX;
 }
 public void SetCurrY(double aY)
 {
  Y = aY;
 }
 /**
  * The parameters shadow the fields, so the passed deltas are used and the stored ones are left
  * unchanged.
  */
 public void Move(double DeltaX, double DeltaY)
 {
  X = X + DeltaX;
  Y = Y + DeltaY;
 }
  public void Move()
 {
  X = X + DeltaX;
  Y = Y + DeltaY;
 }
 /**
  * Every Move overload applies DeltaX/DeltaY once and ignores its extra arguments.
  */
 public void Move(SpriteManager SM)
 {
  X = X + DeltaX;
  Y = Y + DeltaY;
 }
 public void Move(Cell[][] Grid, SpriteManager SM, ActiveGroup Group, 
                         Thread t)
 {
  X = X + DeltaX;
  Y = Y + DeltaY;
 }

 public void ChangeImage(int ImageIndex)
 {
  CurrImage = ImageIndex;
 }
 public void AddSound()
 {
 }
 public void ChangeSound()
 {
 }
 /**
  * Coordinates are truncated to whole pixels for drawing.
  */
 public void Draw(Graphics g, Panel P)
 {
  g.drawImage(GetCurrImage(), (int)GetCurrX(), (int)GetCurrY(), P);
 }
 public void KeyPressed(int Key) {
 }
 public void KeyReleased(int Key) {
 }
 public void SetActive(boolean Flag)
 {
 }
 public boolean DetectCollision(Sprite B, Panel P) {
  Sprite A = this;

  //Get width and height of this sprite.
    int[] Apixels = new int[A.GetCurrImage().getWidth(P) * A.GetCurrImage().getHeight(P)];
  
  int[] Bpixels = new int[B.GetCurrImage().getWidth(P) * B.GetCurrImage().getHeight(P)];

  
  ///////////////////////////////////////////////////
  //InsideX and InsideY when true indicate that some 
  //part of B is inside the boundaries of this 
  //sprite (A) in the X axis and Y axis.  These values 
  //default to False.  If one of the coordinates of B 
  //is inside the boundaries of this sprite (A) the 
  //appropriate value is changed to True.
  ///////////////////////////////////////////////////
  int AX;
  int AW;
  int AY;
  int AH;
  int BX;
  int BW;
  int BY;
  int BH;



  AX=0;
  AW=0;
  AY=0;
  AH=0;
  BX=0;
  BW=0;
  BY=0;
  BH=0;
  InsideX=false;
  InsideY=false;

  /////////////////////////////////////////////////
  //Check to see if any part of the b is inside of a.
  //Check the x plane first.
  /////////////////////////////////////////////////
  if (((int)B.GetCurrX() >= (int)A.GetCurrX() ) && ((int)B.GetCurrX() <= ((int)A.GetCurrX()+A.GetCurrImage().getWidth(P)))) {
   AX = (int)B.GetCurrX() - (int)A.GetCurrX();
   BX = 0;
   AW = A.GetCurrImage().getWidth(P);
   BW = ((int)A.GetCurrX()+(AW))-(int)B.GetCurrX();
   InsideX=true;
  }
  //At this point only the overlapping x coordinates
  //should have accounted for, but the far right side
  //must be checked.

  if (((int)B.GetCurrX()+B.GetCurrImage().getWidth(P) >= (int)A.GetCurrX() ) && ((int)B.GetCurrX()+B.GetCurrImage().getWidth(P) <=((int)A.GetCurrX()+A.GetCurrImage().getWidth(P)))) {
   AX = 0;
   BX = (int)A.GetCurrX() - (int)B.GetCurrX();
   AW = ((int)B.GetCurrX()+B.GetCurrImage().getWidth(P))-(int)A.GetCurrX();
   BW = B.GetCurrImage().getWidth(P);
   InsideX=true;
  }
 //Check the Y plane next.

  if (((int)B.GetCurrY() >= (int)A.GetCurrY()) && ((int)B.GetCurrY() <=((int)A.GetCurrY()+A.GetCurrImage().getHeight(P))))
  {
   AY = (int)B.GetCurrY() - (int)A.GetCurrY();
   BY = 0;
   AH = A.GetCurrImage().getHeight(P);
   BH = ((int)A.GetCurrY()+AH)-(int)B.GetCurrY();
   InsideY=true;
   }
  //At this point only the overlapping y coordinates
  // should have accounted for, but the bottom side
  // must be checked.
  if (((B.GetCurrY()+B.GetCurrImage().getHeight(P)) >= A.GetCurrY() ) && ((B.GetCurrY()+B.GetCurrImage().getHeight(P)) <=(A.GetCurrY()+A.GetCurrImage().getHeight(P)))) {
   AY = 0;
   BY = (int)A.GetCurrY() - (int)B.GetCurrY();
   AH = ((int)B.GetCurrY()+B.GetCurrImage().getHeight(P))-(int)A.GetCurrY();
   BH = B.GetCurrImage().getHeight(P);
   InsideY=true;
  }

  //////////////////////////////////////
  //If B overlaps A in both x and y, 
  //compare the pixels of the overlap.
  //////////////////////////////////////
  if (InsideX && InsideY) {
   //Grab the pixel data of the overlapping ranges of A and B.
   PixelGrabber Apg = new PixelGrabber(A.GetCurrImage(), AX, AY, AW, AH, Apixels, 0, AW);
   PixelGrabber Bpg = new PixelGrabber(B.GetCurrImage(), BX, BY, BW, BH, Bpixels, 0, BW);

   //Copy the pixel data into an array of 32-bit pixel values.
   try {
    Apg.grabPixels();
   } catch (InterruptedException e) {
    System.err.println("interrupted waiting for pixels!");
   }
   try {
   Bpg.grabPixels();
   } catch (InterruptedException e) {
    System.err.println("interrupted waiting for pixels!");
   }
   
   if ((Apg.getStatus() & ImageObserver.ABORT) != 0) {
    System.err.println("image fetch aborted or errored");
   }

   if ((Bpg.getStatus() & ImageObserver.ABORT) != 0) {
    System.err.println("image fetch aborted or errored");
   }

   // Examine each pixel in the overlap region.
   // Each position in the pixel array is one int
   // holding ARGB color with 8-bits per channel.
   // Pixel position for y,x is p[(y * width) + x].
   int ATransparency;  
   int BTransparency;
  
   for (int j = 0; j < AH;  j++)
   {
    for (int i = 0; i < AW; i++)
    {
     // Shift binds tighter than &, so this is (p >> 24) & 0xff, the alpha byte. A hit needs
     // nonzero alpha in both images at the same index.
     ATransparency = Apixels[j*AW+i] >> 24 & 0xff;
     BTransparency = Bpixels[j*BW+i] >> 24 & 0xff;
                if (ATransparency > 0 && BTransparency > 0)
     {
                    return true;
                   }
    }
   }
   return false;  //No collision.
  }
  else
   return false;
 }


 public void SetWidth(int W) {
  Width = W;
 }
 public void SetHeight(int H) {
  Height = H;
 }
 public void SetDeltaX(double DX) {
  DeltaX = DX;
 }
 public void SetDeltaY(double DY) {
  DeltaY = DY;
 }
 public double GetDeltaX() {
  return (DeltaX);
 } 
 public double GetDeltaY() {
  return (DeltaY);
 }
 public void OnCollision(Sprite aSprite) {
 }
 public double GetDeltaDeltaY() {
  return(0.0);
 }
 public String GetName() {
  return (Name);
 }
 public void SetName(String aString) {
  Name = aString;
 }
 public void AddScore(int Increase) {
 }
 public void SetScore(int NewScore) {
 }
 public int GetScore() {
  return (Score);
 }
 /**
  * No-op defaults. EggSprite overrides these with grid-aware versions.
  */
 public void Hatch(Cell[][] Grid, SpriteManager SM, Thread t) {
 }
 public void Tap(SpriteManager SM, Thread t) {
 }
 public int GetEggColor() {
  return (0);
 }
 public int GetGridX() {
  return (0);
 }
 public int GetGridY() {
  return (0);
 }
}
