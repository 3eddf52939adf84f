/*
 * Makes later drill numbers 4 digits long, which the test checks on every shown number.
 */
package aboard.and.koabacus;

import android.view.View;

public class Radio4ClickListener implements View.OnClickListener {
  AbacusActivity activity;

  public Radio4ClickListener(AbacusActivity activity) {
    this.activity= activity;
  }

  public void onClick(View view) {
    activity.digits= 4;
  }
}
