/*
 * Collects a table name and a WHERE clause with its arguments, then runs a query, update or delete
 * against a SQLiteDatabase. Each where call adds a parenthesized clause joined with AND and
 * appends its arguments in order, so placeholders and arguments stay aligned. A table must be set
 * before any of the three operations, and with no clause the operation covers the whole table.
 */
package cz.jalmebex.wakeup.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SelectionBuilder {
    private static final String TAG = SelectionBuilder.class.getSimpleName();

    private String table = null;
    /**
     * Lookup used by query to replace requested column names; names without an entry stay as they
     * are.
     */
    private Map<String, String> columnMap = new HashMap<>();
    private StringBuilder selection = new StringBuilder();
    private ArrayList<String> selectionArgs = new ArrayList<>();

    public SelectionBuilder where(String selection, String... selectionArgs) {
        // A null or empty clause adds nothing, but arguments without a clause are rejected since
        // they would have no placeholders.
        if (TextUtils.isEmpty(selection)) {
            if (selectionArgs != null && selectionArgs.length > 0) {
                throw new IllegalArgumentException("Valid selection required when including arguments=");
            }
            return this;
        }

        if (this.selection.length() > 0) {
            this.selection.append(" AND ");
        }

        // where("a=?", "1") then where("b=? OR c=?", "2", "3") gives (a=?) AND (b=? OR c=?) with
        // [1, 2, 3]; the parentheses keep the OR inside its clause.
        this.selection.append("(").append(selection).append(")");
        if (selectionArgs != null) {
            Collections.addAll(this.selectionArgs, selectionArgs);
        }

        return this;
    }

    public SelectionBuilder table(String table) {
        this.table = table;
        return this;
    }

    private void requireTable() {
        if (table == null) {
            // query, update and delete each call this first, so a missing table fails before the
            // database is touched.
            throw new IllegalStateException("Table not specified");
        }
    }

    public String getSelection() {
        return selection.toString();
    }

    public String[] getSelectionArgs() {
        // Gives an empty array when no arguments were added.
        return selectionArgs.toArray(new String[selectionArgs.size()]);
    }

    /**
     * Rewrites the caller's array in place, replacing each column that has an entry in columnMap.
     */
    private void mapColumns(String[] columns) {
        for (int i = 0; i < columns.length; i++) {
            final String target = columnMap.get(columns[i]);
            if (target != null) {
                columns[i] = target;
            }
        }
    }

    @Override
    public String toString() {
        return "SelectionBuilder[table=" + table + ", selection=" + getSelection()
                + ", selectionArgs=" + Arrays.toString(getSelectionArgs()) + "]";
    }

    public Cursor query(SQLiteDatabase db, String[] columns, String orderBy) {
        return query(db, columns, null, null, orderBy, null);
    }

    public Cursor query(SQLiteDatabase db, String[] columns, String groupBy,
                        String having, String orderBy, String limit) {
        requireTable();
        // A null projection skips mapping and selects every column.
        if (columns != null) mapColumns(columns);
        LogUtils.logDebug(TAG, "query(columns=" + Arrays.toString(columns) + ") " + this);
        // An empty selection string adds no WHERE clause, so every row of the table is returned.
        return db.query(table, columns, getSelection(), getSelectionArgs(), groupBy, having, orderBy, limit);
    }

    public int update(SQLiteDatabase db, ContentValues values) {
        requireTable();
        LogUtils.logDebug(TAG, "update() " + this);
        // Returns the number of rows changed; an empty selection updates every row.
        return db.update(table, values, getSelection(), getSelectionArgs());
    }

    public int delete(SQLiteDatabase db) {
        requireTable();
        LogUtils.logDebug(TAG, "delete() " + this);
        // Returns the number of rows deleted; an empty selection deletes every row.
        return db.delete(table, getSelection(), getSelectionArgs());
    }
}
