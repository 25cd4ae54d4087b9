// Small replacement for the foregroundviews library (com.commit451), which no registry serves: since API 23 the
// platform's View draws android:foreground (with its pressed state and ripple), so a plain subclass does the work.
package com.commit451.foregroundviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A LinearLayout that draws its android:foreground over its content. */
public class ForegroundLinearLayout extends LinearLayout {

    public ForegroundLinearLayout(Context context) {
        super(context);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
