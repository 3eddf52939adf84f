/*
 * Start tap: in state 1 it starts a drill and in state 3 it shows the answer; otherwise it steps
 * one number, but only when auto is off.
 */
package aboard.and.koabacus;

import android.view.View;

public class StartClickListener implements View.OnClickListener {
  AbacusActivity activity;

  public StartClickListener(AbacusActivity activity) {
    this.activity= activity;
  }

  public void onClick(View view) {
    if (activity.tapState == 1) {
      activity.startDrill();
    } else if (activity.tapState == 3) {
      activity.showAnswer();
    } else if (activity.autoFlag != 1) {
      activity.nextNumber();
    }
  }
}
