/*
 * Behaves exactly as SettingsOkListener, storing and saving the form, under its own type.
 */
package aboard.and.koabacus;

public class MenuSettingsOkListener extends SettingsOkListener {
  public MenuSettingsOkListener(AbacusActivity activity) {
    super(activity);
  }
}
