// Small replacement for the BubbleLayout view library (com.daasuu), which no registry serves: a layout drawing a speech bubble with an arrow.
package com.daasuu.bl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout drawn as a white rounded bubble with a triangular arrow on its top or bottom edge.
 * The children are padded clear of the arrow. e() is the name the app's code calls to set the
 * arrow's position.
 */
public class BubbleLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF body = new RectF();
    private final Path arrow = new Path();
    private final float arrowWidth;
    private final float arrowHeight;
    private final float cornerRadius;
    /** Distance from the left edge to the arrow's tip when it is not centred. */
    private final float arrowOffset;
    private final int basePaddingTop;
    private final int basePaddingBottom;
    private ArrowPosition arrowPosition = ArrowPosition.TOP;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        arrowWidth = 16 * density;
        arrowHeight = 8 * density;
        cornerRadius = 8 * density;
        arrowOffset = 32 * density;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        basePaddingTop = getPaddingTop();
        basePaddingBottom = getPaddingBottom();
        setWillNotDraw(false);
        applyArrowPadding();
    }

    /** Puts the arrow on the given edge and re-pads the content. */
    public void e(ArrowPosition position) {
        arrowPosition = position;
        applyArrowPadding();
        invalidate();
    }

    private void applyArrowPadding() {
        int extra = (int) Math.ceil(arrowHeight);
        boolean top = arrowPosition.isTop();
        setPadding(getPaddingLeft(), basePaddingTop + (top ? extra : 0),
                getPaddingRight(), basePaddingBottom + (top ? 0 : extra));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        boolean top = arrowPosition.isTop();
        body.set(0, top ? arrowHeight : 0, width, top ? height : height - arrowHeight);
        canvas.drawRoundRect(body, cornerRadius, cornerRadius, paint);

        float half = arrowWidth / 2;
        float tipX = arrowPosition.isCentered() ? width / 2 : arrowOffset;
        // Keep the arrow on the straight part of the edge when the bubble is wide enough.
        tipX = Math.max(cornerRadius + half, Math.min(tipX, width - cornerRadius - half));
        // The base reaches one pixel into the body so no seam shows between them.
        float baseY = top ? arrowHeight + 1 : height - arrowHeight - 1;
        float tipY = top ? 0 : height;
        arrow.reset();
        arrow.moveTo(tipX - half, baseY);
        arrow.lineTo(tipX, tipY);
        arrow.lineTo(tipX + half, baseY);
        arrow.close();
        canvas.drawPath(arrow, paint);
    }
}
