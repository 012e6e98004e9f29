/*
 * Defines the computers table's column names, its collection URI, the MIME types the provider
 * reports, and helpers that build and parse single-row URIs under that collection.
 */
package cz.jalmebex.wakeup.db;

import android.net.Uri;
import android.provider.BaseColumns;

public class ComputerContract implements BaseColumns {
    public static final Uri CONTENT_URI = WakeUpAuthority.AUTHORITY_URI.buildUpon()
            .appendPath("computers").build();

    public static final String CONTENT_TYPE = "vnd.cleevio.cursor.dir/computer";
    public static final String CONTENT_ITEM_TYPE = "vnd.cleevio.cursor.item/computer";

    public static final String NAME = "name";
    public static final String MAC = "mac";
    public static final String DOMAIN = "domain";
    public static final String PORT = "port";

    public static Uri buildUri(long id) {
        return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }

    public static String getIdFromUri(Uri uri) {
        return uri.getPathSegments().get(1);
    }
}
