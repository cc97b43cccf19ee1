/*
 * Walks the posture list and one posture's view in both directions, checking which images and
 * wrapped texts are loaded or released along the way.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class PostureTest {

  @Test
  public void opensAPostureFromEachHalfScrollsItAndItsBenefitsAndGoesBack() throws Exception {
    Phone phone = new Phone().toMenu();
    Calendar canvas = phone.canvas;
    phone.open(0, Calendar.POSTURE_LIST);
    assertNotNull(canvas.screens.poseIcon);
    // DOWN steps back with a wrap from 0 to 9; UP twice goes 9, 0, 1; four DOWNs go 1, 0, 9, 8, 7.
    phone.press(Canvas.DOWN);
    assertEquals(9, canvas.posture);
    phone.press(Canvas.UP, 2);
    assertEquals(1, canvas.posture);
    phone.press(Canvas.DOWN, 4);
    assertEquals(7, canvas.posture);

    phone.press(Canvas.FIRE);
    phone.until(Calendar.POSTURE);
    assertNull(canvas.screens.poseIcon);
    assertNotNull(canvas.screens.poses[7]);
    WrappedText description = PostureData.postureDescriptionLines[7];
    assertNotNull(description);
    // Posture 7 loads only the second half of the descriptions, so posture 2's text is still null.
    assertNull(PostureData.postureDescriptionLines[2]);
    assertTrue(description.lineIndex > 5);
    phone.press(Canvas.DOWN);
    assertEquals(3, canvas.scroll);
    phone.press(Canvas.DOWN, 10);
    // scrolled stops at the last multiple of three at or below lineIndex; with a lineIndex of 8 it
    // stops at 6.
    assertEquals(description.lineIndex / 3 * 3, canvas.scroll);
    phone.press(Canvas.UP, 10);
    assertEquals(0, canvas.scroll);

    phone.press(Phone.LEFT_SOFT);
    assertTrue(canvas.benefits);
    // The press's own frame and five more raise benefitIndex from 1 to 6, where it stays.
    phone.frames(7);
    assertEquals(6, canvas.benefitIndex);
    WrappedText benefits = PostureData.postureBenefitLines[7];
    phone.press(Canvas.DOWN);
    assertEquals(benefits.lineIndex / 3 * 3, canvas.benefitScroll);
    assertEquals(0, canvas.scroll);
    phone.press(Phone.LEFT_SOFT);
    // Closing counts benefitIndex down from 6 to below 0 over seven frames, then clears benefits.
    phone.frames(7);
    assertFalse(canvas.benefits);

    phone.press(Phone.RIGHT_SOFT);
    phone.until(Calendar.POSTURE_LIST);
    assertNull(canvas.screens.poses[7]);
    assertNotNull(canvas.screens.poseIcon);
    phone.press(Canvas.DOWN, 5);
    phone.press(Canvas.FIRE);
    // Five DOWN presses go from 7 to 2, and any posture below 5 loads the first half.
    phone.until(Calendar.POSTURE);
    assertEquals(2, canvas.posture);
    assertNotNull(PostureData.postureDescriptionLines[2]);

    phone.press(Phone.RIGHT_SOFT);
    phone.until(Calendar.POSTURE_LIST);
    phone.press(Phone.RIGHT_SOFT);
    assertEquals(Calendar.MENU, canvas.currentScreen);
    assertNull(canvas.screens.poseIcon);
  }
}
