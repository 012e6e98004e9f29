/*
 * Exercises the device provider only through ContentResolver calls on ComputerContract URIs. It
 * covers insert, query, type lookup, update, delete and change notifications. It also checks how
 * an item URI restricts a caller's query and which URIs are refused.
 */
package cz.jalmebex.wakeup;

import static cz.jalmebex.wakeup.AppTestSupport.count;
import static cz.jalmebex.wakeup.AppTestSupport.insert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import cz.jalmebex.wakeup.db.ComputerContract;
import cz.jalmebex.wakeup.db.WakeUpAuthority;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** LanWakeUpProvider through a ContentResolver, as the app reaches it. */
@RunWith(RobolectricTestRunner.class)
public class ProviderTest {
  private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

  @Test
  public void insertQueryUpdateDeleteAndNotify() {
    final List<Uri> changes = new ArrayList<>();
    // Registered with descendants set to true, so changes on item URIs under CONTENT_URI are
    // reported too.
    resolver.registerContentObserver(ComputerContract.CONTENT_URI, true, new ContentObserver(null) {
      @Override public void onChange(boolean selfChange, Uri uri) {
        changes.add(uri);
      }
    });

    final Uri item = insert("Desktop", "0A1B2C3D4E5F", "10.0.0.1", 9);
    insert("Laptop", "0A1B2C3D4E60", "10.0.0.2", 7);
    // Each test starts with an empty table, so the first insert gets _id 1 and its URI equals
    // buildUri(1).
    assertEquals(ComputerContract.buildUri(1), item);
    assertEquals(2, count(ComputerContract.CONTENT_URI, null));
    // The directory URI and an item URI report different MIME types, the list type and the
    // single-item type.
    assertEquals(ComputerContract.CONTENT_TYPE, resolver.getType(ComputerContract.CONTENT_URI));
    assertEquals(ComputerContract.CONTENT_ITEM_TYPE, resolver.getType(item));

    final ContentValues values = new ContentValues();
    values.put(ComputerContract.NAME, "Server");
    // Only NAME is in the values, and update returns the number of rows changed, which is one for
    // an item URI.
    assertEquals(1, resolver.update(item, values, null, null));
    try (Cursor c = resolver.query(item, null, null, null, null)) {
      c.moveToFirst();
      assertEquals("Server", c.getString(c.getColumnIndex(ComputerContract.NAME)));
    }

    assertEquals(1, resolver.delete(item, null, null));
    assertEquals(1, count(ComputerContract.CONTENT_URI, null));
    // Two inserts, one update and one delete each notify once, which gives four changes.
    assertEquals(4, changes.size());
  }

  @Test
  public void itemUriNarrowsTheCallersSelection() {
    final Uri item = insert("Desktop", "0A1B2C3D4E5F", "10.0.0.1", 9);
    insert("Laptop", "0A1B2C3D4E60", "10.0.0.2", 7);
    // The caller's selection alone would match both rows through OR 1=1, but the item URI's _id
    // clause is ANDed with it, so only row 1 counts.
    assertEquals(1, count(item, "name=? OR 1=1", "Laptop"));
    // An id segment that is not a plain number gives zero rows; it is neither an error nor a match
    // on every row.
    assertEquals(0, count(ComputerContract.CONTENT_URI.buildUpon().appendPath("1 OR 1=1").build(),
        null));
  }

  @Test
  public void unsupportedUrisThrow() {
    final ContentValues values = new ContentValues();
    // Insert is accepted only on the directory URI, so an item URI is refused.
    assertThrows(UnsupportedOperationException.class,
        () -> resolver.insert(ComputerContract.buildUri(1), values));
    final Uri unknown = WakeUpAuthority.AUTHORITY_URI.buildUpon().appendPath("printers").build();
    // A path the provider does not match is refused for both insert and query.
    assertThrows(UnsupportedOperationException.class, () -> resolver.insert(unknown, values));
    assertThrows(UnsupportedOperationException.class, () -> count(unknown, null));
  }
}
