/*
 * Makes later drill numbers 3 digits long; the abacus test relies on this setting.
 */
package aboard.and.koabacus;

import android.view.View;

public class Radio3ClickListener implements View.OnClickListener {
  AbacusActivity activity;

  public Radio3ClickListener(AbacusActivity activity) {
    this.activity= activity;
  }

  public void onClick(View view) {
    activity.digits= 3;
  }
}
