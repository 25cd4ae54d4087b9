/*
 * Static helpers that resolve, by context and resource id, a color state list through
 * ContextCompat and a drawable through P_2.h().
 */
package context.resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.P_2;
import androidx.core.content.ContextCompat;

public abstract class ContextResources {

    public static ColorStateList getColorStateList(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return P_2.h().j(context, id);
    }

}
