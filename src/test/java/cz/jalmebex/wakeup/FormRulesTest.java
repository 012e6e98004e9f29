/*
 * Tests DeviceForm on four plain EditTexts without a dialog. It checks which field gets an error,
 * how trimming works and what validate leaves in its public results. Separately it types keys into
 * a MAC field with MacAddressWatcher attached and follows the text and cursor the watcher leaves.
 */
package cz.jalmebex.wakeup;

import static cz.jalmebex.wakeup.DeviceDialogTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import cz.jalmebex.wakeup.form.DeviceForm;
import cz.jalmebex.wakeup.form.MacAddressWatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the dialog rests on: DeviceForm's checks and MacAddressWatcher's edits. */
@RunWith(RobolectricTestRunner.class)
public class FormRulesTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final EditText name = new EditText(context);
  private final EditText mac = new EditText(context);
  private final EditText address = new EditText(context);
  private final EditText port = new EditText(context);
  /**
   * The form takes the bare fields directly, so validate can be checked with no activity or dialog
   * around it.
   */
  private final DeviceForm form = new DeviceForm(context, name, mac, address, port);

  private void fill(String nameText, String macText, String addressText, String portText) {
    name.setText(nameText);
    mac.setText(macText);
    address.setText(addressText);
    port.setText(portText);
  }

  @Test
  public void onlyFirstBadFieldGetsError() {
    // Name, MAC and port are all bad, yet only the name gets an error; validate reports just the
    // first failing field.
    fill("  ", "0A", "", "x");
    assertFalse(form.validate());
    assertEquals("Enter a name", name.getError().toString());
    assertNull(mac.getError());
    assertNull(port.getError());
  }

  @Test
  public void emptyAddressIsRejected() {
    // A single space counts as empty, because the value is trimmed before the check.
    fill("Desktop", "0A:1B:2C:3D:4E:5F", " ", "9");
    assertFalse(form.validate());
    assertEquals("Enter an address", address.getError().toString());
  }

  @Test
  public void portMustBeDigits() {
    fill("Desktop", "0A:1B:2C:3D:4E:5F", "host", "9a");
    assertFalse(form.validate());
    assertEquals("Enter a port number", port.getError().toString());
    // An empty port is rejected as well.
    port.setText("");
    assertFalse(form.validate());
  }

  @Test
  public void validFormClearsOldErrorsAndKeepsTrimmedValues() {
    fill("", "", "", "");
    // This first call leaves errors on the fields, and the successful call that follows must clear
    // them.
    form.validate();
    fill(" Desktop ", "0A:1B:2C:3D:4E:5F", " host ", " 9 ");
    assertTrue(form.validate());
    assertNull(name.getError());
    // name, domain and port hold the trimmed text after a successful validate, and port stays a
    // String.
    assertEquals("Desktop", form.name);
    assertEquals("host", form.domain);
    assertEquals("9", form.port);
  }

  @Test
  public void thirteenthDigitIsRejected() {
    // The watcher is attached by hand here, so each typed key is reformatted.
    mac.addTextChangedListener(new MacAddressWatcher(mac));
    type(mac, "0a1b2c3d4e5f");
    assertEquals("0A:1B:2C:3D:4E:5F", mac.getText().toString());
    // Twelve digits already fill the 17-character form, so a thirteenth key is removed and the
    // cursor stays at the end, at index 17.
    type(mac, "1");
    assertEquals("0A:1B:2C:3D:4E:5F", mac.getText().toString());
    assertEquals(17, mac.getSelectionStart());
  }

  @Test
  public void backspaceOverColonRemovesDigitBeforeIt() {
    mac.addTextChangedListener(new MacAddressWatcher(mac));
    type(mac, "0A1B");
    // In 0A:1B: this removes the B at index 4. The colon left dangling after 1 goes too, and the
    // cursor ends at 4.
    mac.getText().delete(4, 5);
    assertEquals("0A:1", mac.getText().toString());
    assertEquals(4, mac.getSelectionStart());

    type(mac, "B2C");
    mac.setSelection(3);
    // The text is now 0A:1B:2C:. Removing the colon at index 2 also takes the A before it, which
    // leaves the digits 01B2C, regrouped as 01:B2:C.
    mac.getText().delete(2, 3);
    assertEquals("01:B2:C", mac.getText().toString());
  }
}
