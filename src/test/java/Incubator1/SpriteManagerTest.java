package Incubator1;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SpriteManagerTest {
 @Test
 public void LoadsEveryImageAndSound() {
  SpriteManager SM = new SpriteManager();
  assertEquals(32, SM.Images.size());
  assertEquals(3, SM.Sounds.size());
 }
}
