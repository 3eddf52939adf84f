/*
 * Long press opens the options menu; returning true stops the same press from also opening
 * settings.
 */
package aboard.and.koabacus;

import android.view.View;

public class MenuLongClickListener implements View.OnLongClickListener {
  AbacusActivity activity;

  public MenuLongClickListener(AbacusActivity activity) {
    this.activity= activity;
  }

  public boolean onLongClick(View view) {
    activity.openOptionsMenu();
    return true;
  }
}
