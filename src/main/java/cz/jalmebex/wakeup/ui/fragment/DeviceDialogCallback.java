/*
 * Routes the edit dialog's three buttons to the fragment. The dialog is built with autoDismiss
 * off, so it closes only through these calls.
 */
package cz.jalmebex.wakeup.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;

class DeviceDialogCallback extends MaterialDialog.ButtonCallback {
    final DeviceDialogFragment fragment;

    DeviceDialogCallback(DeviceDialogFragment fragment) {
        this.fragment = fragment;
    }

    // Cancel
    @Override public void onNegative(MaterialDialog dialog) {
        fragment.dismiss();
    }

    // Done
    @Override public void onPositive(MaterialDialog dialog) {
        // save dismisses only after valid input, so a failed validation leaves the dialog open for
        // correction.
        fragment.save();
    }

    // Delete
    @Override public void onNeutral(MaterialDialog dialog) {
        fragment.buildDeleteDialog();
    }
}
