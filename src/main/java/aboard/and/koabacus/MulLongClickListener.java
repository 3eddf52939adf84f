/*
 * Sets multiplication mode before startDrill so the drill uses it; returning true consumes the
 * press.
 */
package aboard.and.koabacus;

import android.view.View;

public class MulLongClickListener implements View.OnLongClickListener {
  AbacusActivity activity;

  public MulLongClickListener(AbacusActivity activity) {
    this.activity= activity;
  }

  public boolean onLongClick(View view) {
    activity.mode= 3;
    activity.startDrill();
    return true;
  }
}
