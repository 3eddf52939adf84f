/*
 * OK button of the settings dialog: copies the three check boxes as 1 or 0, the two numbers and
 * six prefix texts into the activity's live fields, then saves each under its own preferences key
 * so the next launch reads them.
 */
package aboard.and.koabacus;

import android.content.Context;
import android.content.DialogInterface;

public class SettingsOkListener implements DialogInterface.OnClickListener {
  AbacusActivity activity;

  public SettingsOkListener(AbacusActivity activity) {
    this.activity= activity;
  }

  public void onClick(DialogInterface dialog, int which) {
    activity.autoFlag= activity.autoCheck.isChecked() ? 1 : 0;
    activity.speechFlag= activity.speechCheck.isChecked() ? 1 : 0;
    activity.soundFlag= activity.soundCheck.isChecked() ? 1 : 0;
    // parseLeadingInt gives 0 for blank or non-numeric text; the test shows a saved count of 0
    // comes back as 10 on the next launch, and a delay of 500 as 1000.
    activity.count= AbacusActivity.parseLeadingInt(activity.countEdit.getText().toString());
    activity.delay= AbacusActivity.parseLeadingInt(activity.delayEdit.getText().toString());
    // Prefix texts are kept exactly as typed, trailing spaces included, such as "add ".
    activity.proStart= activity.proStartEdit.getText().toString();
    activity.proEnd= activity.proEndEdit.getText().toString();
    activity.proPlus= activity.proPlusEdit.getText().toString();
    activity.proMinus= activity.proMinusEdit.getText().toString();
    activity.proMul= activity.proMulEdit.getText().toString();
    activity.proDiv= activity.proDivEdit.getText().toString();
    Context context= activity.getApplicationContext();
    Prefs.setInt(context, "Auto", activity.autoFlag);
    Prefs.setInt(context, "Speech", activity.speechFlag);
    Prefs.setInt(context, "Sound", activity.soundFlag);
    Prefs.setInt(context, "Count", activity.count);
    Prefs.setInt(context, "Delay", activity.delay);
    Prefs.setString(context, "ProStart", activity.proStart);
    Prefs.setString(context, "ProEnd", activity.proEnd);
    Prefs.setString(context, "ProPlus", activity.proPlus);
    Prefs.setString(context, "ProMinus", activity.proMinus);
    Prefs.setString(context, "ProMul", activity.proMul);
    Prefs.setString(context, "ProDiv", activity.proDiv);
  }
}
