/*
 * Shows device rows from a database cursor. newView inflates a row and stores a ViewHolder as its
 * tag. bindView reads a Device from the current row, fills in the name and the formatted MAC, and
 * wires the wake button to the adapter's OnWakeListener through a WakeClickListener.
 */
package cz.jalmebex.wakeup.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cz.jalmebex.wakeup.R;
import cz.jalmebex.wakeup.device.Device;
import cz.jalmebex.wakeup.form.MacAddressWatcher;

/**
 * Adapter for presenting list of devices.
 */
public class DeviceAdapter extends CursorAdapter {

  /**
   * Listener that is called when wake up button is clicked.
   */
  final OnWakeListener listener;

  /**
   * Creates a new instance of {@link DeviceAdapter}.
   *
   * @param context  Current context
   * @param listener Wake listener
   */
  public DeviceAdapter(Context context, OnWakeListener listener) {
    // The adapter starts with a null cursor and no flags, so the list stays empty until a cursor
    // is supplied. The listener may be null, and WakeClickListener checks for that.
    super(context, null, 0);
    this.listener = listener;
  }

  @Override
  public View newView(Context context, Cursor cursor, ViewGroup parent) {
    LayoutInflater inflater = LayoutInflater.from(context);
    View v = inflater.inflate(R.layout.list_item_device, parent, false);

    ViewHolder viewHolder = new ViewHolder(v);
    // The tag lets bindView get the holder back on recycled rows without repeating the id lookups.
    v.setTag(viewHolder);
    return v;
  }

  @Override
  public void bindView(View view, Context context, Cursor cursor) {
    ViewHolder viewHolder = (ViewHolder) view.getTag();
    // Device reads its columns from the row that CursorAdapter has positioned the cursor on before
    // calling bindView.
    final Device device = new Device(cursor);

    viewHolder.deviceName.setText(device.name);
    // formatMac inserts colons, so 001A2B3C4D5E is shown as 00:1A:2B:3C:4D:5E.
    viewHolder.deviceMac.setText(MacAddressWatcher.formatMac(device.mac));
    // A new listener on each bind replaces the old one, so a recycled row wakes the device it now
    // shows.
    viewHolder.wakeButton.setOnClickListener(new WakeClickListener(this, device));
  }

  /**
   * View holder for device.
   */
  static class ViewHolder {
    @InjectView(R.id.device_name)
    TextView deviceName;

    @InjectView(R.id.device_mac)
    TextView deviceMac;

    @InjectView(R.id.wake_button)
    ImageView wakeButton;

    public ViewHolder(View view) {
      // Fills the @InjectView fields through the generated injector, so each id must exist in the
      // row layout.
      ButterKnife.inject(this, view);
    }
  }
}
