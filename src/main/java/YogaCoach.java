/*
 * MIDlet entry point that owns the display and the Calendar canvas and switches between them and
 * three Forms: instructions, about and paused. On first start it builds the canvas and commands
 * and restores settings from the record store "YogaCoachRMS". On destroy it writes the settings
 * back as three records in a fixed order: sound flag, the literal "NO", then the canvas's saved
 * state. Both Back commands route through commandAction and return to the canvas.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

public class YogaCoach extends MIDlet implements CommandListener {
  Display display;
  Calendar canvas;

  Command backCommand;
  Form aboutForm;
  Form instructionsForm;
  Form pausedForm;

  /**
   * startApp runs again each time the MIDlet resumes from a pause; this flag keeps the canvas,
   * commands and settings from being rebuilt.
   */
  boolean started = false;

  Command pausedBackCommand;

  /**
   * Read from the second record on load; saveSettings always writes "NO" there, so after a save
   * and reload this is false.
   */
  static boolean soundOn = true;

  RecordStorage settingStore = new RecordStorage();

  public YogaCoach() {
  }

  //Start An Application
  public void startApp() {

    if (!started) {
      display = Display.getDisplay(this);
      canvas = new Calendar(display, this);
      // Must follow canvas creation, because loadSettings writes canvas.soundPlayer and calls
      // canvas.loadSavedState.
      loadSettings("YogaCoachRMS");
      backCommand = new Command("Back", Command.BACK, 1);
      pausedBackCommand = new Command("Back", Command.BACK, 1);
    }
    started = true;
    // Runs on every start, so a resume always returns to the canvas.
    display.setCurrent(canvas);
  }

  //Command responses
  public void commandAction(Command c, Displayable d) {
    // backCommand is shared by the about and instructions forms; both are dropped and the canvas
    // goes back to the screen it recorded as previous.
    if (c == backCommand) {
      instructionsForm = null;
      aboutForm = null;
      canvas.currentScreen = canvas.previousScreen;
      display.setCurrent(canvas);
    } else
      if (c == pausedBackCommand) {
        pausedForm = null;
        display.setCurrent(canvas);
        // Music restarts after a pause only if the player was not stopped.
        if (!canvas.soundPlayer.stopped) {
          canvas.soundPlayer.playTrack(0);
        }
      }
  }

  //Destroy an application
  protected void destroyApp(boolean unconditional) {
    // Settings are saved before the display is cleared and the MIDlet is reported destroyed.
    saveSettings("YogaCoachRMS");
    display.setCurrent(null);
    notifyDestroyed();
  }

  /**
   * Pause an application
   */
  protected void pauseApp() {
  }

  //Show paused screen
  public void showPaused() {
    // The paused form is not pushed over the about or instructions forms; those stay on screen.
    if (display.getCurrent() != aboutForm
        && display.getCurrent() != instructionsForm) {
      pausedForm = new Form("Paused");
      pausedForm.append("Application Paused");
      pausedForm.addCommand(pausedBackCommand);
      pausedForm.setCommandListener(this);
      display.setCurrent(pausedForm);
    }
  }

  //Show instructions
  public void showInstructions() {
    instructionsForm = new Form("Instructions");
    instructionsForm
    .append("Yoga Coach is an application for people who are interested in yoga.");
    instructionsForm
    .append("It is divided into three main parts: \"Yoga Posture\", \"Yoga Tips\" and \"Yoga Schedule\".\n\n");
    instructionsForm
    .append("For \"Yoga Posture\", it describes ten fundamental yoga postures with their benefits.\n\n");
    instructionsForm
    .append("For \"Yoga Tips\", some useful tips regarding to yoga practises are provided.\n\n");
    instructionsForm
    .append("For \"Yoga Schedule\", you can plan what postures you should practise everyday.\n\n\n");
    instructionsForm.append("Use directional keys to navigate in the application.\n\n\n");
    instructionsForm
    .append("Warning: This is not to be used or relied upon as professional exercise instructions. The exercises here may include some risk, especially for those who have been sedentary. Before beginning a regular exercise program consult your physician or doctor.");
    instructionsForm.addCommand(backCommand);
    instructionsForm.setCommandListener(this);
    display.setCurrent(instructionsForm);
  }

  //Show about screen
  public void showAbout() {
    aboutForm = new Form("About");
    aboutForm
    .append("Name:\nYoga Coach\n\nVendor:\nExample Vendor\n\nVersion:\n" + getAppProperty("MIDlet-Version") + "\n\nMain contribution from Sample Yoga Group. For more yoga related information, please visit www.yoga-group.example.");
    aboutForm.addCommand(backCommand);
    aboutForm.setCommandListener(this);
    display.setCurrent(aboutForm);
  }

  //Exit application
  public void exitApp() {
    destroyApp(true);
  }

  public void loadSettings(String url) {

    String[] results;
    settingStore.open(url);

    int arraysize = settingStore.recordCount();

    // A count of 0 means a new, empty store, so defaults are kept and nothing is read.
    if (arraysize != 0) {
      results = settingStore.readRecords(arraysize);
      // "0" means sound enabled and any other value disabled, the reverse encoding of
      // saveSettings. Reading results[1] needs at least two records.
      if (results[0].equals("0"))
        canvas.soundPlayer.enabled = true;
      else
        canvas.soundPlayer.enabled = false;

      if (results[1].equals("NO"))
        soundOn = false;
      else
        soundOn = true;

      // Saved canvas state is restored only when exactly three records were read.
      if (results.length == 3) {
        canvas.loadSavedState(results[2]);
      }
    }
    settingStore.close();
  }

  private void saveSettings(String url) {

    String results;
    // Deleting and reopening leaves a new store that holds only the records written below, with
    // IDs starting at 1, which is the layout readRecords expects.
    settingStore.delete(url);
    settingStore.open(url);

    if (canvas.soundPlayer.enabled)
      results = "0";
    else
      results = "1";
    // Record order matters: loadSettings reads index 0 as the sound flag, 1 as the sound setting
    // and 2 as the canvas state.
    settingStore.writeRecord(results);

    settingStore.writeRecord("NO");

    settingStore.writeRecord(canvas.getSavedState());

    settingStore.close();
  }
}
