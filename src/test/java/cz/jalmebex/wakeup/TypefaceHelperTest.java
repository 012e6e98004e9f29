/*
 * Tests TypefaceHelper's caching of fonts loaded from assets and its applying of a font path given
 * through a view attribute.
 */
package cz.jalmebex.wakeup;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Typeface;
import android.widget.TextView;

import cz.jalmebex.wakeup.helper.TypefaceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The font asset is a copy of a font the machine has, kept as test data. */
@RunWith(RobolectricTestRunner.class)
public class TypefaceHelperTest {
  private static final String FONT = "fonts/DejaVuSansMono-Oblique.ttf";

  @Test
  public void loadsOnceThenServesFromCache() {
    final Application app = RuntimeEnvironment.getApplication();
    final Typeface typeface = TypefaceHelper.loadTypeface(app, FONT);
    assertNotNull(typeface);
    // assertSame requires the very instance the first call created, which shows the second call
    // was served from the cache.
    assertSame(typeface, TypefaceHelper.loadTypeface(app, FONT));
  }

  @Test
  public void appliesFontNamedByAttribute() {
    final Application app = RuntimeEnvironment.getApplication();
    final TextView view = new TextView(app);
    // The font path is given as the value of android:text, the only attribute in the style array,
    // and the view ends up with the same cached instance.
    TypefaceHelper.applyCustomFont(view,
        Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, FONT).build(),
        new int[] {android.R.attr.text}, 0);
    assertSame(TypefaceHelper.loadTypeface(app, FONT), view.getTypeface());
  }
}
