/*
 * A tap on the menu button opens the settings dialog, whose OK and Cancel buttons decide what is
 * saved.
 */
package aboard.and.koabacus;

import android.view.View;

public class MenuClickListener implements View.OnClickListener {
  AbacusActivity activity;

  public MenuClickListener(AbacusActivity activity) {
    this.activity= activity;
  }

  public void onClick(View view) {
    activity.showSettingsDialog();
  }
}
