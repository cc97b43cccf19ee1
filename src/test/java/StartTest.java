/*
 * Starts the MIDlet and walks from the loading screen through the front page and the warning to
 * the main menu, then exits with the right soft key.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class StartTest {

  @Test
  public void startsThroughFrontPageAndWarningToTheMenu() throws Exception {
    Phone phone = new Phone();
    Calendar canvas = phone.canvas;
    assertEquals(Calendar.LOADING, canvas.currentScreen);
    // The first frame only draws the loading screen; the second runs the slow step and opens the
    // front page.
    phone.until(Calendar.FRONT_PAGE);
    assertNotNull(PostureData.warningLines);
    assertNotNull(canvas.screens.bounceLogo);

    phone.press(Canvas.LEFT);
    assertEquals(Calendar.WARNING, canvas.currentScreen);
    assertNull(canvas.screens.frontPage);
    assertNull(canvas.screens.bounceLogo);
    phone.press(Canvas.DOWN);
    assertEquals(1, canvas.warningPage);
    phone.press(Canvas.UP);
    assertEquals(0, canvas.warningPage);
    phone.press(Canvas.FIRE);
    assertEquals(Calendar.MENU, canvas.currentScreen);

    phone.frames(5);
    // openMenu resets slideIn to 0, and it rises each frame while at most 3, so it halts at 4.
    assertEquals(4, canvas.slideIn);
    phone.press(Canvas.DOWN);
    assertEquals(1, canvas.menuRow);
    // UP adds 2 mod 3, so twice from 1 gives 0 and then 2; DOWN then wraps 2 to 0.
    phone.press(Canvas.UP, 2);
    assertEquals(2, canvas.menuRow);
    phone.press(Canvas.DOWN);
    assertEquals(0, canvas.menuRow);
  }

  @Test
  public void rightSoftKeyOnTheMenuExits() throws Exception {
    Phone phone = new Phone().toMenu();
    phone.press(Phone.RIGHT_SOFT);
    assertNotSame(phone.app, MIDletBridge.getCurrentMIDlet());
  }
}
