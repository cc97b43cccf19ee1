/*
 * Plans postures on the first and last days of the month and checks the slots after each step and
 * after a restart with the file store. It then feeds loadSavedState a month shorter than the
 * current one and one longer.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ScheduleTest {

  /**
   * Deletes depth first, so the run starts with no stored schedule.
   */
  static void delete(File file) {
    File[] inner = file.listFiles();
    for (int i = 0; inner != null && i < inner.length; i++)
      delete(inner[i]);
    file.delete();
  }

  @Test
  public void plansTwoDaysAcrossTheMonthsEndsAndFindsThemAfterExit() throws Exception {
    delete(new File(System.getProperty("user.home"), ".microemulator"));
    Phone phone = new Phone("--rms", "file").toMenu();
    Calendar canvas = phone.canvas;
    int days = Calendar.getTotalDays();
    phone.open(2, Calendar.SCHEDULE);
    assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH), canvas.day);

    // From day d, days - d presses reach the last day, and one more wraps to 1.
    phone.press(Canvas.DOWN, days - canvas.day + 1);
    assertEquals(1, canvas.day);
    phone.press(Phone.LEFT_SOFT);
    assertEquals(1, canvas.page);
    // An empty day allows only Add: the last slot is free, but the first is empty.
    assertArrayEquals(new boolean[] {true, false, false}, canvas.postureCheck);
    phone.press(Canvas.FIRE);
    assertEquals(2, canvas.page);
    phone.press(Canvas.FIRE);
    phone.press(Canvas.RIGHT);
    phone.press(Canvas.FIRE);
    // From index 1, the first DOWN moves to 3, and the next three page firstPosture from 0 to 6;
    // FIRE then adds 6 + 3 = 9.
    phone.press(Canvas.DOWN, 4);
    assertEquals(6, canvas.firstPosture);
    phone.press(Canvas.FIRE);
    // UP moves index 3 to 1, then pages back to 4, so FIRE adds 4 + 1 = 5.
    phone.press(Canvas.UP, 2);
    phone.press(Canvas.FIRE);
    assertArrayEquals(new int[] {0, 1, 9, 5}, canvas.schedule[0]);
    // All four slots are full, so Add does nothing.
    phone.press(Canvas.FIRE);
    assertArrayEquals(new int[] {0, 1, 9, 5}, canvas.schedule[0]);

    phone.press(Phone.RIGHT_SOFT);
    assertArrayEquals(new boolean[] {false, true, true}, canvas.postureCheck);
    // Add is unlit on a full day, so FIRE leaves the list on page 1.
    phone.press(Canvas.FIRE);
    assertEquals(1, canvas.page);
    phone.press(Canvas.DOWN);
    phone.press(Canvas.FIRE);
    assertEquals(3, canvas.page);
    phone.press(Canvas.RIGHT);
    phone.press(Canvas.FIRE);
    assertEquals(4, canvas.page);
    phone.press(Phone.RIGHT_SOFT);
    assertEquals(3, canvas.page);
    assertArrayEquals(new int[] {0, 1, 9, 5}, canvas.schedule[0]);
    // FIRE asks again and FIRE confirms: the second slot goes and the later ones move up.
    phone.press(Canvas.FIRE, 2);
    assertArrayEquals(new int[] {0, 9, 5, 99}, canvas.schedule[0]);
    assertEquals(3, canvas.page);

    phone.press(Phone.RIGHT_SOFT, 2);
    phone.press(Canvas.RIGHT);
    phone.frames(7);
    assertTrue(canvas.turn);
    phone.press(Canvas.LEFT);
    // The slide counts back down from 6, and going below 0 ends the turn.
    phone.frames(8);
    assertFalse(canvas.turn);

    phone.press(Canvas.UP);
    assertEquals(days, canvas.day);
    phone.press(Phone.LEFT_SOFT);
    phone.press(Canvas.FIRE);
    phone.press(Canvas.FIRE, 2);
    assertArrayEquals(new int[] {0, 0, 99, 99}, canvas.schedule[days - 1]);
    phone.press(Phone.RIGHT_SOFT);
    phone.press(Canvas.DOWN, 2);
    // Row 2 is Clear; it confirms with selection 2 and empties all four slots.
    phone.press(Canvas.FIRE);
    assertEquals(2, canvas.selection);
    phone.press(Canvas.FIRE);
    assertArrayEquals(new int[] {99, 99, 99, 99}, canvas.schedule[days - 1]);
    phone.press(Canvas.UP, 2);
    phone.press(Canvas.FIRE, 2);
    assertArrayEquals(new int[] {0, 99, 99, 99}, canvas.schedule[days - 1]);

    // Four presses leave Add, the list and the schedule, then exit from the menu; day 2 stays
    // empty.
    phone.press(Phone.RIGHT_SOFT, 4);
    phone = new Phone("--rms", "file");
    assertArrayEquals(new int[] {0, 9, 5, 99}, phone.canvas.schedule[0]);
    assertArrayEquals(new int[] {0, 99, 99, 99}, phone.canvas.schedule[days - 1]);
    assertArrayEquals(new int[] {99, 99, 99, 99}, phone.canvas.schedule[1]);
  }

  @Test
  public void aScheduleSavedInAMonthOfOtherLengthKeepsTheDaysBothHave() throws Exception {
    Calendar canvas = new Phone().canvas;
    StringBuffer february = new StringBuffer();
    for (int i = 0; i < 28 * 4; i++)
      february.append(i % 4 == 0 ? "07" : "99");
    canvas.loadSavedState(february.toString());
    assertArrayEquals(new int[] {7, 99, 99, 99}, canvas.schedule[27]);
    assertEquals(february.toString(), canvas.getSavedState().substring(0, 28 * 8));
    if (canvas.schedule.length > 28)
      assertArrayEquals(new int[] {99, 99, 99, 99}, canvas.schedule[28]);

    // The loop stops at the current month's slots, so the extra slot is dropped and the saved
    // length stays at eight characters a day.
    canvas.loadSavedState(february.toString() + february.substring(0, 3 * 8 + 2));
    assertEquals(Calendar.getTotalDays() * 8, canvas.getSavedState().length());
  }
}
