package cz.jalmebex.wakeup.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v4.util.LruCache;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Helper class for adding support to custom fonts.
 */

public class TypefaceHelper {

  /**
   * Holds at most five typefaces keyed by asset path; the least recently used one is evicted when
   * a sixth is added.
   */
  private static final LruCache<String, Typeface> cache = new LruCache<>(5);

  /**
   * Load custom typeface.
   *
   * @param context Current context
   *
   * @return Typeface
   */
  public static Typeface loadTypeface(Context context, String typeFaceAsset) {

    Typeface typeface = cache.get(typeFaceAsset);

    // A miss, including an evicted entry, reads the asset again.
    if (typeface == null) {
      typeface = Typeface.createFromAsset(context.getAssets(), typeFaceAsset);
      cache.put(typeFaceAsset, typeface);
    }
    return typeface;
  }

  /**
   * Loads and applies custom font to the text view.
   *
   * @param v           View to apply font
   * @param attrs       View attributes
   * @param styleable   Styleable attributes to read
   * @param attribIndex Index of the typeface asset attribute
   */
  public static void applyCustomFont(TextView v, AttributeSet attrs, int[] styleable,
                                     int attribIndex) {
    final Context context = v.getContext();
    final TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable);
    if (typedArray != null) {
      String typeFaceAsset = typedArray.getString(attribIndex);
      // A missing attribute keeps the default typeface; layout preview skips asset loading.
      if (typeFaceAsset != null && !v.isInEditMode()) {
        final Typeface typeface = loadTypeface(context, typeFaceAsset);
        v.setTypeface(typeface);
      }
      // Recycled only after the asset path has been read.
      typedArray.recycle();
    }
  }

}
