import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class PostureTest {

  /** Presses a key until the value stops changing, and returns it. */
  static int pressUntilStill(Phone phone, int key, java.util.concurrent.Callable<Integer> value)
      throws Exception {
    int before;
    do {
      before = value.call();
      phone.press(key);
    } while (value.call() != before);
    return before;
  }

  @Test
  public void opensAPostureFromEachHalfScrollsItAndItsBenefitsAndGoesBack() throws Exception {
    final Phone phone = new Phone().toMenu();
    final Calendar canvas = phone.canvas;
    phone.open(0, Calendar.POSTURE_LIST);
    assertNotNull(canvas.screens.poseIcon);
    phone.press(Canvas.DOWN);
    assertEquals(9, canvas.posture);
    phone.press(Canvas.UP);
    phone.press(Canvas.UP);
    assertEquals(1, canvas.posture);
    phone.press(Canvas.DOWN);
    phone.press(Canvas.DOWN);
    phone.press(Canvas.DOWN);
    phone.press(Canvas.DOWN);
    assertEquals(7, canvas.posture);

    phone.press(Canvas.FIRE);
    phone.until(Calendar.POSTURE);
    assertNull(canvas.screens.poseIcon);
    assertNotNull(canvas.screens.poses[7]);
    WrappedText description = PostureData.postureDescriptionLines[7];
    assertNotNull(description);
    assertNull(PostureData.postureDescriptionLines[2]);
    assertTrue(description.lineIndex > 5);
    phone.press(Canvas.DOWN);
    assertEquals(3, canvas.scroll);
    int last = pressUntilStill(phone, Canvas.DOWN, () -> canvas.scroll);
    assertEquals(description.lineIndex / 3 * 3, last);
    assertEquals(0, pressUntilStill(phone, Canvas.UP, () -> canvas.scroll));

    phone.press(Phone.LEFT_SOFT);
    assertTrue(canvas.benefits);
    phone.frames(7);
    assertEquals(6, canvas.benefitIndex);
    WrappedText benefits = PostureData.postureBenefitLines[7];
    phone.press(Canvas.DOWN);
    assertEquals(benefits.lineIndex / 3 * 3, canvas.benefitScroll);
    assertEquals(0, canvas.scroll);
    phone.press(Phone.LEFT_SOFT);
    phone.frames(7);
    assertFalse(canvas.benefits);

    phone.press(Phone.RIGHT_SOFT);
    phone.until(Calendar.POSTURE_LIST);
    assertNull(canvas.screens.poses[7]);
    assertNotNull(canvas.screens.poseIcon);
    phone.press(Canvas.DOWN);
    phone.press(Canvas.DOWN);
    phone.press(Canvas.DOWN);
    phone.press(Canvas.DOWN);
    phone.press(Canvas.DOWN);
    phone.press(Canvas.FIRE);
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
