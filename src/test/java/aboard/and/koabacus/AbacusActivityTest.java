/*
 * Robolectric tests that launch AbacusActivity fresh before each test with a seeded Random, then
 * drive it through its buttons, dialogs and main looper. Helpers wrap the common steps: idle
 * advances the fake clock, tap and press click views and dialog buttons, drill runs an auto drill
 * to its end and collects each shown text, and answer taps Start once more to reveal the result.
 * The tests cover the launch defaults and sizes, the four drill modes, settings kept across
 * relaunch, the exit question, the abacus drawing, parseLeadingInt and the choice of layout size.
 */
package aboard.and.koabacus;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Looper;
import android.os.PowerManager;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class AbacusActivityTest {
  ActivityController<AbacusActivity> controller;
  AbacusActivity activity;

  @Before
  public void launch() {
    // setup takes the activity through create, start and resume, so its views, speech engine and
    // wake lock exist before any test runs.
    controller= Robolectric.buildActivity(AbacusActivity.class).setup();
    activity= controller.get();
    // A fixed seed makes every run draw the same numbers.
    activity.random.setSeed(7);
  }

  void idle(long ms) {
    // Runs every looper task due within this much fake time, which is how the delayed drill steps
    // fire.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  void tap(int id) {
    activity.findViewById(id).performClick();
  }

  TextView form(int id) {
    // Looks views up in the latest alert dialog, so a dialog must already be open.
    return (TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(id);
  }

  void press(int button) {
    ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
    // Runs whatever the button click posted to the looper before the test checks anything.
    idle(0);
  }

  // Runs the started auto drill to its end and gives the texts shown.
  List<String> drill() {
    List<String> shown= new ArrayList<String>();
    // State 2 is a running drill; each pass waits one delay, the gap between numbers, and records
    // the text then shown.
    while (activity.tapState == 2) {
      idle(activity.delay);
      shown.add(activity.numberView.getText().toString());
    }
    // A "?" text is not a number and is dropped; remove takes out only its first occurrence.
    shown.remove("?");
    return shown;
  }

  int value(String text) {
    // Strips every non-digit, so "minus 17" gives 17 and callers must restore the sign themselves.
    return Integer.parseInt(text.replaceAll("\\D", ""));
  }

  String answer() {
    // A Start tap after the drill ends shows the result in the number view.
    tap(R.id.Start);
    return activity.numberView.getText().toString();
  }

  @Test
  public void launchReadsDefaultsSizesTheScreenAndHoldsTheWakeLock() {
    assertEquals(10, activity.count);
    // The & of the three flags is 1 only when each of them is 1.
    assertEquals(1, activity.autoFlag & activity.speechFlag & activity.soundFlag);
    assertEquals(300, activity.graphView.getWidth());
    assertEquals(143, activity.graphView.getHeight());
    assertEquals(50, activity.findViewById(R.id.adlib).getHeight());
    // Robolectric never calls the init listener itself, so the test fires it by hand.
    shadowOf(activity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    assertEquals(Locale.getDefault(), shadowOf(activity.tts).getCurrentLanguage());
    PowerManager.WakeLock wakeLock= ShadowPowerManager.getLatestWakeLock();
    assertTrue(wakeLock.isHeld());
    controller.pause();
    assertFalse(wakeLock.isHeld());
  }

  @Test
  public void autoDrillSpeaksClicksAndAnswersTheSum() {
    tap(R.id.Start);
    List<String> shown= drill();
    assertEquals(10, shown.size());
    int sum= 0;
    for (String text : shown) {
      // The first number has no prefix and each later one starts with "plus ", which the running
      // sum of 0 marks.
      assertEquals((sum == 0 ? "" : "plus ") + value(text), text);
      sum+= value(text);
    }
    assertEquals("" + sum, answer());
    // Ten numbers plus three more utterances were spoken, the last of them being the answer.
    assertEquals(13, shadowOf(activity.tts).getSpokenTextList().size());
    assertEquals("" + sum, shadowOf(activity.tts).getLastSpokenText());
    // One click sound is played for each of the 10 numbers.
    assertEquals(10, shadowOf(activity.soundPlayer.soundPool).getResourcePlaybacks(R.raw.click).size());
  }

  @Test
  public void manualDrillGivesOneNumberEachStart() {
    activity.autoFlag= 0;
    tap(R.id.Start);
    // Five seconds of idling moves nothing on, because with auto off only a Start tap advances the
    // drill.
    idle(5000);
    assertEquals("0", activity.countView.getText());
    tap(R.id.Start);
    tap(R.id.Start);
    // The first tap started the drill and each of the next two showed one number.
    assertEquals("2", activity.countView.getText());
  }

  @Test
  public void longStartStopsTheDrill() {
    tap(R.id.Start);
    idle(activity.delay);
    activity.findViewById(R.id.Start).performLongClick();
    idle(5000);
    assertEquals("0", activity.numberView.getText());
    assertEquals("0", activity.countView.getText());
    assertTrue(shadowOf(activity.tts).isStopped());
  }

  @Test
  public void radioAndCountButtonsSetTheDigitsAndNumbers() {
    tap(R.id.radio4);
    tap(R.id.eight);
    tap(R.id.Start);
    List<String> shown= drill();
    assertEquals(8, shown.size());
    for (String text : shown) {
      assertEquals(4, ("" + value(text)).length());
    }
  }

  @Test
  public void minusNeverGoesBelowZeroAndMulDivAreOnePair() {
    // A long press both selects subtraction and starts its drill.
    activity.findViewById(R.id.Minus).performLongClick();
    int total= 0;
    for (String text : drill()) {
      total+= text.startsWith("minus") ? -value(text) : value(text);
      assertTrue(total >= 0);
    }
    assertEquals("" + total, answer());
    activity.findViewById(R.id.Mul).performLongClick();
    List<String> pair= drill();
    assertTrue(pair.get(1).startsWith("Multiplication "));
    // The second number of the pair carries the multiplication prefix, and the answer is their
    // product.
    assertEquals("" + value(pair.get(0)) * value(pair.get(1)), answer());
    activity.findViewById(R.id.Div).performLongClick();
    pair= drill();
    // Java int division truncates, so the answer is the whole quotient.
    assertEquals("" + value(pair.get(0)) / value(pair.get(1)), answer());
  }

  @Test
  public void settingsOkSavesForTheNextLaunchCancelSavesNothingAndLaunchKeepsItsRules() {
    // Menu.FIRST is the options-menu item that opens the settings dialog.
    shadowOf(activity).clickMenuItem(Menu.FIRST);
    form(R.id.EditCount).setText("6");
    form(R.id.ProPlus).setText("add ");
    // Clicking the Auto box turns it off from its default of 1.
    form(R.id.Auto).performClick();
    press(BUTTON_POSITIVE);
    assertEquals(0, activity.autoFlag);
    // launch builds a new activity, which reads the saved preferences.
    launch();
    assertEquals(6, activity.count);
    assertEquals(0, activity.autoFlag);
    assertEquals("add ", activity.proPlus);
    tap(R.id.Menu);
    form(R.id.EditCount).setText("3");
    // Cancel leaves the count at the 6 saved earlier.
    press(BUTTON_NEGATIVE);
    assertEquals(6, activity.count);
    tap(R.id.Menu);
    form(R.id.EditCount).setText("");
    form(R.id.EditDelay).setText("500");
    press(BUTTON_POSITIVE);
    launch();
    // Count and delay come back as 10 and 1000, not the 0 and 500 just entered, and auto reads 1
    // again.
    assertEquals(10, activity.count);
    assertEquals(1, activity.autoFlag);
    assertEquals(1000, activity.delay);
  }

  @Test
  public void exitQuestionFinishesOnOkOnly() {
    // The back key opens the exit question rather than finishing at once.
    activity.onBackPressed();
    press(BUTTON_NEGATIVE);
    assertFalse(activity.isFinishing());
    activity.onBackPressed();
    press(BUTTON_POSITIVE);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void abacusShowsTheDrillNumber() {
    tap(R.id.radio3);
    tap(R.id.Start);
    idle(activity.delay);
    Canvas canvas= new Canvas();
    activity.graphView.draw(canvas);
    ShadowCanvas drawn= shadowOf(canvas);
    // Same values as GraphView derives from height 143: beam 50.05, margin 7.15, bead 14.3.
    float beam= 143 * 0.35F, margin= 143 / 20F, bead= 14.3F;
    int shown= 0;
    for (int i= 0; i < drawn.getOvalPaintHistoryCount(); i++) {
      RectF oval= drawn.getDrawnOval(i).oval;
      // Width 300 puts the rods 30 apart, so rod 9 holds the ones and rod 7 the hundreds.
      int place= (int) Math.pow(10, 9 - Math.round(oval.centerX() / 30));
      // A five-bead counts only when its bottom touches the beam.
      shown+= Math.abs(oval.bottom - beam) < 0.5 ? 5 * place : 0;
      float below= (oval.top - beam - margin) / bead;
      // A lifted one-bead sits a whole number of beads below the bar; resting ones give 4.5, 3.5
      // and so on, so they are not counted.
      shown+= below >= 0 && Math.abs(below - Math.round(below)) < 0.1 ? place : 0;
    }
    assertEquals(activity.numberView.getText(), "" + shown);
  }

  @Test
  public void parseLeadingIntReadsTheLeadingNumber() {
    // Leading spaces are skipped and letters after the number are ignored.
    assertEquals(42, AbacusActivity.parseLeadingInt(" 42abc "));
    assertEquals(-17, AbacusActivity.parseLeadingInt("-17"));
    assertEquals(0, AbacusActivity.parseLeadingInt(""));
    assertEquals(0, AbacusActivity.parseLeadingInt("-"));
    // A bare sign, an empty text and a value beyond int range all give 0.
    assertEquals(0, AbacusActivity.parseLeadingInt("99999999999"));
  }

  @Test
  public void chooseLayoutSizeFollowsTheScreen() {
    RuntimeEnvironment.setQualifiers("w540dp-h960dp");
    assertEquals(1, activity.chooseLayoutSize());
    RuntimeEnvironment.setQualifiers("w900dp-h1400dp");
    // A larger screen picks size 3 and sets the graph to 860 by 798.
    assertEquals(3, activity.chooseLayoutSize());
    assertEquals(860, activity.graphWidth);
    assertEquals(798, activity.graphHeight);
  }
}
