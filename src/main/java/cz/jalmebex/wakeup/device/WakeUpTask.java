package cz.jalmebex.wakeup.device;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import cz.jalmebex.wakeup.R;
import cz.jalmebex.wakeup.util.DialogUtils;
import cz.jalmebex.wakeup.util.LogUtils;

import java.lang.ref.WeakReference;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.security.InvalidParameterException;

/**
 * Task for waking up selected devices.
 */
public class WakeUpTask extends AsyncTask<Device, Object, Boolean> {

  private static final String LOG_TAG = LogUtils.tagFor(WakeUpTask.class);

  /**
   * Reference to progress dialog.
   */
  private final WeakReference<ProgressDialog> dialogRef;

  /**
   * Number of packets to send to a device.
   */
  private int attemptCount;

  /**
   * Sleep time between sending packets.
   */
  private int sleepTime;

  /**
   * Creates a new instance of {@link WakeUpTask}.
   *
   * @param attemptCount Number of packets to send to a device
   * @param sleepTime    Sleep time between sending packets
   * @param dialog       Dialog to show progress for
   */
  public WakeUpTask(int attemptCount, int sleepTime, ProgressDialog dialog) {
    this.attemptCount = attemptCount;
    this.sleepTime = sleepTime;
    dialogRef = new WeakReference<ProgressDialog>(dialog);
  }

  @Override
  protected void onPreExecute() {
    // Runs on the UI thread before doInBackground starts.
    setDialogShown(true);
  }

  @Override
  protected Boolean doInBackground(Device... devices) {
    return sendToDevices(devices);
  }

  @Override
  protected void onProgressUpdate(Object... objects) {
    ProgressDialog dialog = dialogRef.get();
    if (dialog != null) {
      // Progress values are the device and the 1-based attempt number, in that order.
      Device device = (Device)objects[0];
      Integer index = (Integer)objects[1];
      LogUtils.logDebug(LOG_TAG, "Device: " + device.name + ", Index: " + index);
      dialog.setMessage(dialog.getContext().getString(R.string.progress, device.name, index, attemptCount));
    }
  }

  @Override
  protected void onPostExecute(Boolean result) {
    finishDialog(result);
  }

  /**
   * Wakes up selected devices.
   *
   * @param devices Devices to wake up
   * @return true if all devices has been woken up
   */
  protected Boolean sendToDevices(Device... devices) {
    // Stops at the first cancel or failed device; later devices get no packets. An empty array
    // returns true.
    for (Device device : devices) {
      if (isCancelled()) {
        return false;
      }
      if (!sendPackets(device)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Sends packets to individual device.
   *
   * @param device Device to wake up
   * @return True if the device has been woken up
   */
  private boolean sendPackets(Device device) {
    DatagramSocket socket = null;
    try {
      byte[] magicPacket = buildMagicPacket(device.mac);
      // The name lookup happens here, off the UI thread; an unknown host or a bad MAC ends in the
      // generic catch with false.
      DatagramPacket sendPacket = new DatagramPacket(magicPacket, magicPacket.length,
          InetAddress.getByName(device.domain), device.port);
      socket = new DatagramSocket();
      // Sleeps only between packets: 5 attempts at 100 ms wait 400 ms in all.
      for (int index = 0; index < attemptCount; index++) {
        if (!isCancelled()) {
          // Send packet.
          socket.send(sendPacket);
          // Update progress dialog.
          publishProgress(device, index + 1);
          // Sleep after sending, but not after last packet.
          if (index != attemptCount - 1) {
            Thread.sleep(sleepTime);
          }
        } else {
          // The task has been cancelled.
          return false;
        }
      }
    } catch (InterruptedException e) {
      LogUtils.logWarning(LOG_TAG, "Task was interrupted...");
      return true;
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    } finally {
      // Closes the socket on every exit, including the cancel return.
      if (socket != null) {
        socket.close();
      }
    }
    return true;
  }

  /**
   * Builds a magic packet that is needed for the WOL feature.
   *
   * @param macStr MAC address as 12 hexadecimal digits without separators
   * @throws InvalidParameterException If the MAC address is null
   */
  private byte[] buildMagicPacket(String macStr) {
    if (macStr == null) {
      throw new InvalidParameterException();
    }
    // Six 0xFF bytes, then the MAC repeated 16 times: 6 + 96 = 102 bytes.
    byte[] bytes = new byte[6 + 16 * 6];
    int start = 0;
    for (int i = 0; i < 6; i++) {
      bytes[start++] = (byte) 0xFF;
    }
    for (int j = 0; j < 16; j++) {
      for (int k = 0; k < 6; k++) {
        // Reads characters 0 to 11 as six hex pairs; the cast keeps the low byte, so 0xFF is
        // stored as -1.
        bytes[start++] = (byte) Integer.parseInt(macStr.substring(k * 2, k * 2 + 2), 16);
      }
    }
    return bytes;
  }

  /**
   * Hide progress dialog.
   *
   * @param success True if all devices has been woken up
   */
  protected void finishDialog(Boolean success) {
    // The result is ignored here; subclasses may override to use it.
    setDialogShown(false);
  }

  /**
   * Shows or dismisses dialog.
   *
   * @param shown True if to be shown
   */
  private void setDialogShown(boolean shown) {
    ProgressDialog dialog = dialogRef.get();
    if (dialog != null) {
      DialogUtils.showOrDismiss(dialog, shown);
    }
  }
}
