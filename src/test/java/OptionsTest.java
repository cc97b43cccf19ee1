/*
 * Drives the options panel of a headless MIDlet through Phone and checks the sound switch, the
 * Instructions and About forms and the Paused form against the player's state. Commands on the
 * forms are fired on the event thread. SoundPlayer.enabled is static, so each case sets it before
 * starting a Phone, except the last, which checks that the stored setting overrides it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.media.Player;

import org.junit.Test;

public class OptionsTest {

  static int playerState(Calendar canvas) throws Exception {
    // Reflection reaches the private player; getState gives a Player constant such as STARTED or
    // CLOSED.
    Field player = SoundPlayer.class.getDeclaredField("player");
    player.setAccessible(true);
    return ((Player) player.get(canvas.soundPlayer)).getState();
  }

  static String text(Form form) {
    return ((StringItem) form.get(0)).getText();
  }

  static void back(final Phone phone, final Command command, final Displayable form)
      throws Exception {
    // Calls commandAction on the event thread, then waits up to two seconds for the canvas to be
    // current again.
    phone.onEventThread(new Runnable() {
      public void run() {
        phone.app.commandAction(command, form);
      }
    });
    phone.waitFor(phone.canvas);
  }

  @Test
  public void soundSwitchesOffAndOnFromThePanel() throws Exception {
    // Set before the start, so the loading step plays track 0 and the player is STARTED on the
    // menu.
    SoundPlayer.enabled = true;
    Phone phone = new Phone().toMenu();
    Calendar canvas = phone.canvas;
    assertEquals(Player.STARTED, playerState(canvas));

    phone.press(Phone.LEFT_SOFT);
    assertEquals(Calendar.OPTIONS, canvas.currentScreen);
    // Row 0 is the sound switch; FIRE calls switchSound, which closes the player.
    phone.press(Canvas.FIRE);
    assertFalse(SoundPlayer.enabled);
    assertTrue(canvas.soundPlayer.stopped);
    assertEquals(Player.CLOSED, playerState(canvas));
    phone.press(Canvas.FIRE);
    assertTrue(SoundPlayer.enabled);
    assertFalse(canvas.soundPlayer.stopped);
    assertEquals(Player.STARTED, playerState(canvas));

    phone.press(Phone.RIGHT_SOFT);
    assertEquals(Calendar.MENU, canvas.currentScreen);
  }

  @Test
  public void instructionsAndAboutReturnToThePanelAndKeepTheMusic() throws Exception {
    SoundPlayer.enabled = true;
    Phone phone = new Phone().toMenu();
    YogaCoach app = phone.app;
    phone.press(Phone.LEFT_SOFT);
    // DOWN moves the row from 0 to 1, which is Instructions.
    phone.press(Canvas.DOWN);
    phone.press(Canvas.FIRE);
    phone.waitFor(app.instructionsForm);
    assertEquals("Instructions", app.instructionsForm.getTitle());
    assertTrue(text(app.instructionsForm).startsWith("Yoga Coach is an application"));
    back(phone, app.backCommand, app.instructionsForm);
    assertEquals(Calendar.OPTIONS, phone.canvas.currentScreen);

    // UP twice wraps the row from 1 to 0 and then to 2, which is About.
    phone.press(Canvas.UP, 2);
    phone.press(Canvas.FIRE);
    phone.waitFor(app.aboutForm);
    assertTrue(text(app.aboutForm).contains("Version:\n1.0.0"));
    // About gets no Paused form, so hideNotify leaves the player STARTED.
    assertNull(app.pausedForm);
    assertEquals(Player.STARTED, playerState(phone.canvas));
    back(phone, app.backCommand, app.aboutForm);
    assertEquals(Calendar.OPTIONS, phone.canvas.currentScreen);
  }

  /** The system covers the canvas with a screen of its own, and the app shows its Paused form. */
  static void pause(Phone phone) throws Exception {
    phone.display.setCurrent(new Form("Incoming call"));
    for (int i = 0; i < 100 && phone.current() != phone.app.pausedForm; i++)
      Thread.sleep(20);
    assertEquals("Paused", phone.current().getTitle());
  }

  @Test
  public void pauseClosesThePlayerAndBackResumesItUnlessSoundIsOff() throws Exception {
    SoundPlayer.enabled = true;
    Phone phone = new Phone().toMenu();
    YogaCoach app = phone.app;
    pause(phone);
    assertEquals("Application Paused", text(app.pausedForm));
    assertEquals(Player.CLOSED, playerState(phone.canvas));
    back(phone, app.pausedBackCommand, app.pausedForm);
    assertEquals(Player.STARTED, playerState(phone.canvas));

    phone.press(Phone.LEFT_SOFT);
    // LEFT_SOFT then FIRE on row 0 switches the sound off, so resuming after the next pause leaves
    // the player closed.
    phone.press(Canvas.FIRE);
    pause(phone);
    back(phone, app.pausedBackCommand, app.pausedForm);
    assertEquals(Player.CLOSED, playerState(phone.canvas));
    assertFalse(SoundPlayer.enabled);
  }

  @Test
  public void soundSwitchedOffStaysOffAfterExit() throws Exception {
    Phone phone = new Phone("--rms", "file").toMenu();
    phone.press(Phone.LEFT_SOFT);
    // The stored setting may start either way, so FIRE repeats until the sound is off; two right
    // soft presses then leave the panel and exit.
    while (SoundPlayer.enabled)
      phone.press(Canvas.FIRE);
    phone.press(Phone.RIGHT_SOFT, 2);

    // Forcing the flag on shows that the restart reads the off setting back from the file store.
    SoundPlayer.enabled = true;
    phone = new Phone("--rms", "file").toMenu();
    assertFalse(SoundPlayer.enabled);
    phone.press(Phone.LEFT_SOFT);
    phone.press(Canvas.FIRE);
    assertTrue(SoundPlayer.enabled);
  }
}
