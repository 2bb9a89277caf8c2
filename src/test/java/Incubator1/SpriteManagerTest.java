/*
 * Checks that SpriteManager loads 32 images and 3 sounds. It also checks that images still come
 * out whole from resource streams that report nothing available and give one byte per read.
 */
package Incubator1;

import static org.junit.Assert.assertEquals;

import java.awt.Image;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Hashtable;
import javax.swing.ImageIcon;
import org.junit.Test;

public class SpriteManagerTest {
 @Test
 public void LoadsEveryImageAndSound() {
  SpriteManager SM = new SpriteManager();
  assertEquals(32, SM.Images.size());
  assertEquals(3, SM.Sounds.size());
 }

 @Test
 public void ImagesLoadWholeFromAStreamThatTellsNothingAvailable() throws Exception {
  // SpriteManager loaded on its own, from streams that report nothing available and read a byte at a time.
  URL Classes = SpriteManager.class.getProtectionDomain().getCodeSource().getLocation();
  // With a null parent, this loader defines SpriteManager itself from the class folder, and
  // resources asked of it come through the wrapped streams below.
  ClassLoader Loader = new URLClassLoader(new URL[] {Classes}, null) {
   public InputStream getResourceAsStream(String Name) {
    return new FilterInputStream(super.getResourceAsStream(Name)) {
     public int available() {
      return 0;
     }

     public int read(byte[] B, int Off, int Len) throws IOException {
      return super.read(B, Off, Math.min(Len, 1));
     }
    };
   }
  };
  // This class is not the test's own SpriteManager, so it is reached by reflection rather than a
  // cast.
  Object SM = Loader.loadClass("Incubator1.SpriteManager").getConstructor().newInstance();
  Hashtable Images = (Hashtable)SM.getClass().getField("Images").get(SM);
  assertEquals(32, Images.size());
  // Egg1 decoded in full is 20 pixels wide.
  assertEquals(20, new ImageIcon((Image)Images.get("Egg1")).getIconWidth());
 }
}
