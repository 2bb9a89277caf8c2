// Stand-in for sun.audio.AudioData, removed from the JDK after Java 8: a whole decoded sound,
// its bytes and their format.
package sun.audio;

import javax.sound.sampled.AudioFormat;

public class AudioData {
  AudioFormat format;
  byte[] buffer;

  AudioData(AudioFormat format, byte[] buffer) {
    this.format = format;
    this.buffer = buffer;
  }
}
