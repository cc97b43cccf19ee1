import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

/**
 * The app's one canvas: every timer frame draws the current screen with PostureScreens, and the
 * keys move between the screens.
 */
public class Calendar extends Canvas {
  static final int LOADING = 1, FRONT_PAGE = 2, WARNING = 3, MENU = 4, POSTURE_LIST = 5,
      POSTURE = 6, TIPS = 7, SCHEDULE = 8, OPTIONS = 9, WAIT = 10;
  static final int LEFT_SOFT = -6, RIGHT_SOFT = -7;
  // The screens that the three main menu entries open
  static final int[] MENU_SCREENS = {POSTURE_LIST, TIPS, SCHEDULE};

  YogaCoach midlet;
  PostureScreens screens = new PostureScreens();
  PostureData data;
  SoundPlayer soundPlayer = new SoundPlayer();

  int currentScreen = LOADING, previousScreen, nextScreen;
  // Set once the loading or wait screen has been drawn, so the slow step runs on the next frame
  boolean slowStepDue = false;
  int frame = 0;
  int warningPage = 0;
  // Main menu: the chosen row, its slide-in (0..3) and, once chosen, its slide-out
  int menuRow = 0, slideIn = 0, menuSlide = 0;
  boolean change = false;
  // The options panel's row: sound, Instructions, About
  int row = 0;
  // Posture list: the posture and the card's counters (3 = still) for a move to the previous
  // (cardScroll) or the next (cardPhase) posture
  int posture = 0, cardScroll = 3, cardPhase = 3;
  // One posture: the first line shown of the description and of the benefits, and the benefits
  // panel sliding in (benefitIndex 0..5, then still) or out
  int scroll = 0, benefitScroll = 0, benefitIndex = 0;
  boolean benefits = false, benefitsClosing = false;
  // Tips: the tip shown, scrolled like a description, its slot empty for a few frames after a move
  int tip = 0, emptyFrames = 0;
  // The schedule: a row of four posture slots for each day of the month, 99 an empty slot
  int[][] schedule = new int[getTotalDays()][4];
  // The day shown (1..getTotalDays()) and its move to the next (decrease) or the previous
  // (increase) day, 3 = still; its card turned (turn, slide 0..5) to show slots 3 and 4
  int day = 1, decrease = 3, increase = 3, slide = 0;
  boolean turn = false, turnBack = false;
  // The schedule's panel: page 1 the list Add, Delete, Clear (listRow the row, lit as
  // postureCheck says), 2 Add (postures firstPosture..firstPosture+3, index the chosen one),
  // 3 Delete (quad the chosen slot), 4 "Are you sure?" (selection 1 to delete, 2 to clear)
  int page = 0, listRow = 0, firstPosture = 0, index = 0, quad = 0, selection = 0;
  boolean[] postureCheck = new boolean[3];

  public Calendar(Display display, YogaCoach midlet) {
    this.midlet = midlet;
    setFullScreenMode(true);
    // 99 marks an empty slot, because 0 is a real posture.
    for (int i = 0; i < schedule.length; i++)
      for (int j = 0; j < 4; j++)
        schedule[i][j] = 99;
    new Thread(new RepaintTimer(this)).start();
  }

  // The days of the current month
  static int getTotalDays() {
    java.util.Calendar today = java.util.Calendar.getInstance();
    int year = today.get(java.util.Calendar.YEAR), month = today.get(java.util.Calendar.MONTH);
    int[] days = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    boolean leap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    // Calendar.MONTH counts from 0, so it indexes days directly. A year divisible by 100 is leap
    // only if it is also divisible by 400.
    return days[month] + (month == java.util.Calendar.FEBRUARY && leap ? 1 : 0);
  }

  // The schedule as two digits a slot, day after day
  String getSavedState() {
    StringBuffer state = new StringBuffer();
    for (int i = 0; i < schedule.length; i++)
      for (int j = 0; j < 4; j++)
        state.append(schedule[i][j] < 10 ? "0" + schedule[i][j] : "" + schedule[i][j]);
    return state.toString();
  }

  // Reads back what getSavedState wrote; a month of other length keeps the days both have
  void loadSavedState(String state) {
    // Stops at whichever runs out first: the schedule's slots or whole two-character pairs in
    // state. A 28-day state (224 characters) in a 31-day month fills days 1..28 and leaves days
    // 29..31 at 99. Non-digits make parseInt throw.
    for (int i = 0; i < schedule.length * 4 && 2 * i + 2 <= state.length(); i++)
      schedule[i / 4][i % 4] = Integer.parseInt(state.substring(2 * i, 2 * i + 2));
  }

  // Draws one frame of the current screen; every call steps the screen's counters
  protected void paint(Graphics g) {
    g.setColor(255, 255, 255);
    g.fillRect(0, 0, getWidth(), getHeight());
    // Everything is laid out for 128x160. The white fill covers the whole screen, and drawing
    // outside that area is cut off.
    g.setClip(0, 0, 128, 160);
    frame++;
    switch (currentScreen) {
      case LOADING:
      case WAIT:
        if (currentScreen == LOADING)
          screens.drawLoading(g);
        else
          screens.drawWaitScreen(g);
        // The first frame only draws the loading or wait screen. The slow step runs on the next
        // one, so a finished frame is on the display before the work holds up painting.
        if (slowStepDue) {
          slowStepDue = false;
          runSlowStep();
        } else
          slowStepDue = true;
        return;
      case FRONT_PAGE:
        screens.drawFrontPage(g);
        // frame % 8 gives |..-4| values 4,3,2,1,0,1,2,3, so the logo rises from y 114 to 130 and
        // back every 8 frames, centred on x 64.
        screens.drawImageAt(g, screens.bounceLogo, 64 - screens.bounceLogo.getWidth() / 2,
            130 - 4 * Math.abs(frame % 8 - 4));
        return;
      case WARNING:
        screens.drawWarning(g, warningPage);
        return;
      case MENU:
      case OPTIONS:
        screens.drawBackdrop(g, true);
        screens.drawSelectionList(g, menuRow, slideIn, change, menuSlide);
        screens.drawMenuBar(g, 3, currentScreen == MENU ? 0 : 1, false, 0);
        if (currentScreen == OPTIONS)
          screens.drawCommandPanel(g, row, true, SoundPlayer.enabled);
        // Stops at 4, which means fully slid in.
        if (slideIn <= 3)
          slideIn++;
        // Counts 1..4 after FIRE; on the fourth frame the entry's screen opens.
        if (change && ++menuSlide > 3)
          openScreen(MENU_SCREENS[menuRow]);
        return;
      case POSTURE_LIST:
        screens.drawBackdrop(g, true);
        screens.drawPostureList(g, posture, cardScroll, cardPhase);
        screens.drawMenuBar(g, -1, 1, false, 1);
        if (cardScroll < 3)
          cardScroll++;
        if (cardPhase < 3)
          cardPhase++;
        return;
      case POSTURE:
        screens.drawBackdrop(g, true);
        screens.drawPoseView(g, posture, scroll, benefits, benefitScroll, benefitIndex,
            frame % (posture == 3 ? 9 : posture == 5 ? 12 : 6));
        screens.drawMenuBar(g, 1, 1, false, 1);
        // Opening counts benefitIndex up to 6 and holds. Closing counts it down, and only when it
        // passes 0 do both flags clear.
        if (benefitsClosing) {
          if (--benefitIndex < 0)
            benefits = benefitsClosing = false;
        } else if (benefits && benefitIndex <= 5)
          benefitIndex++;
        return;
      case TIPS:
        screens.drawBackdrop(g, true);
        screens.drawTips(g, tip, scroll, emptyFrames > 0);
        screens.drawMenuBar(g, -1, 1, false, 2);
        // After a tip move the slot stays empty for two frames.
        if (emptyFrames > 0)
          emptyFrames--;
        return;
      case SCHEDULE:
        screens.drawBackdrop(g, false);
        screens.drawSchedule(g, firstPosture, index, slide, schedule, day, turn, increase,
            decrease, page, postureCheck, listRow, quad, selection);
        screens.drawMenuBar(g, page == 0 ? 3 : 0, page == 4 ? 2 : 1, false, 3);
        if (decrease < 3)
          decrease++;
        if (increase < 3)
          increase++;
        // Like benefitIndex: slide climbs to 6 and holds. On turnBack it falls past 0 and clears
        // turn.
        if (turnBack) {
          if (--slide < 0)
            turn = turnBack = false;
        } else if (slide <= 5)
          slide++;
        return;
    }
  }

  // The step behind the loading or the wait screen: wraps the texts, or loads the next screen
  void runSlowStep() {
    if (currentScreen == LOADING) {
      data = new PostureData();
      if (SoundPlayer.enabled)
        soundPlayer.playTrack(0);
      currentScreen = FRONT_PAGE;
    } else {
      screens.loadImages(previousScreen, nextScreen);
      // Descriptions are wrapped one half at a time, postures 0..4 or 5..9. This happens only
      // while the chosen posture's lines are still null.
      if (nextScreen == POSTURE && PostureData.postureDescriptionLines[posture] == null) {
        if (posture < 5)
          data.loadFirstHalfDescriptions();
        else
          data.loadSecondHalfDescriptions();
      }
      currentScreen = nextScreen;
    }
  }

  // Shows the wait screen, behind which the screen's images are loaded
  void openScreen(int screen) {
    // runSlowStep passes previousScreen to loadImages together with the screen to open.
    previousScreen = currentScreen;
    nextScreen = screen;
    currentScreen = WAIT;
  }

  /**
   * menuRow is kept, and clearing change lets the menu take keys again.
   */
  void openMenu() {
    currentScreen = MENU;
    slideIn = 0;
    change = false;
  }

  protected void keyPressed(int keyCode) {
    // Soft keys get action 0, so a soft key never also counts as UP, FIRE or another game action.
    int action = keyCode == LEFT_SOFT || keyCode == RIGHT_SOFT ? 0 : getGameAction(keyCode);
    switch (currentScreen) {
      // Any key leaves the front page, and its images are freed first.
      case FRONT_PAGE:
        screens.releaseImages(FRONT_PAGE);
        warningPage = 0;
        currentScreen = WARNING;
        break;
      case WARNING:
        if (action == UP || action == DOWN)
          warningPage = action == UP ? 0 : 1;
        else if (action == FIRE || keyCode == LEFT_SOFT)
          openMenu();
        break;
      case MENU:
        // Keys are ignored while the chosen entry slides out, so a second choice cannot start.
        if (change)
          break;
        if (action == UP || action == DOWN)
          menuRow = (menuRow + (action == UP ? 2 : 1)) % 3;
        else if (action == FIRE) {
          change = true;
          menuSlide = 0;
          // Every entry opens at the first tip, scrolled to the top, on page 0 of the schedule,
          // with the card unturned, on today's day (1-based, matching day - 1).
          tip = scroll = page = 0;
          turn = false;
          day = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
        } else if (keyCode == LEFT_SOFT) {
          currentScreen = OPTIONS;
          row = 0;
        } else if (keyCode == RIGHT_SOFT)
          midlet.exitApp();
        break;
      case OPTIONS:
        if (action == UP || action == DOWN)
          row = (row + (action == UP ? 2 : 1)) % 3;
        else if (keyCode == RIGHT_SOFT)
          currentScreen = MENU;
        else if (action == FIRE && row == 0)
          switchSound();
        else if (action == FIRE) {
          // previousScreen holds OPTIONS while the form shows.
          previousScreen = currentScreen;
          if (row == 1)
            midlet.showInstructions();
          else
            midlet.showAbout();
        }
        break;
      case POSTURE_LIST:
        if (action == UP) {
          // Postures wrap 0..9. UP goes to the next one, and DOWN adds 9, which is one back.
          posture = (posture + 1) % 10;
          cardPhase = 0;
        } else if (action == DOWN) {
          posture = (posture + 9) % 10;
          cardScroll = 0;
        } else if (action == FIRE) {
          scroll = 0;
          benefits = benefitsClosing = false;
          openScreen(POSTURE);
        } else if (keyCode == RIGHT_SOFT) {
          screens.releaseImages(POSTURE_LIST);
          openMenu();
        }
        break;
      case POSTURE:
        if (keyCode == LEFT_SOFT) {
          // On an open panel this starts the close; on a closed one it opens from index 0.
          benefitsClosing = benefits;
          if (!benefits) {
            benefits = true;
            benefitIndex = benefitScroll = 0;
          }
        } else if (keyCode == RIGHT_SOFT)
          openScreen(POSTURE_LIST);
        else if (benefits)
          benefitScroll = scrolled(benefitScroll, action, PostureData.postureBenefitLines[posture]);
        else
          scroll = scrolled(scroll, action, PostureData.postureDescriptionLines[posture]);
        break;
      case TIPS:
        if (action == LEFT || action == RIGHT) {
          // LEFT adds 9, which is one tip back; RIGHT goes one forward.
          tip = (tip + (action == LEFT ? 9 : 1)) % 10;
          scroll = 0;
          emptyFrames = 2;
        } else if (keyCode == RIGHT_SOFT) {
          screens.releaseImages(TIPS);
          openMenu();
        } else
          scroll = scrolled(scroll, action, PostureData.postureTipLines[tip]);
        break;
      case SCHEDULE:
        // On page 0 this leaves the schedule. In the panel it goes back: page 1 to 0, "Are you
        // sure?" after a delete to page 3, and every other page to the list.
        if (keyCode == RIGHT_SOFT && page == 0) {
          screens.releaseImages(SCHEDULE);
          openMenu();
        } else if (keyCode == RIGHT_SOFT)
          setPage(page == 1 ? 0 : page == 4 && selection == 1 ? 3 : 1);
        else if (page == 0)
          moveDay(keyCode, action);
        else if (action == FIRE || keyCode == LEFT_SOFT)
          choose();
        else if (page == 1 && (action == UP || action == DOWN))
          listRow = (listRow + (action == UP ? 2 : 1)) % 3;
        else if (page != 1)
          moveInPanel(action);
        break;
    }
  }

  // UP and DOWN move a text's first line shown three lines at a time, within its lines
  static int scrolled(int firstLine, int action, WrappedText text) {
    // firstLine only moves by 3 from 0, so it is always a multiple of 3. The last value reached is
    // text.lineIndex / 3 * 3; with lineIndex 7, that is 0, 3 and then 6.
    if (action == DOWN && firstLine / 3 < text.lineIndex / 3)
      return firstLine + 3;
    if (action == UP && firstLine > 2)
      return firstLine - 3;
    return firstLine;
  }

  // The schedule's page 0: UP/DOWN to the previous or next day, wrapping at both ends of the
  // month; RIGHT turns the card, LEFT turns it back; the left soft key opens the list
  void moveDay(int keyCode, int action) {
    if (action == DOWN) {
      // With 30 days: day 30 goes to day 1. The UP formula sends day 1 to 30 and day 5 to 4.
      day = day % getTotalDays() + 1;
      decrease = 0;
    } else if (action == UP) {
      day = (day + getTotalDays() - 2) % getTotalDays() + 1;
      increase = 0;
    } else if (action == RIGHT && !turn) {
      turn = true;
      slide = 0;
    } else if (action == LEFT && turn)
      turnBack = true;
    else if (keyCode == LEFT_SOFT) {
      listRow = slide = 0;
      setPage(1);
    }
  }

  // Opens a page of the schedule's panel; the list's rows apply as the day's slots allow
  void setPage(int newPage) {
    // Slots fill from the front and deletes move later postures up, so the filled slots always
    // start at slot 0. An empty slot 3 therefore means there is room, and a filled slot 0 means
    // there is something to delete.
    int[] slots = schedule[day - 1];
    postureCheck[0] = slots[3] == 99;
    postureCheck[1] = postureCheck[2] = slots[0] != 99;
    page = newPage;
  }

  // FIRE, or the left soft key, on the panel's pages
  void choose() {
    int[] slots = schedule[day - 1];
    // A row that isn't lit does nothing.
    if (page == 1 && postureCheck[listRow]) {
      firstPosture = index = quad = 0;
      // Clear is the only way to page 4 from the list; Delete sets selection to 1 itself.
      selection = 2;
      setPage(listRow == 0 ? 2 : listRow == 1 ? 3 : 4);
    } else if (page == 2 && slots[3] == 99) {
      int free = 0;
      // This ends, because slot 3 was checked to be empty.
      while (slots[free] != 99)
        free++;
      // firstPosture is 0..6 in steps of 2 and index is 0..3, so the result is 0..9.
      slots[free] = firstPosture + index;
    } else if (page == 3 && slots[0] != 99) {
      selection = 1;
      setPage(4);
    } else if (page == 4) {
      // Yes: the chosen posture goes and the later ones move up, or the whole day empties
      for (int i = selection == 1 ? quad : 0; i < 4; i++)
        slots[i] = selection == 1 && i < 3 ? slots[i + 1] : 99;
      // quad goes back to slot 0, the one slot that can still be filled.
      quad = 0;
      setPage(selection == 1 ? 3 : 1);
    }
  }

  // Arrows in the Add and Delete panels move in their 2x2 grid; past its top or bottom row the
  // Add panel pages through the postures a row at a time
  void moveInPanel(int action) {
    int chosen = page == 2 ? index : quad;
    // ^1 swaps the column (0 and 1, 2 and 3) and ±2 swaps the row. Other keys leave target equal
    // to chosen.
    int target = action == LEFT || action == RIGHT ? chosen ^ 1
        : chosen + (action == UP ? -2 : action == DOWN ? 2 : 0);
    if (page == 3) {
      if (target >= 0 && target < 4 && schedule[day - 1][target] != 99)
        quad = target;
    } else if (target < 0 && firstPosture > 0)
      firstPosture -= 2;
    else if (target > 3 && firstPosture < 6)
      firstPosture += 2;
    else if (target >= 0 && target < 4)
      index = target;
  }

  void switchSound() {
    if (SoundPlayer.enabled) {
      SoundPlayer.enabled = false;
      soundPlayer.stopped = true;
      soundPlayer.close();
    } else {
      SoundPlayer.enabled = true;
      soundPlayer.playTrack(0);
    }
  }

  // The system hid the canvas: the Paused form shows and the music stops; About and Instructions
  // get no Paused form and keep the music
  protected void hideNotify() {
    // showPaused runs first, because pausedForm after it decides whether the player closes.
    midlet.showPaused();
    if (midlet.pausedForm != null)
      soundPlayer.close();
  }
}
