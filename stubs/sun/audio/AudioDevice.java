// Stand-in for sun.audio.AudioDevice, removed from the JDK after Java 8: plays each stream on a
// thread of its own through a javax.sound.sampled SourceDataLine. close() stops every stream
// still playing, open() lets new ones play. Where the machine has no sound device, a stream is
// dropped quietly.
package sun.audio;

import java.util.Vector;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.SourceDataLine;

public class AudioDevice {
  public static final AudioDevice device = new AudioDevice();
  boolean open = true;
  Vector<SourceDataLine> lines = new Vector<>();

  public synchronized void open() {
    open = true;
  }

  public synchronized void close() {
    open = false;
    for (SourceDataLine line : lines) line.close();
    lines.clear();
  }

  synchronized boolean add(SourceDataLine line) {
    if (open) lines.add(line);
    return open;
  }

  synchronized void remove(SourceDataLine line) {
    lines.remove(line);
  }

  void play(final AudioDataStream stream) {
    Thread player = new Thread() {
      public void run() {
        SourceDataLine line = null;
        try {
          line = AudioSystem.getSourceDataLine(stream.data.format);
          line.open(stream.data.format);
          if (!add(line)) return;
          line.start();
          byte[] buffer = new byte[1024];
          int length;
          while (line.isOpen() && (length = stream.read(buffer, 0, buffer.length)) > 0) {
            line.write(buffer, 0, length);
          }
          line.drain();
        } catch (Exception e) {
          // No sound device here: the stream is dropped.
        } finally {
          if (line != null) {
            remove(line);
            line.close();
          }
        }
      }
    };
    player.setDaemon(true);
    player.start();
  }
}
