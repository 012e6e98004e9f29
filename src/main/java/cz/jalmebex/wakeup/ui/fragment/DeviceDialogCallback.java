package cz.jalmebex.wakeup.ui.fragment;

import com.a.a.c;
import com.a.a.h;

/**
 * Routes the three edit-dialog buttons to the fragment.
 */
class DeviceDialogCallback extends h {
    final DeviceDialogFragment fragment;

    DeviceDialogCallback(DeviceDialogFragment fragment) {
        this.fragment = fragment;
    }

    // Cancel
    @Override public void b(c dialog) {
        fragment.dismiss();
    }

    // Done
    @Override public void a(c dialog) {
        // Save leaves the dialog open when validation fails.
        fragment.save();
    }

    // Delete
    @Override public void c(c dialog) {
        // Opens a confirmation instead of deleting right away.
        fragment.buildDeleteDialog();
    }
}
