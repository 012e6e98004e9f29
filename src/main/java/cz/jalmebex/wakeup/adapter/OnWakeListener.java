package cz.jalmebex.wakeup.adapter;

import cz.jalmebex.wakeup.device.Device;

/**
 * Wake up listener.
 */
public interface OnWakeListener {
  
  /**
   * Override to handle wake up click.
   *
   * @param device Device to be woken up
   */
  void onWakeClicked(Device device);
}
