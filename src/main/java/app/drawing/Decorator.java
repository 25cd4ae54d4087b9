/*
 * Declares drawing hooks: one paints a shape style at a point on a canvas, the other draws over a
 * rectangle.
 */
package app.drawing;

import android.graphics.Canvas;
import android.graphics.RectF;

import app.indicator.ShapeStyle;

public interface Decorator {
    public void drawStyled(Canvas canvas, float x,float y, ShapeStyle style, int color, float widthFactor, int paintFlags);

    public void drawOverlay(Canvas canvas, RectF rect);
}
