package cz.jalmebex.wakeup.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cz.jalmebex.wakeup.R;

/**
 * View holder for device.
 */
class DeviceAdapter$ViewHolder {
  @InjectView(R.id.device_name)
  TextView deviceName;

  @InjectView(R.id.device_mac)
  TextView deviceMac;

  @InjectView(R.id.wake_button)
  ImageView wakeButton;

  /**
   * Fills the three annotated fields from this row view; every id must exist in its layout.
   */
  public DeviceAdapter$ViewHolder(View view) {
    ButterKnife.inject(this, view);
  }
}
