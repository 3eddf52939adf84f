/*
 * Tapping selects mode 4, the division drill, without starting it; a long press also starts one.
 */
package aboard.and.koabacus;

import android.view.View;

public class DivClickListener implements View.OnClickListener {
  AbacusActivity activity;

  public DivClickListener(AbacusActivity activity) {
    this.activity= activity;
  }

  public void onClick(View view) {
    activity.mode= 4;
  }
}
