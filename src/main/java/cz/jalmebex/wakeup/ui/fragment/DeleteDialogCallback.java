package cz.jalmebex.wakeup.ui.fragment;

import android.content.ContentResolver;

import com.a.a.c;
import com.a.a.h;

import cz.jalmebex.wakeup.db.ComputerContract;

/**
 * Deletes the edited device by its id URI, then closes the edit dialog.
 */
class DeleteDialogCallback extends h {
    final DeviceDialogFragment fragment;

    DeleteDialogCallback(DeviceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void a(c dialog) {
        final ContentResolver resolver = fragment.getActivity().getContentResolver();
        // The provider's notifyChange refreshes the device list afterwards.
        resolver.delete(ComputerContract.buildUri(fragment.device.id), null, null);
        fragment.dismiss();
    }
}
