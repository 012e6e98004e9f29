/*
 * Starts the app from nothing and checks the main screen before and after a device is inserted. It
 * covers the application class, the empty state with its text and top drawable and the add button,
 * then the first row taking the empty view's place.
 */
package cz.jalmebex.wakeup;

import static cz.jalmebex.wakeup.AppTestSupport.insert;
import static cz.jalmebex.wakeup.AppTestSupport.row;
import static cz.jalmebex.wakeup.AppTestSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import cz.jalmebex.wakeup.app.WakeUpApp;
import cz.jalmebex.wakeup.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

  @Test
  public void showsEmptyStateThenInsertedComputer() {
    final MainActivity activity = startMain();
    assertTrue(RuntimeEnvironment.getApplication() instanceof WakeUpApp);
    assertNotNull(WakeUpApp.getContext());
    final TextView empty = activity.findViewById(R.id.empty);
    assertEquals(View.VISIBLE, empty.getVisibility());
    assertEquals("No computers yet", empty.getText().toString());
    // Index 1 of getCompoundDrawables is the top drawable, so the empty text must carry an image
    // above it.
    assertNotNull(empty.getCompoundDrawables()[1]);
    assertNotNull(activity.findViewById(R.id.fab_add_device));

    // The insert happens after startMain, so this relies on the list reloading on the provider's
    // change, which is why row waits for the child.
    insert("Desktop", "0A1B2C3D4E5F", "127.0.0.1", 9);
    final View row = row(activity, 0);
    assertEquals("Desktop", ((TextView) row.findViewById(R.id.device_name)).getText().toString());
    assertEquals("0A:1B:2C:3D:4E:5F",
        ((TextView) row.findViewById(R.id.device_mac)).getText().toString());
    // Once a row exists the empty view is GONE.
    assertEquals(View.GONE, empty.getVisibility());
  }
}
