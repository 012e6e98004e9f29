/*
 * Reads the wake settings from the default shared preferences through the application context, and
 * falls back to a default when a key is unset.
 */
package cz.jalmebex.wakeup.helper;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cz.jalmebex.wakeup.app.WakeUpApp;

public class PreferenceHelper {

  public static int getPort() {
    // The port is stored as a string and parsed, with 9 as the default. A non-numeric stored value
    // throws NumberFormatException.
    return Integer.valueOf(getPreferences().getString("port_number", String.valueOf(9)));
  }

  public static int getAttemptsNumber() {
    return getPreferences().getInt("attempts_number", 5);
  }

  public static int getSleepTime() {
    return getPreferences().getInt("sleep_time", 100);
  }

  private static SharedPreferences getPreferences() {
    return PreferenceManager.getDefaultSharedPreferences(WakeUpApp.getContext());
  }
}
