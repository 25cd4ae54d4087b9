/*
 * Binds a ConstraintLayout card with an icon, a circular progress indicator, three TextViews and a
 * TextViewsPointSeparated view. inflate creates the tree from a layout resource and passes it to
 * bind. bind checks six children in a fixed order and builds the binding only when all are
 * present. The root is exposed twice, through getRoot and through layout, and both are the same
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import ru.syredex.android.common.ui.widget.TextViewsPointSeparated;

public final class InfoCardBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Same reference as rootView; bind passes the one cast root for both constructor arguments.
     */
    public final ConstraintLayout layout;

    public final ImageView iconView;

    public final CircularProgressIndicator progressView;

    public final TextView titleView;

    public final TextView valueView;

    public final TextView subtitleView;

    /**
     * A TextViewsPointSeparated view, the last of the six children bind resolves.
     */
    public final TextViewsPointSeparated entitiesAdapter2;

    private InfoCardBinding(
            ConstraintLayout rootView,
            ConstraintLayout layout,
            ImageView iconView,
            CircularProgressIndicator progressView,
            TextView titleView,
            TextView valueView,
            TextView subtitleView,
            TextViewsPointSeparated entitiesAdapter2
    ) {
        this.rootView = rootView;
        this.layout = layout;
        this.iconView = iconView;
        this.progressView = progressView;
        this.titleView = titleView;
        this.valueView = valueView;
        this.subtitleView = subtitleView;
        this.entitiesAdapter2 = entitiesAdapter2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Unlike most bindings here, the root is cast to ConstraintLayout before any lookup. A root of
     * another type therefore fails with ClassCastException even when children are missing. Each
     * later step overwrites id before searching, so the final throw names the first absent child.
     * For example, with the icon, the progress view and the first two text views present but the
     * third missing, id is 2131363516.
     */
    public static InfoCardBinding bind(View view) {
        int id;
        ConstraintLayout layout = (ConstraintLayout) view;
        id = 2131362482;
        ImageView iconView = ViewBindings.findChildViewById(view, id);
        if (iconView != null) {
            id = 2131362931;
            CircularProgressIndicator progressView = ViewBindings.findChildViewById(view, id);
            if (progressView != null) {
                id = 2131363449;
                TextView titleView = ViewBindings.findChildViewById(view, id);
                if (titleView != null) {
                    id = 2131363450;
                    TextView valueView = ViewBindings.findChildViewById(view, id);
                    if (valueView != null) {
                        id = 2131363516;
                        TextView subtitleView = ViewBindings.findChildViewById(view, id);
                        if (subtitleView != null) {
                            id = 2131363628;
                            TextViewsPointSeparated entitiesAdapter2 = ViewBindings.findChildViewById(view, id);
                            if (entitiesAdapter2 != null) {
                                return new InfoCardBinding(
                                        layout,
                                        layout,
                                        iconView,
                                        progressView,
                                        titleView,
                                        valueView,
                                        subtitleView,
                                        entitiesAdapter2
                                );
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    /**
     * The parent only supplies layout parameters during inflation. Attaching happens explicitly
     * afterwards, and only when attachToRoot is true.
     */
    public static InfoCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        int id = 2131558551;
        View inflate = layoutInflater.inflate(id, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
