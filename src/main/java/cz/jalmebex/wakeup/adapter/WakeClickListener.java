package cz.jalmebex.wakeup.adapter;

import android.view.View;

import cz.jalmebex.wakeup.device.Device;

/**
 * Wake button click listener.
 */
class WakeClickListener implements View.OnClickListener {

  final DeviceAdapter adapter;

  final Device device;

  /**
   * Creates a new instance of {@link WakeClickListener}.
   *
   * @param adapter Parent adapter
   * @param device  Device to wake up
   */
  WakeClickListener(DeviceAdapter adapter, Device device) {
    this.adapter = adapter;
    this.device = device;
  }

  @Override
  public void onClick(View view) {
    // The listener is read from the adapter at click time and may be null, in which case clicks do
    // nothing.
    if (adapter.listener != null) {
      adapter.listener.onWakeClicked(device);
    }
  }
}
