/*
 * Paints soft drop shadows, drawing corners as radial gradients and edges as linear gradients.
 * Each gradient fades from a semi-transparent start color through a fainter middle color to fully
 * transparent. setBaseColor derives those three colors from one base color, and drawCorner and
 * drawEdge copy them into static color arrays before building each shader. Both draw methods apply
 * the caller's matrix inside a save/restore pair and change the RectF they are given.
 */
package shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

public class ShadowDrawer {

    // gradient colors
    private final static int[] linearColors = new int[3];
    /**
     * Static, so all instances share these arrays, and each draw call refills them just before
     * building its shader.
     */
    private final static int[] radialColors = new int[4];

    // gradient position information
    private final static float[] linearPositions = {0, 0.5f, 1};
    /**
     * Entries 1 and 2 are overwritten by every drawCorner call.
     */
    private final static float[] radialPositions = {0, 0, 0.5f, 1};

    private int startColor, middleColor, endColor;

    private final Path path = new Path();

    private final Paint shadowPaint = new Paint();
    private Paint clearPaint = new Paint();
    private final Paint cornerPaint;
    private final Paint edgePaint;
    public ShadowDrawer() {
        this(Color.BLACK);
    }

    /**
     * setBaseColor only uses shadowPaint, which field initialization has created before this body
     * runs.
     */
    public ShadowDrawer(int baseColor) {
        setBaseColor(baseColor);
        clearPaint.setColor(Color.TRANSPARENT);
        cornerPaint = new Paint(Paint.DITHER_FLAG);
        cornerPaint.setStyle(Paint.Style.FILL);
        edgePaint = new Paint(cornerPaint);
    }

    public void drawCorner(Canvas canvas, Matrix matrix, RectF rectF, int cornerRadius,
                             float startAngle, float sweepAngle) {
        // A negative sweep marks an outside corner: colors run in reverse and no inner wedge is
        // clipped.
        boolean outside = sweepAngle < 0;
        final Path path = this.path;
        RadialGradient gradient;

        if (outside) {
            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = endColor;
            radialColors[2] = middleColor;
            radialColors[3] = startColor;
        }else {
            path.rewind();
            path.moveTo(rectF.centerX(), rectF.centerY());
            path.arcTo(rectF, startAngle, sweepAngle);
            path.close();

            // Grows the rect by cornerRadius on every side, so the gradient reaches past the wedge
            // path built above.
            rectF.inset(-cornerRadius, -cornerRadius);

            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = startColor;
            radialColors[2] = middleColor;
            radialColors[3] = endColor;
        }

        float radius = rectF.width()/2.0f;
        if (radius > 0.0f) {
            // Places the start color where the inner radius ends. Example: radius 20 and
            // cornerRadius 10 give edge 0.5 and edgeNext 0.75, so the positions become 0, 0.5,
            // 0.75, 1.
            float edge = 1.0f - (cornerRadius/radius);
            radialPositions[1] = edge;
            float edgeNext = edge + ((1.0f - edge)/2.0f);
            radialPositions[2] = edgeNext;

            gradient = new RadialGradient(rectF.centerX(),
                    rectF.centerY(),
                    radius,
                    radialColors,
                    radialPositions,
                    Shader.TileMode.CLAMP);

            cornerPaint.setShader(gradient);

            canvas.save();
            canvas.concat(matrix);
            // Squashes the circular gradient vertically to the rect's height-to-width ratio.
            canvas.scale(1.0f, rectF.height()/ rectF.width());

            if(!outside) {
                // Excludes the inner wedge so only the ring around it is painted.
                canvas.clipPath(path, Region.Op.DIFFERENCE);
                canvas.drawPath(path, clearPaint);
            }

            canvas.drawArc(rectF, startAngle, sweepAngle, true, cornerPaint);

            canvas.restore();
        }

    }

    public void drawEdge(Canvas canvas, Matrix matrix, RectF rectF, int edgeShadowSize) {
        // Extends the rect upward by edgeShadowSize. Example: top 0, bottom 10 and size 4 become
        // top -4, bottom 10.
        rectF.bottom += edgeShadowSize;
        rectF.offset(0, -edgeShadowSize);

        linearColors[0] = endColor;
        linearColors[1] = middleColor;
        linearColors[2] = startColor;

        LinearGradient lg = new LinearGradient(rectF.left, rectF.top, rectF.left, rectF.bottom,
                linearColors, linearPositions, Shader.TileMode.CLAMP);

        this.edgePaint.setShader(lg);
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(rectF, edgePaint);
        canvas.restore();
    }

    /**
     *
     * @return the paint used for drawing Shadow
     */
    public Paint getShadowPaint() {
        return shadowPaint;
    }

    /**
     * @param baseColor the base color of Shadow
     */
    public void setBaseColor(int baseColor) {
        // Sets alphas of 68, 20 and 0 out of 255, and shadowPaint takes the strongest one.
        startColor = ColorUtils.setAlphaComponent(baseColor, 68);
        middleColor = ColorUtils.setAlphaComponent(baseColor, 20);
        endColor = ColorUtils.setAlphaComponent(baseColor, 0);
        shadowPaint.setColor(startColor);
    }
}
