/*
 * Runs a mental arithmetic drill on a portrait screen. Random numbers are shown as text, passed to
 * a graph view, and optionally spoken and clicked, while a running result is kept in
 * pendingAnswer. startDrill resets the counters; when autoFlag is 1, it and each nextNumber call
 * post a NumberRunnable after delay milliseconds. nextNumber ends the drill once pressCount
 * numbers have been shown, showAnswer reveals the result, and stopDrill cancels pending work. The
 * settings (mode, digits, count, delay, flags and prompt words) are shared fields, loaded from
 * Prefs in onCreate and shown in two identical settings dialogs.
 */
package aboard.and.koabacus;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mocoplex.adlib.AdlibActivity;
import com.mocoplex.adlib.AdlibConfig;

import java.util.Locale;
import java.util.Random;

public class AbacusActivity extends AdlibActivity {
  TextView numberView;
  TextView countView;
  
  Button fiveButton;
  Button sixButton;
  Button sevenButton;
  Button eightButton;
  Button nineButton;
  Button startButton;
  
  Button plusButton;
  Button minusButton;
  Button mulButton;
  Button divButton;
  Button menuButton;
  
  int tapCount;
  int lastTapIndex;
  
  long lastPressTime;
  long pressStartTime;

  int graphWidth, graphHeight;
  /**
   * autoFlag, speechFlag and soundFlag count as on only when equal to 1; every check in this class
   * compares against 1, so any other stored value means off.
   */
  int autoFlag;

  SoundPlayer soundPlayer;
  int soundIndex= 0;
  
  AudioManager audioManager;
  
  /**
   * tapState is 1 after onCreate, showAnswer or stopDrill, 2 from startDrill until the last
   * number, and 3 once every number has been shown and the answer is still hidden.
   */
  int tapState= 1;
  
  int screenMode= 0;
  
  GraphView graphView;
  
  public RadioButton radioButton1;
  public RadioButton radioButton2;
  public RadioButton radioButton3;
  public RadioButton radioButton4;
  public RadioButton radioButton5;
  public RadioButton radioButton6;

  TextToSpeech tts;
  Handler handler= new Handler();
  
  /**
   * pressCount is how many numbers one drill shows; pressIndex is how many have been shown so far.
   */
  int pressCount, pressIndex;
  int repeatCount, repeatIndex;
  /**
   * In nextNumber, mode 2 subtracts, 3 multiplies, anything above 3 divides, and anything below 2
   * adds.
   */
  final int initialMode= 1;
  /**
   * With d digits, nextNumber draws the first number (and each added or subtracted one) from
   * 10^(d-1) to 10^d - 1, for example 10 to 99 when d is 2.
   */
  int digits= 1;
  int mode= initialMode;
  
  PowerManager.WakeLock wakeLock;
  MenuItem settingMenuItem;
  
  // Settings
  int speechFlag, soundFlag;
  int count, delay;
  /**
   * Running result of the current drill, built up step by step in nextNumber and shown by
   * showAnswer.
   */
  int pendingAnswer;
  String proStart, proEnd, proPlus, proMinus, proMul, proDiv;

  public CheckBox autoCheck;
  public CheckBox speechCheck;
  public CheckBox soundCheck;
  EditText countEdit;
  EditText delayEdit;
  EditText proStartEdit;
  EditText proEndEdit;
  EditText proPlusEdit;
  EditText proMinusEdit;
  EditText proMulEdit;
  EditText proDivEdit;
  
  Random random= new Random();

  // Parses the leading integer of the text, stopping at the first non-digit
  public static int parseLeadingInt(String text) {
    String trimmed= text.trim();
    // Starting from "0" means text with no leading digits parses as 0 instead of throwing; extra
    // leading zeros do not change the value.
    String digits= "0";
    for (int i= 0; i < trimmed.length(); i++) {
      String ch= trimmed.substring(i, i + 1);
      if (ch.equals("0") || ch.equals("1") || ch.equals("2") || ch.equals("3") || ch.equals("4") || ch.equals("5") || ch.equals("6") || ch.equals("7") || ch.equals("8") || ch.equals("9")) {
        digits= digits + ch;
      } else if (ch.equals("-") && i == 0) {
        digits= "-0";
      } else {
        break;
      }
    }
    try {
      return Integer.parseInt(digits);
    } catch (NumberFormatException e) {
      // A number too large for an int gives 0, as text with no number does.
      return 0;
    }
  }

  // Picks the graph board size for the screen and returns the size class
  public int chooseLayoutSize() {
    WindowManager windowManager= (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    Display display= windowManager.getDefaultDisplay();
    int width= display.getWidth();
    int height= display.getHeight();
    int selected;
    // Portrait screens pick a size class by width; the landscape branch uses the same thresholds
    // on height, with width and height swapped.
    if (width < height) {
      if (width < 480) {
        graphWidth= 300;
        graphHeight= 143;
        selected= 0;
      } else if (width < 620) {
        graphWidth= 460;
        graphHeight= 300;
        selected= 1;
      } else if (width > 800 && height >= 1200) {
        graphWidth= 1230;
        graphHeight= 798;
        graphWidth= width - 40;
        selected= 3;
      } else {
        graphWidth= 615;
        graphHeight= 399;
        selected= 2;
      }
    } else {
      if (height < 480) {
        graphHeight= 300;
        graphWidth= 143;
        selected= 0;
      } else if (height < 620) {
        graphHeight= 460;
        graphWidth= 300;
        selected= 1;
      } else {
        graphHeight= 615;
        graphWidth= 399;
        selected= 2;
      }
    }
    return selected;
  }

  public int dpToPx(int dp) {
    // densityDpi over 160 gives the scale factor; at 480 dpi it is 3.0, so 50 dp becomes 150 px.
    // The cast drops any fraction.
    float density= getResources().getDisplayMetrics().densityDpi / 160.0F;
    return (int) (dp * density);
  }

  public int randomBelow(int limit) {
    // Random.nextInt throws for a bound below 1, so a zero or negative limit returns 0 instead.
    if (limit < 1) {
      return 0;
    }
    return random.nextInt(limit);
  }

  public void startDrill() {
    // Clears any delayed callbacks left from an earlier drill, so two timed chains never run at
    // once.
    handler.removeCallbacksAndMessages(null);
    // Multiplication and division drills use exactly two numbers: the starting value and one
    // operation.
    pressCount= mode > 2 ? 2 : count;
    pressIndex= 0;
    pendingAnswer= 0;
    tapState= 2;
    countView.setText("0");
    speak(proStart);
    // Only auto mode schedules the first number; otherwise nothing is posted and the next step
    // must be triggered from outside these methods.
    if (autoFlag == 1) {
      handler.postDelayed(new NumberRunnable(this), delay);
    }
  }

  public void nextNumber() {
    // Once pressCount numbers have been shown, the drill ends: the display shows "?", the graph is
    // set to 0, and no further callback is posted, which ends the timed chain.
    if (pressIndex >= pressCount) {
      tapState= 3;
      numberView.setText("?");
      graphView.setNumber(0);
      speak(proEnd);
      return;
    }
    int lowest= (int) Math.pow(10, digits - 1);
    // lowest plus a random value below 9 × lowest gives exactly d digits; with d = 1 that is 1 +
    // (0..8), so 1 to 9.
    int number= lowest + randomBelow(9 * lowest);
    String word= "";
    if (pressIndex == 0) {
      // The first number starts the running result and has no operator word.
      pendingAnswer= number;
    } else if (mode > 2) {
      // The operand is redrawn as 1 to 9 whatever digits is, so randomBelow never gets a zero
      // bound and division never divides by zero.
      number= 1 + randomBelow(9);
      // Division is integer division and truncates: 7 then ÷ 2 leaves 3.
      pendingAnswer= mode == 3 ? pendingAnswer * number : pendingAnswer / number;
      word= mode == 3 ? proMul : proDiv;
    } else if (mode == 2 && number <= pendingAnswer) {
      pendingAnswer-= number;
      word= proMinus;
    } else {
      pendingAnswer+= number;
      word= proPlus;
    }
    pressIndex++;
    // The shown and spoken text is the operator word followed by the number, such as "plus 5"; the
    // default words end in a space for this reason.
    numberView.setText(word + number);
    countView.setText("" + pressIndex);
    graphView.setNumber(number);
    speak(word + number);
    if (soundFlag == 1) {
      // Index 0 is the click sound loaded in onCreate.
      soundPlayer.play(0);
    }
    if (autoFlag == 1) {
      handler.postDelayed(new NumberRunnable(this), delay);
    }
  }

  public void showAnswer() {
    tapState= 1;
    // Reveals the result and sets tapState back to 1, so a new drill can start.
    numberView.setText("" + pendingAnswer);
    graphView.setNumber(pendingAnswer);
    speak("" + pendingAnswer);
  }

  public void stopDrill() {
    handler.removeCallbacksAndMessages(null);
    // Stops any speech still queued; speak adds to the queue rather than interrupting, so without
    // this, old prompts would keep playing.
    tts.stop();
    tapState= 1;
    numberView.setText("0");
    countView.setText("0");
    graphView.setNumber(0);
  }

  void speak(String text) {
    if (speechFlag == 1) {
      // QUEUE_ADD plays this text after whatever is already being spoken, so the start prompt and
      // the first number are heard in order.
      tts.speak(text, TextToSpeech.QUEUE_ADD, null);
    }
  }

  public void showSettingsDialog() {
    AlertDialog.Builder builder= new AlertDialog.Builder(this);
    // Each call inflates a fresh form and stores its views in the activity fields, replacing the
    // views of any earlier dialog. The Ok and Cancel listeners receive only the activity.
    View form= View.inflate(this, R.layout.setting, null);

    autoCheck= (CheckBox) form.findViewById(R.id.Auto);
    speechCheck= (CheckBox) form.findViewById(R.id.Speech);
    soundCheck= (CheckBox) form.findViewById(R.id.Sound);
    countEdit= (EditText) form.findViewById(R.id.EditCount);
    delayEdit= (EditText) form.findViewById(R.id.EditDelay);
    proStartEdit= (EditText) form.findViewById(R.id.ProStart);
    proEndEdit= (EditText) form.findViewById(R.id.ProEnd);
    proPlusEdit= (EditText) form.findViewById(R.id.ProPlus);
    proMinusEdit= (EditText) form.findViewById(R.id.ProMinus);
    proMulEdit= (EditText) form.findViewById(R.id.ProMul);
    proDivEdit= (EditText) form.findViewById(R.id.ProDiv);

    // Boxes start unchecked, so only settings equal to 1 need setting.
    if (autoFlag == 1) {
      autoCheck.setChecked(true);
    }
    if (speechFlag == 1) {
      speechCheck.setChecked(true);
    }
    if (soundFlag == 1) {
      soundCheck.setChecked(true);
    }

    countEdit.setText("" + count);
    delayEdit.setText("" + delay);
    proStartEdit.setText(proStart);
    proEndEdit.setText(proEnd);
    proPlusEdit.setText(proPlus);
    proMinusEdit.setText(proMinus);
    proMulEdit.setText(proMul);
    proDivEdit.setText(proDiv);

    builder.setTitle("Setting");
    builder.setView(form);
    builder.setPositiveButton("Ok", new SettingsOkListener(this));
    builder.setNegativeButton("Cancel", new SettingsCancelListener(this));
    builder.show();
  }

  protected void configureAdlib() {
    AdlibConfig.getInstance().bindPlatform("ADMOB", "aboard.and.koabacus.ads.SubAdlibAdViewAdmob");
    // The ad key is chosen from the language of the resource configuration, which is a different
    // check from the exact "ko_KR" locale string used for the prompt defaults in onCreate.
    if (getResources().getConfiguration().locale.getLanguage().equals("ko")) {
      this.setAdlibKey("YOUR_ADLIB_KEY_KO");
      Log.i("Locale", "ko");
    } else {
      this.setAdlibKey("YOUR_ADLIB_KEY");
      Log.i("Locale", "ex");
    }
  }

  @Override
  public void onBackPressed() {
    LayoutInflater inflater= (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
    View form= inflater.inflate(R.layout.alert, null);
    AlertDialog.Builder builder= new AlertDialog.Builder(this);
    builder.setTitle("Program Alert");
    builder.setMessage("Exit?");
    builder.setView(form);
    builder.setPositiveButton("Ok", new ExitOkListener(this));
    builder.setNegativeButton("Cancel", new ExitCancelListener(this));
    AlertDialog dialog= builder.show();
    // getIdentifier returns 0 when no resource of that name exists, findViewById then finds
    // nothing, and the null check skips the recolouring.
    int dividerId= dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
    View dividerView= dialog.findViewById(dividerId);
    if (dividerView != null) {
      dividerView.setBackgroundColor(Color.DKGRAY);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The screen is fixed to portrait; the landscape branch of chooseLayoutSize still handles a
    // display whose size reads wider than tall.
    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    setContentView(R.layout.activity_abacus);

    String loc= Locale.getDefault().toString();

    soundFlag= Prefs.getInt(getApplicationContext(), "Sound");
    autoFlag= Prefs.getInt(getApplicationContext(), "Auto");
    speechFlag= Prefs.getInt(getApplicationContext(), "Speech");
    count= Prefs.getInt(getApplicationContext(), "Count");
    // A stored count below 1 resets count and all three flags together, so they start at 10 and
    // on.
    if (count < 1) {
      autoFlag= 1;
      speechFlag= 1;
      soundFlag= 1;
      count= 10;
    }
    delay= Prefs.getInt(getApplicationContext(), "Delay");
    // The delay between timed numbers is at least one second; smaller stored values are raised to
    // 1000 ms.
    if (delay < 1000) {
       delay= 1000;
    }

    proStart= Prefs.getString(getApplicationContext(), "ProStart");
    // Each prompt word falls back to a default only when Prefs returns null; the Korean defaults
    // apply only when the locale string is exactly "ko_KR".
    if (proStart == null) {
      if (loc.equals("ko_KR")) {
        proStart= "시작합니다 ";
      } else {
        proStart= "start";
      }
    }
    proEnd= Prefs.getString(getApplicationContext(), "ProEnd");
    if (proEnd == null) {
      if (loc.equals("ko_KR")) {
        proEnd= "종료합니다 ";
      } else {
        proEnd= "end";
      }
    }
    proPlus= Prefs.getString(getApplicationContext(), "ProPlus");
    if (proPlus == null) {
      if (loc.equals("ko_KR")) {
        proPlus= "더하기 ";
      } else {
        proPlus= "plus ";
      }
    }
    proMinus= Prefs.getString(getApplicationContext(), "ProMinus");
    if (proMinus == null) {
      if (loc.equals("ko_KR")) {
        proMinus= "빼기 ";
      } else {
        proMinus= "minus ";
      }
    }


    proMul= Prefs.getString(getApplicationContext(), "ProMul");
    if (proMul == null) {
      if (loc.equals("ko_KR")) {
        proMul= "곱하기 ";
      } else {
        proMul= "Multiplication ";
      }
    }
    proDiv= Prefs.getString(getApplicationContext(), "ProDiv");
    if (proDiv == null) {
      if (loc.equals("ko_KR")) {
        proDiv= "나누기 ";
      } else {
        proDiv= "Division ";
      }
    }

    LinearLayout adlib= (LinearLayout) findViewById(R.id.adlib);
    ViewGroup.LayoutParams adlibParams= adlib.getLayoutParams();
    WindowManager windowManager= (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    Display display= windowManager.getDefaultDisplay();
    // The ad container is 50 dp tall on displays under 800 px wide and 100 dp otherwise, converted
    // to pixels by dpToPx.
    if (display.getWidth() < 800) {
      adlibParams.height= dpToPx(50);
    } else {
      adlibParams.height= dpToPx(100);
    }
    adlib.setLayoutParams(adlibParams);

    // This must run before the graph board is sized below, because it sets graphWidth and
    // graphHeight.
    screenMode= chooseLayoutSize();

    audioManager= (AudioManager) getSystemService(Context.AUDIO_SERVICE);

    numberView= (TextView) findViewById(R.id.number);
    countView= (TextView) findViewById(R.id.count);
    numberView.setText("0");
    countView.setText("0");
    
    tapState= 1;
    
    graphView= new GraphView (this, this);

    FrameLayout graphBoard= (FrameLayout) findViewById(R.id.GraphBoard);
    ViewGroup.LayoutParams graphParams= graphBoard.getLayoutParams();
    graphParams.width= graphWidth;
    graphParams.height= graphHeight;
    graphBoard.setLayoutParams(graphParams);
    graphBoard.addView(graphView);
    
    radioButton1= (RadioButton) findViewById(R.id.radio1);
    radioButton1.setOnClickListener(new Radio1ClickListener(this));
    
    radioButton2= (RadioButton) findViewById(R.id.radio2);
    radioButton2.setOnClickListener(new Radio2ClickListener(this));

    radioButton3= (RadioButton) findViewById(R.id.radio3);
    radioButton3.setOnClickListener(new Radio3ClickListener(this));
    
    radioButton4= (RadioButton) findViewById(R.id.radio4);
    radioButton4.setOnClickListener(new Radio4ClickListener(this));

    radioButton5= (RadioButton) findViewById(R.id.radio5);
    radioButton5.setOnClickListener(new Radio5ClickListener(this));

    radioButton6= (RadioButton) findViewById(R.id.radio6);
    radioButton6.setOnClickListener(new Radio6ClickListener(this));
    
    menuButton= (Button)findViewById(R.id.Menu);
    menuButton.setOnClickListener(new MenuClickListener(this));

    plusButton= (Button)findViewById(R.id.Plus);
    plusButton.setOnClickListener(new PlusClickListener(this));

    minusButton= (Button)findViewById(R.id.Minus);
    minusButton.setOnClickListener(new MinusClickListener(this));
    minusButton.setOnLongClickListener(new MinusLongClickListener(this));

    mulButton= (Button)findViewById(R.id.Mul);
    mulButton.setOnClickListener(new MulClickListener(this));
    mulButton.setOnLongClickListener(new MulLongClickListener(this));


    divButton= (Button)findViewById(R.id.Div);
    divButton.setOnClickListener(new DivClickListener(this));
    divButton.setOnLongClickListener(new DivLongClickListener(this));

    fiveButton= (Button)findViewById(R.id.five);
    fiveButton.setOnClickListener(new FiveClickListener(this));
    
    sixButton= (Button)findViewById(R.id.six);
    sixButton.setOnClickListener(new SixClickListener(this));

    sevenButton= (Button)findViewById(R.id.seven);
    sevenButton.setOnClickListener(new SevenClickListener(this));

    eightButton= (Button)findViewById(R.id.eight);
    eightButton.setOnClickListener(new EightClickListener(this));

    nineButton= (Button)findViewById(R.id.nine);
    nineButton.setOnClickListener(new NineClickListener(this));

    startButton= (Button)findViewById(R.id.Start);
    startButton.setOnClickListener(new StartClickListener(this));

    menuButton.setOnLongClickListener(new MenuLongClickListener(this));
    startButton.setOnLongClickListener(new StartLongClickListener(this));

    // The speech engine starts asynchronously; its init listener gets the activity.
    tts= new TextToSpeech(this, new TtsInitListener(this));
    
    soundIndex= 0;
    soundPlayer= new SoundPlayer(this, getApplicationContext());
    soundPlayer.init();
    // soundIndex++ loads the click into slot 0, the slot nextNumber plays, and leaves soundIndex
    // at 1.
    soundPlayer.load(soundIndex++, R.raw.click);
    
    configureAdlib();
    setAdsContainer(R.id.ads);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    boolean result= super.onCreateOptionsMenu(menu);
    // Menu.FIRST is the id that onMenuItemSelected matches to open the settings dialog.
    settingMenuItem= menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, "Setting");
    return result;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // tts is released only when set; after cleanup, killProcess ends the whole app process, not
    // just this activity.
    if (tts != null) {
      tts.stop();
      tts.shutdown();
    }
    soundPlayer.release();
    android.os.Process.killProcess(android.os.Process.myPid());
  }

  @Override
  public boolean onMenuItemSelected(int featureId, MenuItem item) {
    super.onMenuItemSelected(featureId, item);
            switch(item.getItemId()) {
            // Builds the same settings form as showSettingsDialog, but with the menu variants of
            // the Ok and Cancel listeners.
            case Menu.FIRST: {
              AlertDialog.Builder builder= new AlertDialog.Builder(this);
              View form= View.inflate(this, R.layout.setting, null);

              autoCheck= (CheckBox) form.findViewById(R.id.Auto);
              speechCheck= (CheckBox) form.findViewById(R.id.Speech);
              soundCheck= (CheckBox) form.findViewById(R.id.Sound);
              countEdit= (EditText) form.findViewById(R.id.EditCount);
              delayEdit= (EditText) form.findViewById(R.id.EditDelay);
              proStartEdit= (EditText) form.findViewById(R.id.ProStart);
              proEndEdit= (EditText) form.findViewById(R.id.ProEnd);
              proPlusEdit= (EditText) form.findViewById(R.id.ProPlus);
              proMinusEdit= (EditText) form.findViewById(R.id.ProMinus);
              proMulEdit= (EditText) form.findViewById(R.id.ProMul);
              proDivEdit= (EditText) form.findViewById(R.id.ProDiv);


              if (autoFlag == 1) {
                autoCheck.setChecked(true);
              }
              if (speechFlag == 1) {
                speechCheck.setChecked(true);
              }
              if (soundFlag == 1) {
                soundCheck.setChecked(true);
              }

              countEdit.setText("" + count);
              delayEdit.setText("" + delay);
              proStartEdit.setText(proStart);
              proEndEdit.setText(proEnd);
              proPlusEdit.setText(proPlus);
              proMinusEdit.setText(proMinus);
              proMulEdit.setText(proMul);
              proDivEdit.setText(proDiv);

              builder.setTitle("Setting");
              builder.setView(form);
              builder.setPositiveButton("Ok", new MenuSettingsOkListener(this));
              builder.setNegativeButton("Cancel", new MenuSettingsCancelListener(this));
              builder.show();
              break;
            }
            }
    // Returns true for every item, so the selection counts as handled even when the id is not
    // Menu.FIRST.
    return true;
  }

  @Override
  public void onPause() {
    super.onPause();
    // Releases the lock taken in onResume; each resume creates a new lock, so every acquire is
    // paired with this release.
    wakeLock.release();
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override
  public void onResume() {
    super.onResume();
    PowerManager powerManager= (PowerManager) getSystemService(Context.POWER_SERVICE);
    // A dim screen wake lock keeps the display on, dimmed, while the activity is in the
    // foreground, so a timed drill is not cut off by screen timeout.
    wakeLock= powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
    wakeLock.acquire();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // Only the framework's view state is saved; drill fields such as pendingAnswer and pressIndex
    // are not kept in outState.
    super.onSaveInstanceState(outState);
  }

}
