/*
 * Holds one grid square's state: its egg sprite, the egg's colour, and whether the square is
 * occupied or settled.
 */
package Incubator1;

public class Cell
{
 public Sprite Egg = null;
 public boolean Settled;
 public boolean Occupied;
 public boolean Hatched;
 int EggColor = 0;
 
 public Cell() {
  Settled = false;
  Occupied = false;
  Hatched = false;
 }

 public boolean GetSettled() {
  return(Settled);
 }
 public boolean GetOccupied() {
  return(Occupied);
 }
 public void Occupy(Sprite aSprite, int anEggColor, boolean aSettled,
                                 SpriteManager SM, Thread t) {
  Egg = aSprite;
  EggColor = anEggColor;
  Settled = aSettled;
  Occupied = true;
  // Only a settling occupy taps the egg, which plays its click.
  if (Settled) Egg.Tap(SM, t);
 }
 public void Vacate() {
  Egg = null;
  EggColor = 0;
  Settled = false;
  Occupied = false;
 }
 public void SetSettled(Sprite aSprite, boolean aSettled, 
                                 SpriteManager SM, Thread t) {
  Settled = aSettled;
  // The sprite goes inactive when settled and active when unsettled, and it is tapped in both
  // cases.
  aSprite.SetActive(!aSettled);
  aSprite.Tap(SM, t);
 }
 public void SetSettled(boolean aSettled, SpriteManager SM, Thread t) {
  Settled = aSettled;
  if (Egg != null) Egg.Tap(SM, t);

 }
 public void SetActive(boolean aActive) {
  // Egg must be non-null, so call this only on an occupied cell.
  Egg.SetActive(aActive);
 }
}
