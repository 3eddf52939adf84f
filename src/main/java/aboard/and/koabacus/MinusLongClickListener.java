/*
 * Sets subtraction mode before startDrill so the drill uses it; the test shows its running total
 * never drops below zero.
 */
package aboard.and.koabacus;

import android.view.View;

public class MinusLongClickListener implements View.OnLongClickListener {
  AbacusActivity activity;

  public MinusLongClickListener(AbacusActivity activity) {
    this.activity= activity;
  }

  public boolean onLongClick(View view) {
    activity.mode= 2;
    activity.startDrill();
    return true;
  }
}
