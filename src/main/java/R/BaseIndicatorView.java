/*
 * Abstract ConstraintLayout base for indicator views that passes its constructor arguments up and
 * shares one static enabled flag.
 */
package R;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.H_2;

public abstract class BaseIndicatorView extends ConstraintLayout implements H_2 {

    public static boolean enabled;

    protected BaseIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
