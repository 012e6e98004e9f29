package a.a.a.a;

import android.content.Context;

import com.b.a.a_2;

/**
 * Stand-in for the crash-reporting set-up that WakeUpApp calls; that service is not to be had
 * here, so set-up does nothing and no report is ever sent.
 */
public class f {
  public static void a(Context context, a_2 kit) {
  }
}
