/*
 * Each run advances the activity's drill by one number through nextNumber.
 */
package aboard.and.koabacus;

public class NumberRunnable implements Runnable {
  AbacusActivity activity;

  public NumberRunnable(AbacusActivity activity) {
    this.activity= activity;
  }

  public void run() {
    activity.nextNumber();
  }
}
