/*
 * OK button of the exit question: finishes the activity, which the test shows only this button
 * does.
 */
package aboard.and.koabacus;

import android.content.DialogInterface;

public class ExitOkListener implements DialogInterface.OnClickListener {
  AbacusActivity activity;

  public ExitOkListener(AbacusActivity activity) {
    this.activity= activity;
  }

  public void onClick(DialogInterface dialog, int which) {
    activity.finish();
  }
}
