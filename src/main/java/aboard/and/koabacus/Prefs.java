/*
 * Reads and writes single values in the app's default shared preferences, where a missing key
 * reads as 0 for ints and null for strings.
 */
package aboard.and.koabacus;

import android.content.Context;
import android.preference.PreferenceManager;

public class Prefs {
  public static int getInt(Context context, String key) {
    return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
  }

  public static String getString(Context context, String key) {
    return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
  }

  public static void setInt(Context context, String key, int value) {
    // commit writes to storage before returning, so a relaunch straight after sees the new value.
    PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).commit();
  }

  public static void setString(Context context, String key, String value) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
  }
}
