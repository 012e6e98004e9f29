/*
 * Creates the SQLite database holding the computers table and rebuilds it when the schema version
 * changes; the provider opens the database only through this helper.
 */
package cz.jalmebex.wakeup.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cz.jalmebex.wakeup.util.LogUtils;

class DatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = LogUtils.tagFor(DatabaseHelper.class);

    private static final String DATABASE_NAME = "wakeup_db";
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder colsBuilder = new StringBuilder();
        // As INTEGER PRIMARY KEY, _id aliases the SQLite rowid, so the row id returned by
        // insertOrThrow in the provider is this column's value.
        colsBuilder.append(ComputerContract._ID + " INTEGER PRIMARY KEY,");
        // Every column is NOT NULL, so an insert missing name, mac, port or domain fails.
        colsBuilder.append(ComputerContract.NAME + " TEXT NOT NULL,");
        colsBuilder.append(ComputerContract.MAC + " TEXT NOT NULL,");
        colsBuilder.append(ComputerContract.PORT + " INTEGER NOT NULL,");
        colsBuilder.append(ComputerContract.DOMAIN + " TEXT NOT NULL"); // no comma at the end !
        String cols = colsBuilder.toString();

        // The table name "computers" is repeated as a literal in onUpgrade and in the provider,
        // and all of them must match.
        db.execSQL("CREATE TABLE computers (" + cols + ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.logWarning(TAG, "Upgrading database from version " +
                oldVersion + " to " + newVersion + ", which will destroy all old data");
        // Old rows are dropped rather than migrated, then the empty table is recreated.
        db.execSQL("DROP TABLE IF EXISTS computers");
        onCreate(db);
    }
}
