package cz.jalmebex.wakeup.device;

import android.database.Cursor;

import cz.jalmebex.wakeup.db.ComputerContract;

import java.io.Serializable;

/**
 * Model class for device.
 */
public class Device implements Serializable {

  /**
   * Device id.
   */
  public long id;

  /**
   * Device name.
   */
  public String name;

  /**
   * Device MAC address.
   */
  public String mac;

  /**
   * Network domain/IP.
   */
  public String domain;

  /**
   * Port number.
   */
  public int port;

  /**
   * Creates a new instance of {@link Device}.
   *
   * @param cursor Cursor positioned at current row
   */
  public Device(Cursor cursor) {
    readFromCursor(cursor);
  }

  /**
   * The cursor must sit on a row holding the columns _id, name, mac, domain and port;
   * getColumnIndex yields -1 for a missing one.
   */
  public final void readFromCursor(Cursor cursor) {
    id = cursor.getLong(cursor.getColumnIndex(ComputerContract._ID));
    name = cursor.getString(cursor.getColumnIndex(ComputerContract.NAME));
    mac = cursor.getString(cursor.getColumnIndex(ComputerContract.MAC));
    domain = cursor.getString(cursor.getColumnIndex(ComputerContract.DOMAIN));
    port = cursor.getInt(cursor.getColumnIndex(ComputerContract.PORT));
  }
}
