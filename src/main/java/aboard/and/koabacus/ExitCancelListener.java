/*
 * Cancel button of the exit question: closes the dialog and leaves the activity running.
 */
package aboard.and.koabacus;

import android.content.DialogInterface;

public class ExitCancelListener implements DialogInterface.OnClickListener {
  AbacusActivity activity;

  public ExitCancelListener(AbacusActivity activity) {
    this.activity= activity;
  }

  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
