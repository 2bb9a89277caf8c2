// Stand-in for sun.audio.ContinuousAudioDataStream, removed from the JDK after Java 8: reads the
// bytes of an AudioData over and over, starting again at the end, and never ends.
package sun.audio;

public class ContinuousAudioDataStream extends AudioDataStream {
  public ContinuousAudioDataStream(AudioData data) {
    super(data);
  }

  public synchronized int read() {
    if (pos >= count) pos = 0;
    return super.read();
  }

  public synchronized int read(byte[] b, int off, int len) {
    if (pos >= count) pos = 0;
    return super.read(b, off, len);
  }
}
