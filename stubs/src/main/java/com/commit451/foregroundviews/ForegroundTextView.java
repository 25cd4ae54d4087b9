// Small replacement for the foregroundviews library (com.commit451), which no registry serves: views that draw their android:foreground drawable over their content.
package com.commit451.foregroundviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView with a foreground drawn over it (android:foreground, pressed state and ripple hotspot). */
public class ForegroundTextView extends TextView {
    // Not initialised here on purpose: View's constructor may already have set it via setForeground.
    private ForegroundHelper foreground;

    public ForegroundTextView(Context context) {
        super(context);
        helper().init(null);
    }

    public ForegroundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper().init(attrs);
    }

    private ForegroundHelper helper() {
        if (foreground == null) {
            foreground = new ForegroundHelper(this);
        }
        return foreground;
    }

    @Override
    public void setForeground(Drawable drawable) {
        helper().set(drawable);
    }

    @Override
    public Drawable getForeground() {
        return helper().get();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        helper().draw(canvas);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return super.verifyDrawable(who) || helper().isForeground(who);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        helper().stateChanged();
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        helper().jumpToCurrentState();
    }

    @Override
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);
        helper().hotspotChanged(x, y);
    }
}
