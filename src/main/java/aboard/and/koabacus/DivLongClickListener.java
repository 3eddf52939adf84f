/*
 * Sets division mode before startDrill so the new drill uses it; returning true consumes the
 * press.
 */
package aboard.and.koabacus;

import android.view.View;

public class DivLongClickListener implements View.OnLongClickListener {
  AbacusActivity activity;

  public DivLongClickListener(AbacusActivity activity) {
    this.activity= activity;
  }

  public boolean onLongClick(View view) {
    activity.mode= 4;
    activity.startDrill();
    return true;
  }
}
