/*
 * Makes each later drill give 8 numbers, as the test with the eight button shows.
 */
package aboard.and.koabacus;

import android.view.View;

public class EightClickListener implements View.OnClickListener {
  AbacusActivity activity;

  public EightClickListener(AbacusActivity activity) {
    this.activity= activity;
  }

  public void onClick(View view) {
    activity.count= 8;
  }
}
