/*
 * Runnable that drives a repaint loop: while suspended is 0, it sleeps delay milliseconds (100 by
 * default) and then repaints the region 0,0 to 128x160 of the canvas. An exception during sleep,
 * such as an interrupt, ends the loop.
 */
import javax.microedition.lcdui.Canvas;

//Timer 
public class RepaintTimer implements Runnable {
  Canvas canvas;
  int suspended = 0;

  int delay = 100;

  public RepaintTimer(Canvas c) {
    canvas = c;
  }

  public void run() {
    while (true) {
      if (suspended == 0) {
        try {
          Thread.sleep(delay);
        } catch (Exception e) {
          return;
        }
        canvas.repaint(0, 0, 128, 160);
      }
    }
  }
}
