/*
 * Starts Crashlytics through Fabric when the process starts, and keeps the application as a static
 * Context for helpers such as PreferenceHelper.
 */
package cz.jalmebex.wakeup.app;

import android.app.Application;
import android.content.Context;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class WakeUpApp extends Application {

  private static Context appContext;

  /**
   * Returns null until onCreate has run.
   */
  public static Context getContext() {
    return appContext;
  }

  @Override
  public void onCreate() {
    super.onCreate();

    Fabric.with(this, new Crashlytics());

    appContext = this;
  }
}
