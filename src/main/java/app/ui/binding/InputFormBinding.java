/*
 * Binds a form whose LinearLayout root holds a button, an EditText, a TextInputLayout, a scroll
 * view, two images, two text views and two included layouts. The included layouts are exposed as
 * nested ToolbarBinding and HelperTextBinding objects. inflate builds the tree and calls bind.
 * bind walks the children in order and binds each include as soon as it is found, before looking
 * up the views after it. getRoot returns a LinearLayout rather than a ConstraintLayout.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputLayout;

public final class InputFormBinding implements ViewBinding {
    public final ToolbarBinding actionsInclude;

    public final AppCompatButton button;

    public final EditText input;

    public final ImageView iconImage;

    public final ImageView clearIcon;

    public final HelperTextBinding hintInclude;

    public final ScrollView scrollView;

    public final TextInputLayout inputLayout;

    public final TextView titleView;

    public final TextView captionView;

    /**
     * Both nested bindings arrive already bound. bind passes binding as actionsInclude and
     * binding1 as hintInclude, so these two positions must stay in that order.
     */
    private InputFormBinding(LinearLayout rootParam,
            ToolbarBinding actionsIncludeParam, AppCompatButton buttonParam,
            EditText inputParam, ImageView iconImageParam,
            ImageView clearIconParam, HelperTextBinding hintIncludeParam,
            ScrollView scrollViewParam, TextInputLayout inputLayoutParam,
            TextView titleViewParam, TextView captionViewParam) {
        root = rootParam;
        actionsInclude = actionsIncludeParam;
        button = buttonParam;
        input = inputParam;
        iconImage = iconImageParam;
        clearIcon = clearIconParam;
        hintInclude = hintIncludeParam;
        scrollView = scrollViewParam;
        inputLayout = inputLayoutParam;
        titleView = titleViewParam;
        captionView = captionViewParam;
    }

    // Looks up each child by id; the first missing one fails with its resource name.
    public static InputFormBinding bind(View rootView) {
        var id = 2131361930;
        var actionsInclude = ViewBindings.findChildViewById(rootView, 2131361930);
        if (actionsInclude != null) {
            // The include is bound before the remaining lookups, so any exception from
            // ToolbarBinding.bind leaves this method before the button is even checked.
            var binding = ToolbarBinding.bind(actionsInclude);
            id = 2131361994;
            var button = (AppCompatButton) ViewBindings.findChildViewById(rootView, 2131361994);
            if (button != null) {
                id = 2131362273;
                var input = (EditText) ViewBindings.findChildViewById(rootView, 2131362273);
                if (input != null) {
                    id = 2131362555;
                    var iconImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131362555);
                    if (iconImage != null) {
                        id = 2131362563;
                        var clearIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131362563);
                        if (clearIcon != null) {
                            id = 2131362742;
                            // The include is found as a plain View and handed to
                            // HelperTextBinding.bind. id is already set to this include, so a null
                            // lookup is reported under the include's own name.
                            var hintInclude = ViewBindings.findChildViewById(rootView, 2131362742);
                            if (hintInclude != null) {
                                var binding1 = HelperTextBinding.bind(hintInclude);
                                id = 2131363094;
                                var scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, 2131363094);
                                if (scrollView != null) {
                                    id = 2131363160;
                                    var inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, 2131363160);
                                    if (inputLayout != null) {
                                        id = 2131363500;
                                        var titleView = (TextView) ViewBindings.findChildViewById(rootView, 2131363500);
                                        if (titleView != null) {
                                            id = 2131363516;
                                            var captionView = (TextView) ViewBindings.findChildViewById(rootView, 2131363516);
                                            if (captionView != null) {
                                                // The root is cast to LinearLayout only here, after
                                                // all ten lookups and both nested binds have
                                                // succeeded.
                                                return new InputFormBinding((LinearLayout) rootView, binding, button, input, iconImage, clearIcon, binding1, scrollView, inputLayout, titleView, captionView);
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
        // Only null lookups reach this point. Failures raised inside the two nested bind calls
        // propagate directly and never produce this message.
        var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static InputFormBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the parent only shapes layout parameters. attachToParent true
        // requires a non-null parent for addView.
        var root = inflater.inflate(2131558534, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    private final LinearLayout root;
}
