// Stand-in for sun.audio.AudioPlayer, removed from the JDK after Java 8: start hands a sound
// stream to AudioDevice.device, which plays it in the background.
package sun.audio;

import java.io.InputStream;

public class AudioPlayer {
  public static final AudioPlayer player = new AudioPlayer();

  public void start(InputStream in) {
    AudioDevice.device.play((AudioDataStream) in);
  }
}
