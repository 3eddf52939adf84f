/*
 * Makes each later drill give 9 numbers by setting the activity's count.
 */
package aboard.and.koabacus;

import android.view.View;

public class NineClickListener implements View.OnClickListener {
  AbacusActivity activity;

  public NineClickListener(AbacusActivity activity) {
    this.activity= activity;
  }

  public void onClick(View view) {
    activity.count= 9;
  }
}
