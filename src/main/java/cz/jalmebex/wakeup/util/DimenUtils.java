/*
 * Converts dp to pixels with the system display density, rounding to the nearest pixel: at 2.625,
 * 76 dp gives 199.5 + 0.5, that is 200 px.
 */
package cz.jalmebex.wakeup.util;

import android.content.res.Resources;

public class DimenUtils {
    public static int dpToPx(float dp) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
