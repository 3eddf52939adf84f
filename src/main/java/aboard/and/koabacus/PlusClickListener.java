/*
 * Stores mode 1 in the activity for later drills; no drill starts from this tap.
 */
package aboard.and.koabacus;

import android.view.View;

public class PlusClickListener implements View.OnClickListener {
  AbacusActivity activity;

  public PlusClickListener(AbacusActivity activity) {
    this.activity= activity;
  }

  public void onClick(View view) {
    activity.mode= 1;
  }
}
