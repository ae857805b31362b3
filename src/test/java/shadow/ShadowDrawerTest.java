/*
 * Checks that ShadowDrawer derives its paint colour from the base colour, and how drawCorner and
 * drawEdge enlarge in place the rectangle they are passed.
 */
package shadow;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShadowDrawerTest {

  @Test
  public void drawsFromTheBaseColourAndGrowsTheRectangles() {
    ShadowDrawer drawer = new ShadowDrawer(Color.RED);
    // Red is kept at the same hue with alpha 68 out of 255.
    assertEquals(Color.argb(68, 255, 0, 0), drawer.getShadowPaint().getColor());
    Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));

    RectF corner = new RectF(10, 10, 50, 50);
    drawer.drawCorner(canvas, new Matrix(), corner, 8, 180, 90);
    // With last argument 90, every side moves out by the radius 8: 10 - 8 = 2 and 50 + 8 = 58.
    assertEquals(new RectF(2, 2, 58, 58), corner);

    RectF outer = new RectF(10, 10, 50, 50);
    drawer.drawCorner(canvas, new Matrix(), outer, 8, 180, -90);
    // With last argument -90, the rectangle is left as it was.
    assertEquals(new RectF(10, 10, 50, 50), outer);

    RectF edge = new RectF(0, 20, 40, 30);
    drawer.drawEdge(canvas, new Matrix(), edge, 5);
    // Only the top moves, up by 5: 20 - 5 = 15.
    assertEquals(new RectF(0, 15, 40, 30), edge);
  }
}
