/*
 * Drives the device dialog's add, edit, delete and cancel flows through MainActivity as a user
 * would. It checks both the dialog widgets and the rows the provider holds afterwards. Each test
 * starts with startMain and opens a dialog by clicking the add button or the first list row. It
 * then fills fields, presses a MaterialDialog action and lets the main looper run before it
 * asserts. Dialogs are picked up through ShadowDialog, which tracks the most recently shown one.
 */
package cz.jalmebex.wakeup;

import static cz.jalmebex.wakeup.AppTestSupport.await;
import static cz.jalmebex.wakeup.AppTestSupport.count;
import static cz.jalmebex.wakeup.AppTestSupport.idle;
import static cz.jalmebex.wakeup.AppTestSupport.insert;
import static cz.jalmebex.wakeup.AppTestSupport.row;
import static cz.jalmebex.wakeup.AppTestSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import cz.jalmebex.wakeup.db.ComputerContract;
import cz.jalmebex.wakeup.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The device dialogs, opened and filled in as a user does. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDialogTest {

  private MaterialDialog openNewDeviceDialog(MainActivity activity) {
    activity.findViewById(R.id.fab_add_device).performClick();
    return latestDialog();
  }

  private MaterialDialog openEditDialog(MainActivity activity) {
    final ListView list = activity.findViewById(R.id.list);
    // Passes the row view, its position and its adapter id, the same values a real tap on row 0
    // gives the list's item click listener.
    list.performItemClick(row(activity, 0), 0, list.getItemIdAtPosition(0));
    return latestDialog();
  }

  private static MaterialDialog latestDialog() {
    // The dialog is shown by a fragment transaction that runs after the click returns, so the test
    // waits for it. The isShowing check keeps an earlier dialog that has already closed from being
    // picked up.
    await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    return (MaterialDialog) ShadowDialog.getLatestDialog();
  }

  private static EditText field(MaterialDialog dialog, int id) {
    // The form fields live in the dialog's custom view, so lookups go through getCustomView.
    return dialog.getCustomView().findViewById(id);
  }

  /** Types the text one key at a time at the cursor, as a keyboard does. */
  static void type(EditText field, String text) {
    for (char c : text.toCharArray()) {
      // Inserting at the selection start, rather than calling setText, fires one text change per
      // character. A TextWatcher such as the MAC formatter then reacts to each key and can move
      // the cursor.
      field.getText().insert(field.getSelectionStart(), String.valueOf(c));
    }
  }

  private static void press(MaterialDialog dialog, DialogAction action) {
    dialog.getActionButton(action).performClick();
    // A button click can post the save, the dismissal or a new dialog to the main looper, and
    // idling runs those before the test looks.
    idle();
  }

  private static Cursor rows() {
    return RuntimeEnvironment.getApplication().getContentResolver()
        .query(ComputerContract.CONTENT_URI, null, null, null, null);
  }

  private static int rowCount() {
    return count(ComputerContract.CONTENT_URI, null);
  }

  /**
   * Reads a TextView of the first list row, waiting for that row to be laid out first.
   */
  private static String text(MainActivity activity, int id) {
    return ((TextView) row(activity, 0).findViewById(id)).getText().toString();
  }

  @Test
  public void addDevice() {
    final MainActivity activity = startMain();
    final MaterialDialog dialog = openNewDeviceDialog(activity);
    assertEquals("New device", dialog.getTitleView().getText().toString());
    // A new device starts with the broadcast address and a port default, which comes out as 9 when
    // no port preference is stored.
    assertEquals("255.255.255.255", field(dialog, R.id.device_address).getText().toString());
    assertEquals("9", field(dialog, R.id.device_port).getText().toString());

    field(dialog, R.id.device_name).setText("Desktop");
    // Typed rather than set, so the MAC watcher turns 0a1b2c3d4e5f into upper-case pairs joined by
    // colons.
    type(field(dialog, R.id.device_mac), "0a1b2c3d4e5f");
    press(dialog, DialogAction.POSITIVE);

    assertFalse(dialog.isShowing());
    assertEquals("Desktop", text(activity, R.id.device_name));
    assertEquals("0A:1B:2C:3D:4E:5F", text(activity, R.id.device_mac));
    try (Cursor c = rows()) {
      c.moveToFirst();
      // The stored value has no colons; they exist only in the field and in the row's display.
      assertEquals("0A1B2C3D4E5F", c.getString(c.getColumnIndex(ComputerContract.MAC)));
      assertEquals(9, c.getInt(c.getColumnIndex(ComputerContract.PORT)));
    }
  }

  @Test
  public void newDeviceDialogTakesPortFromPreference() {
    // commit writes at once, so the string preference 7 is in place before the activity starts and
    // reads it.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("port_number", "7").commit();
    final MaterialDialog dialog = openNewDeviceDialog(startMain());
    assertEquals("7", field(dialog, R.id.device_port).getText().toString());
  }

  @Test
  public void formErrorKeepsDialogOpenAndSavesNothing() {
    final MaterialDialog dialog = openNewDeviceDialog(startMain());
    field(dialog, R.id.device_name).setText("Desktop");
    // Four digits fail the twelve-digit rule while the name is valid, so the MAC field is the
    // first bad field and gets both the error and the focus.
    type(field(dialog, R.id.device_mac), "0A1B");
    press(dialog, DialogAction.POSITIVE);

    final EditText mac = field(dialog, R.id.device_mac);
    assertEquals("Enter a MAC address of 12 hex digits", mac.getError().toString());
    assertTrue(mac.hasFocus());
    assertTrue(dialog.isShowing());
    assertEquals(0, rowCount());
  }

  @Test
  public void macFieldFormatsAsTyped() {
    final EditText mac = field(openNewDeviceDialog(startMain()), R.id.device_mac);
    type(mac, "0a-1b");
    // The dash is dropped and a colon follows each full pair, so 0a-1b becomes 0A:1B:.
    assertEquals("0A:1B:", mac.getText().toString());
  }

  @Test
  public void editDevice() {
    // The row is inserted before startMain, so the first load already includes it and row 0 is
    // this device.
    insert("Desktop", "0A1B2C3D4E5F", "10.0.0.1", 9);
    final MainActivity activity = startMain();
    final MaterialDialog dialog = openEditDialog(activity);
    assertEquals("Edit device", dialog.getTitleView().getText().toString());
    assertEquals("Desktop", field(dialog, R.id.device_name).getText().toString());
    // The stored MAC has no colons, yet the edit form shows it grouped with them.
    assertEquals("0A:1B:2C:3D:4E:5F", field(dialog, R.id.device_mac).getText().toString());
    assertEquals("10.0.0.1", field(dialog, R.id.device_address).getText().toString());

    field(dialog, R.id.device_name).setText("Laptop");
    field(dialog, R.id.device_port).setText("7");
    press(dialog, DialogAction.POSITIVE);

    assertFalse(dialog.isShowing());
    // The list refreshes only after the provider's change reaches its loader, which can lag behind
    // the dialog closing, so the test waits for the new name.
    await(() -> text(activity, R.id.device_name).equals("Laptop"));
    try (Cursor c = rows()) {
      // Saving an edit changes the existing row; it does not add a second one.
      assertEquals(1, c.getCount());
      c.moveToFirst();
      assertEquals(7, c.getInt(c.getColumnIndex(ComputerContract.PORT)));
    }
  }

  @Test
  public void deleteAsksFirst() {
    insert("Desktop", "0A1B2C3D4E5F", "10.0.0.1", 9);
    final MainActivity activity = startMain();
    final MaterialDialog dialog = openEditDialog(activity);

    // NEUTRAL does not delete at once; it shows a confirmation dialog, which becomes the latest
    // dialog.
    press(dialog, DialogAction.NEUTRAL);
    final MaterialDialog confirm = latestDialog();
    assertEquals("Do you really want to delete this device?",
        confirm.getContentView().getText().toString());
    // Declining closes only the confirmation, so the edit dialog stays open with its row kept and
    // NEUTRAL can be pressed on it again.
    press(confirm, DialogAction.NEGATIVE);
    assertFalse(confirm.isShowing());
    assertEquals(1, rowCount());

    press(dialog, DialogAction.NEUTRAL);
    // Confirming deletes the row and also closes the edit dialog.
    press(latestDialog(), DialogAction.POSITIVE);
    assertFalse(dialog.isShowing());
    assertEquals(0, rowCount());
    final TextView empty = activity.findViewById(R.id.empty);
    // With the last row gone, the reloaded list brings back the empty view, again only after the
    // loader delivers.
    await(() -> empty.isShown());
  }

  @Test
  public void cancelSavesNothing() {
    final MaterialDialog dialog = openNewDeviceDialog(startMain());
    field(dialog, R.id.device_name).setText("Desktop");
    type(field(dialog, R.id.device_mac), "0A1B2C3D4E5F");
    // NEGATIVE closes the form without saving, even with a valid name and MAC filled in.
    press(dialog, DialogAction.NEGATIVE);
    assertFalse(dialog.isShowing());
    assertEquals(0, rowCount());
  }
}
