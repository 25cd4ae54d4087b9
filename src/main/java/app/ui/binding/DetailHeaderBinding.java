/*
 * Binds a ConstraintLayout header with an icon, a Toolbar and four TextViews into one object whose
 * fields are all non-null. inflate turns a layout resource into a view tree and passes it to bind.
 * bind walks six lookups in a fixed order and builds the binding only if all succeed. A caller may
 * also call bind directly on a view inflated elsewhere, as long as its root is a ConstraintLayout
 * holding those children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailHeaderBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView iconView;

    public final Toolbar toolbar;

    public final TextView titleView;

    public final TextView stringResView;

    public final TextView classNameView;

    /**
     * A TextView found under id 2131363516, which the card, item and info bindings in this package
     * also look up. Lookups search only below the bound root, so reusing the id causes no clash
     * between layouts.
     */
    public final TextView outlineView2;

    private DetailHeaderBinding(
            ConstraintLayout rootView,
            ImageView iconView,
            Toolbar toolbar,
            TextView titleView,
            TextView stringResView,
            TextView classNameView,
            TextView outlineView2
    ) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.stringResView = stringResView;
        this.classNameView = classNameView;
        this.outlineView2 = outlineView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The nesting mirrors the lookup order: icon, toolbar, then the four text views. The first
     * null lookup skips all the rest and falls through to the throw, with id holding that view's
     * id. For instance, with icon and toolbar present but titleView absent, the message is built
     * from 2131363276. The ConstraintLayout cast happens inside the constructor call, after every
     * lookup has passed.
     */
    public static DetailHeaderBinding bind(View view) {
        int id;
        id = 2131362597;
        ImageView iconView = ViewBindings.findChildViewById(view, id);
        if (iconView != null) {
            id = 2131363191;
            Toolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar != null) {
                id = 2131363276;
                TextView titleView = ViewBindings.findChildViewById(view, id);
                if (titleView != null) {
                    id = 2131363388;
                    TextView stringResView = ViewBindings.findChildViewById(view, id);
                    if (stringResView != null) {
                        id = 2131363406;
                        TextView classNameView = ViewBindings.findChildViewById(view, id);
                        if (classNameView != null) {
                            id = 2131363516;
                            TextView outlineView2 = ViewBindings.findChildViewById(view, id);
                            if (outlineView2 != null) {
                                return new DetailHeaderBinding(
                                        (ConstraintLayout) view,
                                        iconView,
                                        toolbar,
                                        titleView,
                                        stringResView,
                                        classNameView,
                                        outlineView2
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
     * viewGroup supplies layout parameters for the inflated root. When attachToRoot is true, it
     * also receives the root through addView before bind runs.
     */
    public static DetailHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        int id = 2131558609;
        View inflate = layoutInflater.inflate(id, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
