/*
 * Renders the started main screen into an ARGB_8888 bitmap the size of the laid-out decor view and
 * writes it as a lossless PNG.
 */
package cz.jalmebex.wakeup;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start here: Robolectric creates WakeUpApp and MainActivity as the manifest declares
 * them, and the main screen is written to target/main-screen.png. Not a test; the README runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainScreenPng {

  @Test
  public void writeMainScreen() throws Exception {
    // Config sets the size to 360 by 640 dp at xhdpi, so the laid-out window has non-zero width
    // and height, and NATIVE graphics mode makes draw produce real pixels.
    final View screen = AppTestSupport.startMain().getWindow().getDecorView();
    final Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
        Bitmap.Config.ARGB_8888);
    screen.draw(new Canvas(bitmap));
    // The target directory must already exist, because FileOutputStream does not create it.
    try (FileOutputStream out = new FileOutputStream(new File("target", "main-screen.png"))) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }
}
