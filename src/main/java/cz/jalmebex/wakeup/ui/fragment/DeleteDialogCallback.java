/*
 * Handles the delete confirmation: on yes it deletes the device's row through its single-row URI,
 * which notifies the list, and then closes the edit dialog.
 */
package cz.jalmebex.wakeup.ui.fragment;

import android.content.ContentResolver;

import com.afollestad.materialdialogs.MaterialDialog;

import cz.jalmebex.wakeup.db.ComputerContract;

class DeleteDialogCallback extends MaterialDialog.ButtonCallback {
    final DeviceDialogFragment fragment;

    DeleteDialogCallback(DeviceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onPositive(MaterialDialog dialog) {
        final ContentResolver resolver = fragment.getActivity().getContentResolver();
        // fragment.device is non-null here, because the confirmation is only built while editing.
        resolver.delete(ComputerContract.buildUri(fragment.device.id), null, null);
        fragment.dismiss();
    }
}
