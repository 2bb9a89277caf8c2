// Stand-in for sun.audio.AudioStream, removed from the JDK after Java 8: decodes a sound file
// (such as Sun .au) with javax.sound.sampled into signed PCM.
package sun.audio;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

public class AudioStream {
  AudioInputStream stream;

  public AudioStream(InputStream in) throws IOException {
    try {
      stream = AudioSystem.getAudioInputStream(AudioFormat.Encoding.PCM_SIGNED,
          AudioSystem.getAudioInputStream(new BufferedInputStream(in)));
    } catch (UnsupportedAudioFileException e) {
      throw new IOException(e);
    }
  }

  // Reads the whole sound.
  public AudioData getData() throws IOException {
    return new AudioData(stream.getFormat(), stream.readAllBytes());
  }
}
