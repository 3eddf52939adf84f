/*
 * Makes each later drill give 5 numbers by setting the activity's count.
 */
package aboard.and.koabacus;

import android.view.View;

public class FiveClickListener implements View.OnClickListener {
  AbacusActivity activity;

  public FiveClickListener(AbacusActivity activity) {
    this.activity= activity;
  }

  public void onClick(View view) {
    activity.count= 5;
  }
}
