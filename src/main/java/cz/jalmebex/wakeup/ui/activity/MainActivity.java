/*
 * Shows the launcher screen from activity_main and, once that layout is set, binds the add button
 * so a click opens the device dialog.
 */
package cz.jalmebex.wakeup.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cz.jalmebex.wakeup.R;
import cz.jalmebex.wakeup.ui.fragment.DeviceDialogFragment;

/**
 * Launcher: the device list with the add button over it.
 */
public class MainActivity extends FragmentActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView, since binding looks up views in the content that is already
        // laid out.
        ButterKnife.inject(this);
    }

    @OnClick(R.id.fab_add_device)
    void onNewDeviceClicked() {
        // A null device opens the empty add form.
        DeviceDialogFragment.showDialog(null, getSupportFragmentManager());
    }
}
