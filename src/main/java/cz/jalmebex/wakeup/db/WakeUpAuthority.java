/*
 * Base content URI from which the contract's and the provider's URIs take their authority.
 */
package cz.jalmebex.wakeup.db;

import android.content.ContentResolver;
import android.net.Uri;

public class WakeUpAuthority {
    public static final Uri AUTHORITY_URI = Uri.parse(ContentResolver.SCHEME_CONTENT + "://cz.jalmebex.wakeup");
}
