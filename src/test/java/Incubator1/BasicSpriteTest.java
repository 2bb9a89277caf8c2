/*
 * Checks that sprites collide only where opaque pixels overlap, not merely where their frames
 * meet.
 */
package Incubator1;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class BasicSpriteTest {
 BasicSprite Sprite(int X, int Y, boolean Opaque) {
  // A new ARGB image is fully transparent until it is filled red.
  BufferedImage Image = new BufferedImage(20, 28, BufferedImage.TYPE_INT_ARGB);
  if (Opaque) {
   Graphics g = Image.getGraphics();
   g.setColor(Color.red);
   g.fillRect(0, 0, 20, 28);
  }
  BasicSprite Sprite = new BasicSprite();
  Sprite.AddImage(Image);
  Sprite.SetCurrX(X);
  Sprite.SetCurrY(Y);
  return Sprite;
 }

 @Test
 public void OpaqueSpritesCollideWhereTheyOverlap() {
  Panel P = new Panel();
  BasicSprite A = Sprite(100, 100, true);
  assertTrue(A.DetectCollision(Sprite(110, 110, true), P));
  assertTrue(A.DetectCollision(Sprite(90, 90, true), P));
  // A covers x 100 to 119 and y 100 to 127, so a sprite at x 130 or y 140 misses it.
  assertFalse(A.DetectCollision(Sprite(130, 100, true), P));
  assertFalse(A.DetectCollision(Sprite(100, 140, true), P));
  // This sprite overlaps A's frame but has no opaque pixel.
  assertFalse(A.DetectCollision(Sprite(110, 110, false), P));
 }
}
