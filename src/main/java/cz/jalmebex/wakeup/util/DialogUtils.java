/*
 * Two dialog helpers: dismissIfShowing does nothing for a null or hidden dialog, while
 * showOrDismiss needs a dialog and shows or dismisses it by the flag.
 */
package cz.jalmebex.wakeup.util;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class DialogUtils {
    public static void dismissIfShowing(@Nullable Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void showOrDismiss(@NonNull Dialog dialog, boolean show) {
        if (show) {
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }
}
