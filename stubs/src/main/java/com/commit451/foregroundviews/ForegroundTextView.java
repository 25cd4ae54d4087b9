// Small replacement for the foregroundviews library (com.commit451), which no registry serves: since API 23 the
// platform's View draws android:foreground (with its pressed state and ripple), so a plain subclass does the work.
package com.commit451.foregroundviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView that draws its android:foreground over its content. */
public class ForegroundTextView extends TextView {

    public ForegroundTextView(Context context) {
        super(context);
    }

    public ForegroundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
