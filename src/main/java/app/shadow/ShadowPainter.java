/*
 * Paints soft shadow pieces on a Canvas. drawCorner fills an arc with a radial gradient, and
 * drawEdge fills a rectangle with a vertical linear gradient; each draws under the caller's matrix
 * inside a save/restore pair. Both use three shades that setShadowColor derives from one base
 * color, and fillPaint carries the first shade. The gradient color and stop arrays are static,
 * shared by every instance and refilled on each draw call. Both draw methods change the RectF
 * passed in.
 */
package app.shadow;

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

import androidx.annotation.NonNull;
import androidx.core.graphics.c_2;

/**
 * 阴影绘制类
 */
public class ShadowPainter {
    /** 角 */
    private final Path cornerPath = new Path();
    /** 画布填充 */
    private final Paint clearPaint;
    /** 画笔填充 */
    private final Paint fillPaint;
    /** 线性渐变 */
    private final Paint linearPaint;
    /** 环形渐变 */
    private final Paint radialPaint;

    /**
     * The three shades set by setShadowColor. The gradients run between them, and startColor also
     * colors fillPaint.
     */
    private int startColor;
    private int middleColor;
    private int endColor;

    public ShadowPainter() {
        this(Color.BLACK);
    }

    public ShadowPainter(int color) {
        this.fillPaint = new Paint();
        // Must follow the creation of fillPaint, since setShadowColor sets its color.
        setShadowColor(color);

        this.clearPaint = new Paint();
        this.clearPaint.setColor(Color.TRANSPARENT);

        radialPaint = new Paint(Paint.DITHER_FLAG);
        radialPaint.setStyle(Paint.Style.FILL);

        // Copies radialPaint's dither flag and fill style, so it must come after they are set.
        linearPaint = new Paint(radialPaint);
    }

    /** 绘制角 */
    public void drawCorner(@NonNull Canvas canvas,
                           @NonNull Matrix matrix,
                           @NonNull RectF rect,
                           int offset,
                           float startAngle,
                           float sweepAngle) {
        // A negative sweep selects an inside corner: the colors run the other way, and the rect is
        // neither grown nor clipped.
        boolean drawInsideCorner = sweepAngle < 0f;
        Path path = cornerPath;
        if (drawInsideCorner) {
            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = endColor;
            radialColors[2] = middleColor;
            radialColors[3] = startColor;
        } else {
            // The wedge is built from the rect before it is grown, so it covers the corner's own
            // area, which is clipped away below.
            path.rewind();
            path.moveTo(rect.centerX(), rect.centerY());
            path.arcTo(rect, startAngle, sweepAngle);
            path.close();

            // Grows the rect by offset on every side; this changes the caller's RectF.
            rect.inset(-offset, -offset);

            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = startColor;
            radialColors[2] = middleColor;
            radialColors[3] = endColor;
        }

        float radius = rect.width() / 2f;
        // RadialGradient rejects a radius of zero or less. Returning here, before canvas.save,
        // leaves the canvas untouched.
        if (radius <= 0f) {
            return;
        }

        // Places startColor at offset before the outer edge and middleColor halfway from there to
        // the edge. For example, radius 20 and offset 10 give stops 0.5 and 0.75.
        float radiusValue = 1f - ((float) offset / radius);
        radialPositions[1] = radiusValue;
        radialPositions[2] = ((1f - radiusValue) / 2f) + radiusValue;
        RadialGradient shader = new RadialGradient(rect.centerX(), rect.centerY(), radius,
                radialColors, radialPositions, Shader.TileMode.CLAMP);


        radialPaint.setShader(shader);
        canvas.save();
        canvas.concat(matrix);

        // Stretches y by height/width because the radius came from the width alone, so the
        // circular gradient becomes an oval for a non-square rect.
        canvas.scale(1f, rect.height() / rect.width());
        if (!drawInsideCorner) {
            // Cuts out the original wedge, so only the band added by the inset gets shaded.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, clearPaint);
        }
        canvas.drawArc(rect, startAngle, sweepAngle, true, radialPaint);
        canvas.restore();
    }

    /** 绘制边缘 */
    public void drawEdge(@NonNull Canvas canvas,
                         @NonNull Matrix matrix,
                         @NonNull RectF rect,
                         int offset) {
        // Moves the top up by offset while the bottom stays put. For example, top 10, bottom 20
        // and offset 5 become top 5, bottom 20.
        rect.bottom += offset;
        rect.offset(0, -offset);

        // The gradient runs from endColor at the top to startColor at the bottom.
        linearColors[0] = endColor;
        linearColors[1] = middleColor;
        linearColors[2] = startColor;
        Shader shader = new LinearGradient(rect.left, rect.top, rect.left, rect.bottom,
                linearColors, linearPositions, Shader.TileMode.CLAMP);
        linearPaint.setShader(shader);

        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(rect, linearPaint);
        canvas.restore();
    }

    /**
     * 获取填充 {@link Paint}
     *
     * @return 填充 {@link Paint}
     */
    @NonNull
    public Paint getFillPaint() {
        return fillPaint;
    }

    public void setShadowColor(int startColor) {
        this.startColor = c_2.k(startColor, 68);
        this.middleColor = c_2.k(startColor, 20);
        this.endColor = c_2.k(startColor, 0);
        fillPaint.setColor(this.startColor);
    }


    /**
     * Static, so every instance shares these arrays; each draw call refills the colors before
     * building its shader.
     */
    private static final int[] linearColors = new int[3];
    private static final float[] linearPositions = new float[]{
            0f,
            0.5f,
            1f
    };

    private static final int[] radialColors = new int[4];
    /**
     * drawCorner recomputes entries 1 and 2 on each call; only the two outer stops stay fixed.
     */
    private static final float[] radialPositions = new float[]{
            0f,
            0f,
            0.5f,
            1f
    };
}
