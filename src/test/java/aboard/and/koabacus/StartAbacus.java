/*
 * Replays a list of taps against a real activity and prints a line for the screen after each one.
 * Each token is either a dialog button, the settings menu, back, a field=text entry, a long:Name
 * press or a view name to click. After each tap the looper drains, and a running auto drill is
 * stepped one delay at a time until it ends.
 */
package aboard.and.koabacus;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

// The start: launches the app under Robolectric, its host here, and plays the taps given in the
// system property taps, printing each change of the screen.
@RunWith(RobolectricTestRunner.class)
public class StartAbacus {
  AbacusActivity activity;
  String screen= "";

  @Test
  public void start() throws Exception {
    activity= Robolectric.setupActivity(AbacusActivity.class);
    // Robolectric never calls the speech init listener, so it is fired here to set the language.
    shadowOf(activity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    show();
    // Tokens are split on runs of spaces; an empty property gives one empty token, which only
    // prints its marker.
    for (String tap : System.getProperty("taps", "").trim().split(" +")) {
      System.out.println("> " + tap);
      AlertDialog dialog= ShadowAlertDialog.getLatestAlertDialog();
      // Limit 2 keeps any later "=" inside the text that is set.
      String[] field= tap.split("=", 2);
      if (tap.equals("ok") || tap.equals("cancel")) {
        dialog.getButton(tap.equals("ok") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
      } else if (tap.equals("setting")) {
        shadowOf(activity).clickMenuItem(Menu.FIRST);
      } else if (tap.equals("back")) {
        activity.onBackPressed();
      } else if (field.length == 2) {
        ((TextView) view(dialog, field[0])).setText(field[1]);
      } else if (tap.startsWith("long:")) {
        view(dialog, tap.substring(5)).performLongClick();
      } else if (!tap.isEmpty()) {
        view(dialog, tap).performClick();
      }
      shadowOf(Looper.getMainLooper()).idle();
      show();
      // Only an auto drill advances by time; a manual drill waits for the next tap token.
      while (activity.tapState == 2 && activity.autoFlag == 1) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(activity.delay));
        show();
      }
    }
  }

  View view(AlertDialog dialog, String name) throws Exception {
    // Reflection on R.id turns the token into an id; an unknown name throws and ends the run.
    int id= R.id.class.getField(name).getInt(null);
    View view= activity.findViewById(id);
    // Views of the activity win over those of the dialog with the same id.
    return view != null ? view : dialog.findViewById(id);
  }

  void show() {
    AlertDialog dialog= ShadowAlertDialog.getLatestAlertDialog();
    String now= "number " + activity.numberView.getText() + " | count " + activity.countView.getText()
        + " | spoken " + shadowOf(activity.tts).getLastSpokenText()
        + (dialog != null && dialog.isShowing() ? " | dialog " + shadowOf(dialog).getTitle() : "")
        + (activity.isFinishing() ? " | finished" : "");
    // Prints only on change, so idle steps that alter nothing stay silent.
    if (!now.equals(screen)) {
      System.out.println(screen= now);
    }
  }
}
