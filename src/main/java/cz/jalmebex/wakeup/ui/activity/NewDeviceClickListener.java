/*
 * Forwards a click to the activity's onNewDeviceClicked; the debouncing base class drops clicks
 * that follow one another too closely.
 */
package cz.jalmebex.wakeup.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class NewDeviceClickListener extends DebouncingOnClickListener {
    final MainActivity activity;

    NewDeviceClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override public void doClick(View view) {
        activity.onNewDeviceClicked();
    }
}
