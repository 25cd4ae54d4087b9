/*
 * Binds a ConstraintLayout root holding a button, a text input, a custom keyboard view, a toolbar,
 * an image, a guideline and four text views, all exposed as final fields. inflate builds the view
 * tree from a layout resource and passes it to bind. bind checks the ten children in a fixed order
 * and builds the holder only when all are present; otherwise it throws, naming the first absent
 * id.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import ru.syredex.android.common.ui.widget.DlEditText;
import ru.syredex.android.common.ui.widget.keyboard.CustomKeyboardView;

public final class ConfirmInputBinding implements ViewBinding {
    public final AppCompatButton button;

    public final DlEditText input;

    public final Guideline guideline;

    public final ImageView imageView;

    public final CustomKeyboardView keyboard;

    public final Toolbar toolbar;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView valueView;

    public final TextView captionView;

    /**
     * Only bind calls this, and only with non-null views. Four of the parameters are TextView, so
     * their order must match the call in bind exactly or the fields would point at the wrong views
     * without any compile error.
     */
    private ConfirmInputBinding(ConstraintLayout rootParam,
            AppCompatButton buttonParam,
            DlEditText inputParam, Guideline guidelineParam,
            ImageView imageViewParam, CustomKeyboardView keyboardParam,
            Toolbar toolbarParam, TextView titleViewParam,
            TextView subtitleViewParam, TextView valueViewParam,
            TextView captionViewParam) {
        root = rootParam;
        button = buttonParam;
        input = inputParam;
        guideline = guidelineParam;
        imageView = imageViewParam;
        keyboard = keyboardParam;
        toolbar = toolbarParam;
        titleView = titleViewParam;
        subtitleView = subtitleViewParam;
        valueView = valueViewParam;
        captionView = captionViewParam;
    }

    // Looks up each child by id; the first missing one fails with its resource name.
    public static ConfirmInputBinding bind(View rootView) {
        // Several of these ids, such as the button, keyboard and toolbar ones, also appear in
        // ActionFormBinding. Each lookup only searches below the rootView given here, so the same
        // id in another layout does not interfere.
        var id = 2131361994;
        var button = (AppCompatButton) ViewBindings.findChildViewById(rootView, 2131361994);
        if (button != null) {
            id = 2131362262;
            var input = (DlEditText) ViewBindings.findChildViewById(rootView, 2131362262);
            if (input != null) {
                id = 2131362402;
                // A Guideline only positions other views, but it still counts as required. If it
                // is missing, the whole bind fails just as it would for a visible view.
                var guideline = (Guideline) ViewBindings.findChildViewById(rootView, 2131362402);
                if (guideline != null) {
                    id = 2131362515;
                    var imageView = (ImageView) ViewBindings.findChildViewById(rootView, 2131362515);
                    if (imageView != null) {
                        id = 2131362666;
                        var keyboard = (CustomKeyboardView) ViewBindings.findChildViewById(rootView, 2131362666);
                        if (keyboard != null) {
                            id = 2131363191;
                            var toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, 2131363191);
                            if (toolbar != null) {
                                id = 2131363400;
                                var titleView = (TextView) ViewBindings.findChildViewById(rootView, 2131363400);
                                if (titleView != null) {
                                    id = 2131363437;
                                    var subtitleView = (TextView) ViewBindings.findChildViewById(rootView, 2131363437);
                                    if (subtitleView != null) {
                                        id = 2131363461;
                                        var valueView = (TextView) ViewBindings.findChildViewById(rootView, 2131363461);
                                        if (valueView != null) {
                                            id = 2131363486;
                                            var captionView = (TextView) ViewBindings.findChildViewById(rootView, 2131363486);
                                            if (captionView != null) {
                                                // All ten checks have passed at this point. The root
                                                // cast to ConstraintLayout happens only now, after
                                                // every child lookup.
                                                return new ConfirmInputBinding((ConstraintLayout) rootView, button, input, guideline, imageView, keyboard, toolbar, titleView, subtitleView, valueView, captionView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached on the first null. The message is "Missing required view with ID: "
        // followed by the full resource name of the saved id, so it shows which child the layout
        // lacks.
        var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ConfirmInputBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters during inflation. When attachToParent is
        // true, addView below needs a non-null parent. bind then validates the freshly inflated
        // tree.
        var root = inflater.inflate(2131558532, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    private final ConstraintLayout root;
}
