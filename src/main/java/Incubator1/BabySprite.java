/*
 * Moves a hatched bird by its deltas, flips between its two images, and drops it once it is
 * off-screen.
 */
package Incubator1;

public class BabySprite extends BasicSprite
{
 public BabySprite() {
  Name="Baby";
  SetDeltaX(2.0);
  SetDeltaY(-2.0);
 }

 public void Move(SpriteManager SM) {
  super.Move();
  if ((GetCurrX() < -50) || (GetCurrX() > 200) || (GetCurrY() < -50)) {
   SM.DropSprite(this);
  }
  if (CurrImage == 0) CurrImage = 1; else CurrImage = 0;
 }
}
