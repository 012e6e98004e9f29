package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

/**
 * Stand-in for the Fabric crash-reporting set-up that WakeUpApp calls; that service is not to be
 * had here, so set-up does nothing and no report is ever sent.
 */
public class Fabric {
  /**
   * Unlike the real Fabric.with, which starts the kits it is given, this ignores the kit.
   */
  public static void with(Context context, Crashlytics kit) {
  }
}
