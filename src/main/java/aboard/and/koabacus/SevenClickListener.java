/*
 * Makes each later drill give 7 numbers by setting the activity's count.
 */
package aboard.and.koabacus;

import android.view.View;

public class SevenClickListener implements View.OnClickListener {
  AbacusActivity activity;

  public SevenClickListener(AbacusActivity activity) {
    this.activity= activity;
  }

  public void onClick(View view) {
    activity.count= 7;
  }
}
