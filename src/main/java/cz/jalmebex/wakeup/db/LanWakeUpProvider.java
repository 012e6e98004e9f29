/*
 * Exposes the computers table through a ContentProvider. The matcher maps the collection URI and
 * single-row URIs to two codes, and buildSelection turns either code into a SelectionBuilder on
 * the table, adding an _id filter for a single row. Query, update and delete then append the
 * caller's own selection to that builder, while insert accepts only the collection URI. Every
 * write notifies the URI it was given, and query registers its cursor on the requested URI, so a
 * loader watching it can reload after a write.
 */
package cz.jalmebex.wakeup.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import cz.jalmebex.wakeup.util.LogUtils;
import cz.jalmebex.wakeup.util.SelectionBuilder;

import java.util.Arrays;

public class LanWakeUpProvider extends ContentProvider {
    private static final String TAG = LanWakeUpProvider.class.getSimpleName();

    /**
     * Match codes returned by uriMatcher; any other URI gives NO_MATCH and is rejected with
     * UnsupportedOperationException.
     */
    private static final int COMPUTERS = 100;
    private static final int COMPUTERS_ID = 101;

    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        uriMatcher.addURI(WakeUpAuthority.AUTHORITY_URI.getAuthority(), "computers", COMPUTERS);
        // The * wildcard accepts any single segment, not only digits; buildSelection passes that
        // segment as a string argument to the _id filter.
        uriMatcher.addURI(WakeUpAuthority.AUTHORITY_URI.getAuthority(), "computers/*", COMPUTERS_ID);
    }

    private DatabaseHelper dbHelper = null;

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case COMPUTERS:
                return ComputerContract.CONTENT_TYPE;
            case COMPUTERS_ID:
                return ComputerContract.CONTENT_ITEM_TYPE;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public boolean onCreate() {
        // SQLiteOpenHelper opens the database lazily on the first getReadableDatabase or
        // getWritableDatabase call, so nothing is opened here.
        dbHelper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        LogUtils.logDebug(TAG, "query (uri=" + uri + ", proj=" + Arrays.toString(projection) + ")");

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        final SelectionBuilder builder = buildSelection(uri);
        // The caller's clause is ANDed after the URI's own filter: computers/5 with selection
        // name=? and args [pc] gives (_id=?) AND (name=?) with args [5, pc].
        final Cursor cursor = builder.where(selection, selectionArgs).query(db, projection, sortOrder);

        // Lets the insert, update and delete notifications on this URI reach whoever holds the
        // cursor.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        LogUtils.logDebug(TAG, "insert (uri=" + uri + ", values=" + values.toString() + ")");
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case COMPUTERS:
                // insertOrThrow raises an SQLException instead of returning -1, for example when a
                // NOT NULL column is missing; the new row id builds the item URI returned to the
                // caller.
                final long id = db.insertOrThrow("computers", null, values);
                notifyChange(uri);
                return ComputerContract.buildUri(id);

            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        LogUtils.logDebug(TAG, "delete (uri=" + uri + ")");
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        final SelectionBuilder builder = buildSelection(uri);
        // On a single-row URI at most one row is affected, since _id is the primary key.
        final int affected = builder.where(selection, selectionArgs).delete(db);

        // Observers are notified whatever the count, including zero.
        notifyChange(uri);
        return affected;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        LogUtils.logDebug(TAG, "update (uri=" + uri + ", values=" + values.toString() + ")");
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        final SelectionBuilder builder = buildSelection(uri);
        final int affected = builder.where(selection, selectionArgs).update(db, values);

        notifyChange(uri);
        return affected;
    }

    private void notifyChange(Uri uri) {
        final Context context = getContext();
        // A null observer excludes no observer from the notification, and false requests no
        // network sync.
        context.getContentResolver().notifyChange(uri, null, false);
    }

    private SelectionBuilder buildSelection(Uri uri) {
        final SelectionBuilder builder = new SelectionBuilder();
        final int match = uriMatcher.match(uri);
        switch (match) {
            case COMPUTERS:
                return builder.table("computers");
            case COMPUTERS_ID:
                final String id = ComputerContract.getIdFromUri(uri);
                return builder.table("computers")
                        .where(ComputerContract._ID + "=?", id);
            default:
                throw new UnsupportedOperationException("Unknown uri for " + match + ": " + uri);
        }
    }
}
