/*
 * Checks a device form made of four EditText fields. validate trims each field into the public
 * name, mac, domain and port strings and clears the old errors. It then checks the fields in
 * order, and marks and focuses only the first one that fails. Callers read the public strings
 * after validate returns true.
 */
package cz.jalmebex.wakeup.form;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cz.jalmebex.wakeup.R;

public class DeviceForm {

  private Context context;

  public String name;

  private final EditText nameField;

  public String mac;

  private final EditText macField;

  public String domain;

  private final EditText domainField;

  public String port;

  private final EditText portField;

  public DeviceForm(Context context, EditText nameField, EditText macField, EditText domainField, EditText portField) {
    this.context = context;
    this.nameField = nameField;
    this.macField = macField;
    this.domainField = domainField;
    this.portField = portField;
  }

  public boolean validate() {
    boolean cancel = false;
    View focusView = null;

    // Store current values of the fields.
    name = getTrimmedText(nameField);
    mac = getTrimmedText(macField);
    domain = getTrimmedText(domainField);
    port = getTrimmedText(portField);

    // Errors left from an earlier attempt are cleared first, so only current problems show.
    nameField.setError(null);
    macField.setError(null);
    domainField.setError(null);
    portField.setError(null);

    if (TextUtils.isEmpty(name)) {
      nameField.setError(context.getString(R.string.invalid_name));
      focusView = nameField;
      cancel = true;
    } else if (TextUtils.isEmpty(mac) || mac.length() != 17) {
      macField.setError(context.getString(R.string.invalid_mac_address));
      focusView = macField;
      cancel = true;
    }else if (TextUtils.isEmpty(domain)) {
      domainField.setError(context.getString(R.string.invalid_value));
      focusView = domainField;
      cancel = true;
    } else if (TextUtils.isEmpty(port) || !TextUtils.isDigitsOnly(port)) {
      portField.setError(context.getString(R.string.invalid_port));
      focusView = portField;
      cancel = true;
    }

    // Every failing branch sets focusView together with cancel, so it is never null here.
    if (cancel) {
      // There was an error; focus the first
      // form field with an error.
      focusView.requestFocus();
      return false;
    } else {
      return true;
    }
  }

  private String getTrimmedText(EditText editText) {
    // A missing field reads as empty, which fails the matching check.
    return editText == null ? "" : editText.getText().toString().trim();
  }
}
