// Stand-in for sun.audio.AudioDataStream, removed from the JDK after Java 8: reads the bytes of
// an AudioData once.
package sun.audio;

import java.io.ByteArrayInputStream;

public class AudioDataStream extends ByteArrayInputStream {
  AudioData data;

  public AudioDataStream(AudioData data) {
    super(data.buffer);
    this.data = data;
  }
}
