/*
 * Binds the three row views of a DeviceAdapter.ViewHolder by id through the Butter Knife finder,
 * and clears them again in reset.
 */
package cz.jalmebex.wakeup.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cz.jalmebex.wakeup.R;

// Generated code from Butter Knife. Do not modify!
public class DeviceAdapter$ViewHolder$$ViewInjector {

  /**
   * Each findRequiredView call looks the id up in source, and its description string names the
   * target field so the finder can report which view is missing.
   */
  public static void inject(ButterKnife.Finder finder, final DeviceAdapter.ViewHolder target,
      Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.device_name, "field 'deviceName'");
    target.deviceName = (TextView) view;
    view = finder.findRequiredView(source, R.id.device_mac, "field 'deviceMac'");
    target.deviceMac = (TextView) view;
    view = finder.findRequiredView(source, R.id.wake_button, "field 'wakeButton'");
    target.wakeButton = (ImageView) view;
  }

  /**
   * Nulls every bound field so that the holder keeps no references to the views.
   */
  public static void reset(DeviceAdapter.ViewHolder target) {
    target.deviceName = null;
    target.deviceMac = null;
    target.wakeButton = null;
  }
}
