/*
 * Tests the wake button end to end over loopback UDP. Each test stores the attempt count and the
 * sleep_time preference, then inserts a device whose port is the test's own socket. It starts
 * MainActivity and clicks the first row's wake button. Sending runs off the main thread while a
 * progress dialog shows. The tests wait for that dialog to close, or cancel it, then count the
 * datagrams that arrived.
 */
package cz.jalmebex.wakeup;

import static cz.jalmebex.wakeup.AppTestSupport.await;
import static cz.jalmebex.wakeup.AppTestSupport.idle;
import static cz.jalmebex.wakeup.AppTestSupport.insert;
import static cz.jalmebex.wakeup.AppTestSupport.row;
import static cz.jalmebex.wakeup.AppTestSupport.startMain;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.preference.PreferenceManager;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A row's wake button sends magic packets to a socket the test opened. */
@RunWith(RobolectricTestRunner.class)
public class WakeUpTest {
  private DatagramSocket receiver;

  @Before
  public void openReceiver() throws Exception {
    // Port 0 lets the system pick a free loopback port, which wake then stores as the device's
    // port so the packets come back here.
    receiver = new DatagramSocket(0, InetAddress.getLoopbackAddress());
  }

  @After
  public void closeReceiver() {
    receiver.close();
  }

  private void wake(String domain, int attempts, int sleepTime) {
    // Both preferences are saved as ints before the activity starts, and commit writes them at
    // once, so the wake task finds them.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putInt("attempts_number", attempts).putInt("sleep_time", sleepTime).commit();
    insert("Desktop", "0A1B2C3D4E5F", domain, receiver.getLocalPort());
    row(startMain(), 0).findViewById(R.id.wake_button).performClick();
  }

  /** Receives packets until none comes for the timeout, and counts them. */
  private int receive(int timeoutMs, byte[] expected) throws Exception {
    // Each receive blocks for at most timeoutMs, so the loop ends at the first gap that long.
    receiver.setSoTimeout(timeoutMs);
    int count = 0;
    try {
      while (true) {
        // A fresh 200-byte buffer for each packet holds the 102-byte magic packet, and only
        // getLength bytes are compared.
        final DatagramPacket packet = new DatagramPacket(new byte[200], 200);
        receiver.receive(packet);
        if (expected != null) {
          assertArrayEquals(expected, Arrays.copyOf(packet.getData(), packet.getLength()));
        }
        count++;
      }
    } catch (SocketTimeoutException e) {
      return count;
    }
  }

  @Test
  public void wakeSendsMagicPacketsWithProgress() throws Exception {
    wake("127.0.0.1", 3, 50);
    final Dialog progress = ShadowDialog.getLatestDialog();
    assertTrue(progress.isShowing());
    await(() -> !progress.isShowing());
    // The message keeps the last update, so after three attempts it reads packet 3 of 3.
    assertEquals("Waking up Desktop: packet 3 of 3",
        shadowOf((ProgressDialog) progress).getMessage().toString());

    // A magic packet is 6 bytes of 0xFF followed by the MAC 16 times, 6 + 16 × 6 = 102 bytes, with
    // the loop filling offsets 6, 12 and so on up to 96.
    final byte[] magic = new byte[102];
    Arrays.fill(magic, 0, 6, (byte) 0xFF);
    for (int i = 6; i < 102; i += 6) {
      System.arraycopy(new byte[] {0x0A, 0x1B, 0x2C, 0x3D, 0x4E, 0x5F}, 0, magic, i, 6);
    }
    // All three packets arrive, each matching that layout byte for byte.
    assertEquals(3, receive(500, magic));
  }

  @Test
  public void cancellingProgressDialogStopsPackets() throws Exception {
    wake("127.0.0.1", 50, 50);
    final Dialog progress = ShadowDialog.getLatestDialog();
    // Waits up to two seconds for the first packet, which shows sending has begun before the
    // dialog is cancelled.
    receiver.setSoTimeout(2000);
    receiver.receive(new DatagramPacket(new byte[200], 200));
    // Back on the progress dialog cancels it, and that must stop the remaining sends.
    progress.onBackPressed();
    idle();
    assertFalse(progress.isShowing());
    // Of 50 attempts, fewer than 10 further packets show the loop stopped early; the bound leaves
    // room for packets sent while the cancel takes effect.
    assertTrue(receive(500, null) < 10);
  }

  @Test
  public void unknownHostSendsNothingAndClosesDialog() throws Exception {
    // [unknown] does not resolve to a host, so nothing is sent, yet the dialog still closes.
    wake("[unknown]", 3, 10);
    final Dialog progress = ShadowDialog.getLatestDialog();
    await(() -> !progress.isShowing());
    assertEquals(0, receive(300, null));
  }
}
