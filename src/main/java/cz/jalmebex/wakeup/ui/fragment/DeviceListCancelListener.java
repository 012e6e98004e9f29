/*
 * Cancels the running wake-up task when the progress dialog is cancelled, by calling the list
 * fragment's cancelWakeUp.
 */
package cz.jalmebex.wakeup.ui.fragment;

import android.content.DialogInterface;

class DeviceListCancelListener implements DialogInterface.OnCancelListener {
    final DeviceListFragment fragment;

    DeviceListCancelListener(DeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onCancel(DialogInterface dialog) {
        fragment.cancelWakeUp();
    }
}
