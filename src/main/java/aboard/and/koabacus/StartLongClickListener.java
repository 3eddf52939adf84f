/*
 * Long press stops the drill; the test shows number and count reset to 0 and speech stopped.
 */
package aboard.and.koabacus;

import android.view.View;

public class StartLongClickListener implements View.OnLongClickListener {
  AbacusActivity activity;

  public StartLongClickListener(AbacusActivity activity) {
    this.activity= activity;
  }

  public boolean onLongClick(View view) {
    activity.stopDrill();
    return true;
  }
}
