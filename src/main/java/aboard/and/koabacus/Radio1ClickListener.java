/*
 * Makes later drill numbers 1 digit long; the radio4 test shows this field sets each number's
 * length.
 */
package aboard.and.koabacus;

import android.view.View;

public class Radio1ClickListener implements View.OnClickListener {
  AbacusActivity activity;

  public Radio1ClickListener(AbacusActivity activity) {
    this.activity= activity;
  }

  public void onClick(View view) {
    activity.digits= 1;
  }
}
