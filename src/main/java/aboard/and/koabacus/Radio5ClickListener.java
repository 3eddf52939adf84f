/*
 * Makes later drill numbers 5 digits long, the length the drill uses for each number.
 */
package aboard.and.koabacus;

import android.view.View;

public class Radio5ClickListener implements View.OnClickListener {
  AbacusActivity activity;

  public Radio5ClickListener(AbacusActivity activity) {
    this.activity= activity;
  }

  public void onClick(View view) {
    activity.digits= 5;
  }
}
