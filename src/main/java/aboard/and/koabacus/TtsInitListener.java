/*
 * Once the speech engine reports success, sets its language to the device's default locale; any
 * other status leaves the language unchanged.
 */
package aboard.and.koabacus;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

public class TtsInitListener implements TextToSpeech.OnInitListener {
  AbacusActivity activity;

  public TtsInitListener(AbacusActivity activity) {
    this.activity= activity;
  }

  public void onInit(int status) {
    if (status == TextToSpeech.SUCCESS) {
      activity.tts.setLanguage(Locale.getDefault());
    }
  }
}
