import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts YogaCoach headless in MicroEmulator and drives its canvas with keys and frames. */
class Phone {
  static final int LEFT_SOFT = -6, RIGHT_SOFT = -7;
  final YogaCoach app;
  final Calendar canvas;
  final Display display;
  final Image screen;

  /** Starts a fresh MIDlet; "--rms", "file" keeps its store across starts. */
  Phone(String... options) throws InterruptedException {
    // The caller's options come first, then the fixed ones, with the MIDlet class last.
    String[] args = new String[options.length + 5];
    System.arraycopy(options, 0, args, 0, options.length);
    System.arraycopy(new String[] {"--appclassloader", "system", "--propertiesjad",
        "target/classes/META-INF/MANIFEST.MF", "YogaCoach"}, 0, args, options.length, 5);
    Headless.main(args);
    app = (YogaCoach) MIDletBridge.getCurrentMIDlet();
    canvas = app.canvas;
    display = Display.getDisplay(app);
    waitFor(canvas);
    // An offscreen image the size of the canvas's clip, used to paint frames into.
    screen = Image.createImage(128, 160);
  }

  Displayable current() {
    return display.getCurrent();
  }

  void waitFor(Displayable shown) throws InterruptedException {
    for (int i = 0; i < 100 && current() != shown; i++)
      Thread.sleep(20);
    assertSame(shown, current());
  }

  /** Runs an action on the event thread, where the app's own frames and keys run too. */
  void onEventThread(final Runnable action) {
    // The action runs through callSerially. The caller waits up to 10 seconds, and anything the
    // action threw is rethrown as a failure.
    final CountDownLatch done = new CountDownLatch(1);
    final Throwable[] failure = new Throwable[1];
    display.callSerially(new Runnable() {
      public void run() {
        try {
          action.run();
        } catch (Throwable e) {
          failure[0] = e;
        }
        done.countDown();
      }
    });
    try {
      assertTrue(done.await(10, TimeUnit.SECONDS));
    } catch (InterruptedException e) {
      throw new AssertionError(e);
    }
    if (failure[0] != null)
      throw new AssertionError(failure[0]);
  }

  void frame() {
    onEventThread(new Runnable() {
      public void run() {
        canvas.paint(screen.getGraphics());
      }
    });
  }

  void frames(int count) {
    for (int i = 0; i < count; i++)
      frame();
  }

  /** Presses the key of a game action (Canvas.UP, FIRE, ...) or a soft key, then draws a frame. */
  void press(final int key) {
    onEventThread(new Runnable() {
      public void run() {
        // Negative keys are soft key codes passed as they are; game actions are turned into this
        // device's key code.
        canvas.keyPressed(key < 0 ? key : canvas.getKeyCode(key));
      }
    });
    // No frame is drawn after the app exits or while a form covers the canvas.
    if (MIDletBridge.getCurrentMIDlet() == app && current() == canvas)
      frame();
  }

  void press(int key, int count) {
    for (int i = 0; i < count; i++)
      press(key);
  }

  /** Draws frames until the canvas shows the screen. */
  void until(int screenNumber) {
    // 50 frames covers the two frames the wait screen takes.
    for (int i = 0; i < 50 && canvas.currentScreen != screenNumber; i++)
      frame();
    assertEquals(screenNumber, canvas.currentScreen);
  }

  /** From the start, through the front page and the warning, to the main menu. */
  Phone toMenu() {
    until(Calendar.FRONT_PAGE);
    // The first FIRE leaves the front page, the second leaves the warning.
    press(Canvas.FIRE);
    press(Canvas.FIRE);
    assertEquals(Calendar.MENU, canvas.currentScreen);
    return this;
  }

  /** Chooses a main menu entry and draws frames until its screen is open. */
  void open(int row, int screenNumber) {
    // DOWN adds 1 mod 3, so this ends within two presses.
    while (canvas.menuRow != row)
      press(Canvas.DOWN);
    press(Canvas.FIRE);
    until(screenNumber);
  }
}
