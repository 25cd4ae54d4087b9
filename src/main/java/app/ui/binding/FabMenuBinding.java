/*
 * Binds an existing FloatingActionMenu tree holding an extended main button and four
 * DrawableTextView items. There is no inflate method, so callers must already have the view and
 * pass it to bind. bind looks up the five children in order and throws naming the first one
 * missing. The root is stored twice, as the private root and as the public menu field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import ru.syredex.android.common.ui.widget.DrawableTextView;
import ru.syredex.android.common.ui.widget.FloatingActionMenu;

public final class FabMenuBinding implements ViewBinding {
    private final FloatingActionMenu rootView;

    @NonNull
    public final ExtendedFloatingActionButton mainFab;

    @NonNull
    public final DrawableTextView itemFirst;

    @NonNull
    public final DrawableTextView itemSecond;

    @NonNull
    public final DrawableTextView itemThird;

    @NonNull
    public final DrawableTextView itemFourth;

    @NonNull
    public final FloatingActionMenu menu;

    private FabMenuBinding(@NonNull FloatingActionMenu rootView, @NonNull ExtendedFloatingActionButton mainFab, @NonNull DrawableTextView itemFirst, @NonNull DrawableTextView itemSecond, @NonNull DrawableTextView itemThird, @NonNull DrawableTextView itemFourth, @NonNull FloatingActionMenu menu) {
        this.rootView = rootView;
        this.mainFab = mainFab;
        this.itemFirst = itemFirst;
        this.itemSecond = itemSecond;
        this.itemThird = itemThird;
        this.itemFourth = itemFourth;
        this.menu = menu;
    }

    @Override
    @NonNull
    public FloatingActionMenu getRoot() {
        return rootView;
    }

    @NonNull
    public static FabMenuBinding bind(@NonNull View rootView) {
        // id is kept equal to the literal passed to each lookup so the throw below can name the
        // failing view; changing one without the other would make the message wrong.
        int id = 2131361895;
        ExtendedFloatingActionButton efab = ViewBindings.findChildViewById(rootView, 2131361895);
        if (efab != null) {
            id = 2131362302;
            DrawableTextView itemFirst = ViewBindings.findChildViewById(rootView, 2131362302);
            if (itemFirst != null) {
                id = 2131362303;
                DrawableTextView itemSecond = ViewBindings.findChildViewById(rootView, 2131362303);
                if (itemSecond != null) {
                    id = 2131362304;
                    DrawableTextView itemThird = ViewBindings.findChildViewById(rootView, 2131362304);
                    if (itemThird != null) {
                        id = 2131362305;
                        DrawableTextView itemFourth = ViewBindings.findChildViewById(rootView, 2131362305);
                        if (itemFourth != null) {
                            // The root and menu arguments are the same rootView cast to
                            // FloatingActionMenu, so menu and getRoot() return one object. The
                            // cast throws ClassCastException if the view is some other type.
                            return new FabMenuBinding((FloatingActionMenu) rootView, efab, itemFirst, itemSecond, itemThird, itemFourth, (FloatingActionMenu) rootView);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
