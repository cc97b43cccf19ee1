import javax.microedition.media.Manager;
import javax.microedition.media.Player;

//The class responsible for playing audio
class SoundPlayer {
  /**
   * Static, so this flag is shared by every SoundPlayer instance.
   */
  static boolean enabled = true;
  private Player player;
  /**
   * -1 matches no track, so the first play call always opens a player.
   */
  int currentTrack = -1;
  public boolean stopped = false;

  public SoundPlayer() {
  }

  public void open(String url, String mediatype, int track) {
    try {
      player = Manager.createPlayer(getClass()
          .getResourceAsStream(url), mediatype);
      player.realize();
      player.prefetch();
    } catch (Exception e) {
      System.out.println(e);
    }
  }

  //Play a track in an endless loop, reopening the player when the track changed or the player was closed
  public void play(String url, String mediatype, int track) {
    try {
      if (enabled) {
        stopped = false;
        if (track != currentTrack || player.getState() == Player.CLOSED) {
          close();
          open(url, mediatype, track);
          player.setLoopCount(-1);
          player.start();
          currentTrack = track;
        } else {
          player.stop();
          player.setLoopCount(-1);
          player.prefetch();
          player.start();
        }
      }
    } catch (Exception e) {
    }
  }

  public void close() {
    try {
      player.close();
    } catch (Exception ignored) {
    }
  }

  //Select the audio file
  public void playTrack(int track) {
    switch (track) {
    case 0:
      play("/sound/bgm.mid", "audio/midi", 0);
      break;
    }
  }
}
