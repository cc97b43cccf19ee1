/*
 * Moves through the tips both ways across the wrap, scrolls the longest one, then leaves for the
 * menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class TipsTest {

  @Test
  public void movesThroughTheTipsBothWaysAcrossTheWrapAndScrollsALongOne() throws Exception {
    Phone phone = new Phone().toMenu();
    Calendar canvas = phone.canvas;
    phone.open(1, Calendar.TIPS);
    assertEquals(0, canvas.tip);
    assertNotNull(canvas.screens.itemIcon);
    phone.press(Canvas.LEFT);
    assertEquals(9, canvas.tip);
    phone.press(Canvas.RIGHT, 2);
    assertEquals(1, canvas.tip);
    phone.press(Canvas.LEFT, 2);

    WrappedText longest = PostureData.postureTipLines[9];
    assertTrue(longest.lineIndex >= 6);
    // Each DOWN adds 3, so two reach 6; five more stop at the last multiple of three at or below
    // lineIndex.
    phone.press(Canvas.DOWN, 2);
    assertEquals(6, canvas.scroll);
    phone.press(Canvas.DOWN, 5);
    assertEquals(longest.lineIndex / 3 * 3, canvas.scroll);
    phone.press(Canvas.UP);
    assertEquals(longest.lineIndex / 3 * 3 - 3, canvas.scroll);
    phone.press(Canvas.RIGHT);
    assertEquals(0, canvas.tip);
    assertEquals(0, canvas.scroll);
    phone.press(Canvas.DOWN);
    // Tip 0's lineIndex is below 3, so DOWN leaves the scroll at 0.
    assertEquals(0, canvas.scroll);

    // The right soft key releases the tips' images and opens the menu.
    phone.press(Phone.RIGHT_SOFT);
    assertEquals(Calendar.MENU, canvas.currentScreen);
    assertNull(canvas.screens.itemIcon);
  }
}
