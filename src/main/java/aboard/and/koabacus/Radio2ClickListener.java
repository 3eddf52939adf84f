/*
 * Makes later drill numbers 2 digits long, the length the drill uses for each number.
 */
package aboard.and.koabacus;

import android.view.View;

public class Radio2ClickListener implements View.OnClickListener {
  AbacusActivity activity;

  public Radio2ClickListener(AbacusActivity activity) {
    this.activity= activity;
  }

  public void onClick(View view) {
    activity.digits= 2;
  }
}
