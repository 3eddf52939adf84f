/*
 * Cancel button of the settings dialog: dismisses it without reading the form, so nothing changes
 * or is saved.
 */
package aboard.and.koabacus;

import android.content.DialogInterface;

public class SettingsCancelListener implements DialogInterface.OnClickListener {
  AbacusActivity activity;

  public SettingsCancelListener(AbacusActivity activity) {
    this.activity= activity;
  }

  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
