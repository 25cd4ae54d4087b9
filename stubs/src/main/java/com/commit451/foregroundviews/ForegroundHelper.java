// Small replacement for the foregroundviews library (com.commit451), which no registry serves: views that draw their android:foreground drawable over their content.
package com.commit451.foregroundviews;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/** Holds one view's foreground drawable: keeps it sized to the view, in the view's state, on top. */
final class ForegroundHelper {
    private static final int[] ATTRS = {android.R.attr.foreground};

    private final View view;
    private Drawable foreground;

    ForegroundHelper(View view) {
        this.view = view;
    }

    /** Reads android:foreground unless the platform already handed it over through setForeground. */
    void init(AttributeSet attrs) {
        if (foreground == null && attrs != null) {
            TypedArray a = view.getContext().obtainStyledAttributes(attrs, ATTRS);
            Drawable drawable = a.getDrawable(0);
            a.recycle();
            set(drawable);
        }
        if (foreground != null) {
            // A ViewGroup turns drawing off again after View's constructor ran.
            view.setWillNotDraw(false);
        }
    }

    Drawable get() {
        return foreground;
    }

    void set(Drawable drawable) {
        if (foreground == drawable) {
            return;
        }
        if (foreground != null) {
            foreground.setCallback(null);
            view.unscheduleDrawable(foreground);
        }
        foreground = drawable;
        if (drawable != null) {
            drawable.setCallback(view);
            if (drawable.isStateful()) {
                drawable.setState(view.getDrawableState());
            }
            view.setWillNotDraw(false);
        }
        view.requestLayout();
        view.invalidate();
    }

    void draw(Canvas canvas) {
        if (foreground != null) {
            int left = view.getScrollX();
            int top = view.getScrollY();
            foreground.setBounds(left, top, left + view.getWidth(), top + view.getHeight());
            foreground.draw(canvas);
        }
    }

    boolean isForeground(Drawable who) {
        return foreground != null && who == foreground;
    }

    void stateChanged() {
        if (foreground != null && foreground.isStateful() && foreground.setState(view.getDrawableState())) {
            view.invalidate();
        }
    }

    void jumpToCurrentState() {
        if (foreground != null) {
            foreground.jumpToCurrentState();
        }
    }

    void hotspotChanged(float x, float y) {
        if (foreground != null) {
            foreground.setHotspot(x, y);
        }
    }
}
