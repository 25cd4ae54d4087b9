/*
 * Holds typed references to a form rooted at a ConstraintLayout: a submit button, a custom edit
 * text, an icon, a custom keyboard view, a content layout, a scroll view, a toolbar, a hint text
 * and an included image item. inflate builds the tree from a layout resource and passes it to
 * bind. bind resolves nine children by ID in a fixed order and throws on the first one absent.
 * ImageItemBinding wraps the included item, and its own bind requires one more view inside it.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.syredex.android.common.ui.widget.StsEditText;
import ru.syredex.android.common.ui.widget.keyboard.CustomKeyboardView;

public final class FormBinding3 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatButton submitButton;
    @NonNull
    public final StsEditText inputField;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final CustomKeyboardView keyboardView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView hintText;
    /**
     * Binding for the included layout. Its root must be a ConstraintLayout containing an
     * AppCompatImageView, as ImageItemBinding.bind requires.
     */
    @NonNull
    public final ImageItemBinding includedItem;

    /**
     * Private. Only bind calls it, and only after every lookup has succeeded.
     */
    private FormBinding3(
            @NonNull final ConstraintLayout rootView,
            @NonNull final AppCompatButton submitButton,
            @NonNull final StsEditText inputField,
            @NonNull final ImageView iconView,
            @NonNull final CustomKeyboardView keyboardView,
            @NonNull final LinearLayout contentLayout,
            @NonNull final ScrollView scrollView,
            @NonNull final Toolbar toolbar,
            @NonNull final TextView hintText,
            @NonNull final ImageItemBinding includedItem
    ) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.iconView = iconView;
        this.keyboardView = keyboardView;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.hintText = hintText;
        this.includedItem = includedItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormBinding3 inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    ) {
        // Inflates without attaching, so parent only supplies layout parameters. The view is added
        // explicitly below when requested.
        final View root = inflater.inflate(2131558541, parent, false);
        // This branch needs a non-null parent. With a null parent and attachToParent true, addView
        // throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormBinding3 bind(@NonNull final View rootView) {
        // id is reassigned before each search so the final throw reports the first missing child.
        // For example, if the button and input field exist but the icon does not, id holds the
        // icon's ID and the message names that resource.
        int id = 2131361994;
        final AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
        if (submitButton != null) {
            id = 2131362290;
            final StsEditText inputField = (StsEditText) ViewBindings.findChildViewById(rootView, id);
            if (inputField != null) {
                // ImageItemBinding looks up this same ID inside the included item. This search
                // from the root therefore returns whichever matching view it reaches first in
                // child order.
                id = 2131362548;
                final ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (iconView != null) {
                    id = 2131362666;
                    final CustomKeyboardView keyboardView = (CustomKeyboardView) ViewBindings.findChildViewById(rootView, id);
                    if (keyboardView != null) {
                        id = 2131362695;
                        final LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (contentLayout != null) {
                            id = 2131363095;
                            final ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                            if (scrollView != null) {
                                id = 2131363191;
                                final Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                if (toolbar != null) {
                                    id = 2131363474;
                                    final TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (hintText != null) {
                                        id = 2131363633;
                                        // The include is fetched as a plain View. Its type is
                                        // checked later, by the cast inside ImageItemBinding.bind.
                                        final View includedItem = ViewBindings.findChildViewById(rootView, id);
                                        if (includedItem != null) {
                                            // Runs before the constructor. A missing image inside
                                            // the included item surfaces as ImageItemBinding's own
                                            // exception, which names that ID.
                                            final ImageItemBinding binding = ImageItemBinding.bind(includedItem);
                                            // The root is cast only here, after all lookups. A
                                            // root of another type therefore fails with a
                                            // ClassCastException only once every child has been
                                            // found.
                                            return new FormBinding3(
                                                    (ConstraintLayout) rootView,
                                                    submitButton,
                                                    inputField,
                                                    iconView,
                                                    keyboardView,
                                                    contentLayout,
                                                    scrollView,
                                                    toolbar,
                                                    hintText,
                                                    binding
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. The resource name in the message comes from the
        // ID last stored in id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
