/*
 * Behaves exactly as SettingsCancelListener, dismissing the dialog, under its own type.
 */
package aboard.and.koabacus;

public class MenuSettingsCancelListener extends SettingsCancelListener {
  public MenuSettingsCancelListener(AbacusActivity activity) {
    super(activity);
  }
}
