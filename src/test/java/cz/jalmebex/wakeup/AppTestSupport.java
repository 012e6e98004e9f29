/*
 * Holds the helpers the Robolectric tests share. startMain builds MainActivity through its full
 * lifecycle, and await steps the main looper until a condition holds. insert and count reach the
 * devices' provider through the application's ContentResolver. row waits until the list has laid
 * out a given child.
 */
package cz.jalmebex.wakeup;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import cz.jalmebex.wakeup.db.ComputerContract;
import cz.jalmebex.wakeup.ui.activity.MainActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android would and waits for what its loaders deliver on other threads. */
public final class AppTestSupport {
  private AppTestSupport() {
  }

  public static MainActivity startMain() {
    final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Returns only once the loading view is GONE, so callers see the result of the first query
    // rather than the loading state.
    await(() -> activity.findViewById(R.id.loading).getVisibility() == View.GONE);
    return activity;
  }

  /** Runs the main looper until the condition holds, for at most five seconds. */
  public static void await(BooleanSupplier condition) {
    final long end = System.currentTimeMillis() + 5000;
    while (!condition.getAsBoolean()) {
      // The deadline is checked only while the condition is still false, so a condition that
      // already holds passes however late it is checked.
      assertTrue("timed out", System.currentTimeMillis() < end);
      // Each pass moves the looper clock on 10 ms and then sleeps 5 ms of real time, which gives
      // background threads time to post their results.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
      try {
        Thread.sleep(5);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  public static Uri insert(String name, String mac, String domain, int port) {
    final ContentValues values = new ContentValues();
    values.put(ComputerContract.NAME, name);
    values.put(ComputerContract.MAC, mac);
    values.put(ComputerContract.DOMAIN, domain);
    values.put(ComputerContract.PORT, port);
    // Goes through the app's ContentResolver, so the insert reaches the provider and notifies
    // observers just as the app's own writes do.
    return RuntimeEnvironment.getApplication().getContentResolver()
        .insert(ComputerContract.CONTENT_URI, values);
  }

  public static int count(Uri uri, String selection, String... args) {
    try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
        .query(uri, null, selection, args, null)) {
      // Only the row count is read, and try-with-resources closes the cursor on return.
      return c.getCount();
    }
  }

  /** The list's row at the position, laid out as the screen shows it. */
  public static View row(MainActivity activity, int position) {
    final ListView list = activity.findViewById(R.id.list);
    // A ListView holds children only for rows it has laid out, so position counts from the first
    // visible row, not from the start of the adapter.
    await(() -> list.getChildCount() > position);
    return list.getChildAt(position);
  }
}
