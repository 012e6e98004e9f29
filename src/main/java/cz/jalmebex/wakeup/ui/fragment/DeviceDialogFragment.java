/*
 * Shows a dialog for creating a device or editing a stored one. The device arrives as a serialized
 * argument, and a null device means a new entry. isEditing, set from it, decides the title,
 * whether a delete button appears and whether saving updates or inserts. Fields are bound to the
 * dialog's custom view and filled before the dialog is returned. Save validates through
 * DeviceForm, writes through the content resolver and then dismisses; delete first asks for
 * confirmation in a second dialog.
 */
package cz.jalmebex.wakeup.ui.fragment;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;

import cz.jalmebex.wakeup.R;
import cz.jalmebex.wakeup.helper.PreferenceHelper;
import cz.jalmebex.wakeup.form.DeviceForm;
import cz.jalmebex.wakeup.form.MacAddressWatcher;
import cz.jalmebex.wakeup.device.Device;
import cz.jalmebex.wakeup.db.ComputerContract;
import cz.jalmebex.wakeup.util.DialogUtils;

public class DeviceDialogFragment extends DialogFragment {
    /**
     * Bundle key for the serialized Device; the same key is read back in loadArguments.
     */
    private static final String ARG_DEVICE = "arg_device";

    @InjectView(R.id.device_name) EditText mName;
    @InjectView(R.id.device_mac) EditText mMac;
    @InjectView(R.id.device_address) EditText mAddress;
    @InjectView(R.id.device_port) EditText mPort;

    private boolean isEditing;
    private MaterialDialog deleteDialog;
    /**
     * Package-private so DeleteDialogCallback can read its id; null when a new device is being
     * created.
     */
    Device device;

    public static void showDialog(Device device, FragmentManager fm) {
        final DeviceDialogFragment dialog = newInstance(device);
        dialog.show(fm, null);
    }

    public static DeviceDialogFragment newInstance(Device device) {
        final DeviceDialogFragment fragment = new DeviceDialogFragment();
        final Bundle args = new Bundle();
        // A null device is stored as null, which loadArguments turns into isEditing false.
        args.putSerializable(ARG_DEVICE, device);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Order matters: buildDialog reads isEditing for the title and the delete button, and
        // populateFields needs the built dialog's custom view.
        loadArguments();
        final MaterialDialog dialog = buildDialog();
        populateFields(dialog);
        return dialog;
    }

    @Override public void onDestroyView() {
        // Closes a still open confirmation so it does not outlive the fragment's view.
        DialogUtils.dismissIfShowing(deleteDialog);
        super.onDestroyView();
    }

    private void loadArguments() {
        final Bundle args = getArguments();
        device = (Device) args.getSerializable(ARG_DEVICE);
        isEditing = device != null;
    }

    // The delete button is only offered when an existing device is edited.
    private MaterialDialog buildDialog() {
        // With autoDismiss off, pressing a button does not close the dialog; DeviceDialogCallback
        // decides, so invalid input can keep it open.
        final MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity())
                .title(isEditing ? R.string.edit_device : R.string.new_device)
                .negativeText(R.string.cancel)
                .positiveText(R.string.done)
                .autoDismiss(false)
                .customView(R.layout.layout_device, false)
                .callback(new DeviceDialogCallback(this));
        if (isEditing) {
            builder.neutralText(R.string.delete);
        }
        return builder.build();
    }

    final void buildDeleteDialog() {
        // Only an existing device has a row to delete, so nothing is shown for a new one.
        if (isEditing) {
            deleteDialog = new MaterialDialog.Builder(getActivity())
                    .title(R.string.delete)
                    .content(R.string.really_want_to_delete)
                    .positiveText(android.R.string.yes)
                    .negativeText(android.R.string.no)
                    .callback(new DeleteDialogCallback(this))
                    .show();
        }
    }

    final void save() {
        final DeviceForm deviceForm = new DeviceForm(getActivity(), mName, mMac, mAddress, mPort);
        // When validation fails nothing is written and the dialog stays up.
        if (deviceForm.validate()) {
            final ContentValues values = toValues(deviceForm);
            saveValues(values);
            dismiss();
        }
    }

    private ContentValues toValues(DeviceForm deviceForm) {
        final ContentValues values = new ContentValues();
        values.put(ComputerContract.NAME, deviceForm.name);
        // remove colons from mac address
        values.put(ComputerContract.MAC, deviceForm.mac.replaceAll(":", ""));
        values.put(ComputerContract.DOMAIN, deviceForm.domain);
        values.put(ComputerContract.PORT, deviceForm.port);
        return values;
    }

    private void saveValues(ContentValues values) {
        final ContentResolver resolver = getActivity().getContentResolver();
        if (isEditing) {
            // The single-row URI makes the provider add the _id=? filter, so only this device's
            // row changes.
            resolver.update(ComputerContract.buildUri(device.id), values, null, null);
        } else {
            // The provider returns the new row's URI, which is not used here.
            resolver.insert(ComputerContract.CONTENT_URI, values);
        }
    }

    private void populateFields(MaterialDialog dialog) {
        // Must run before the fields are touched, since they stay null until bound to the custom
        // view.
        ButterKnife.inject(this, dialog.getCustomView());
        if (isEditing) {
            mName.setText(device.name);
            mMac.setText(MacAddressWatcher.formatMac(device.mac));
        }

        // A new device defaults to the IPv4 limited broadcast address and the port from
        // preferences.
        mAddress.setText(isEditing ? device.domain : "255.255.255.255");
        mPort.setText(String.valueOf(isEditing ? device.port : PreferenceHelper.getPort()));
        // The watcher is attached after the texts above are set, so those initial values do not
        // pass through it.
        mMac.addTextChangedListener(new MacAddressWatcher(mMac));
    }
}
