/*
 * Selects mode 3, the drill of one multiplication pair, without starting it.
 */
package aboard.and.koabacus;

import android.view.View;

public class MulClickListener implements View.OnClickListener {
  AbacusActivity activity;

  public MulClickListener(AbacusActivity activity) {
    this.activity= activity;
  }

  public void onClick(View view) {
    activity.mode= 3;
  }
}
