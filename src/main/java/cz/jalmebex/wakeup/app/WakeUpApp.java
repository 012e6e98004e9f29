package cz.jalmebex.wakeup.app;

import a.a.a.a.f;

import android.app.Application;
import android.content.Context;

import com.b.a.a_2;

public class WakeUpApp extends Application {

  private static Context appContext;

  public static Context getContext() {
    return appContext;
  }

  @Override
  public void onCreate() {
    super.onCreate();

    f.a(this, new a_2());

    // Until this runs, getContext returns null for the preference helpers.
    appContext = this;
  }
}
