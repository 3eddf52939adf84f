/*
 * Selects mode 2, the subtraction drill, without starting one; a long press starts it.
 */
package aboard.and.koabacus;

import android.view.View;

public class MinusClickListener implements View.OnClickListener {
  AbacusActivity activity;

  public MinusClickListener(AbacusActivity activity) {
    this.activity= activity;
  }

  public void onClick(View view) {
    activity.mode= 2;
  }
}
