/*
 * Makes each later drill give 6 numbers by setting the activity's count.
 */
package aboard.and.koabacus;

import android.view.View;

public class SixClickListener implements View.OnClickListener {
  AbacusActivity activity;

  public SixClickListener(AbacusActivity activity) {
    this.activity= activity;
  }

  public void onClick(View view) {
    activity.count= 6;
  }
}
