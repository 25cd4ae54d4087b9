/*
 * Holds typed references to the twelve views of one form screen under a ConstraintLayout root, so
 * callers reach them as fields instead of repeated id lookups. inflate builds the view tree from a
 * layout resource and passes it to bind. bind looks up each required child and either builds the
 * holder or throws, naming the absent view. Every field is final and set once in the private
 * constructor, which only bind calls after its null checks, so a returned binding never holds a
 * null view.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.syredex.android.common.ui.widget.DrawableTextView;
import ru.syredex.android.common.ui.widget.NewGrzEditText;
import ru.syredex.android.common.ui.widget.keyboard.CustomKeyboardView;

public final class ActionFormBinding implements ViewBinding {
    public final AppCompatButton button;

    public final ScrollView scrollView;

    public final NewGrzEditText input;

    public final CustomKeyboardView keyboard;

    public final LinearLayout container;

    public final SwitchCompat switchToggle;

    public final Toolbar toolbar;

    public final DrawableTextView firstAction;

    public final TextView firstLabel;

    public final DrawableTextView secondAction;

    public final TextView secondLabel;

    public final DrawableTextView thirdAction;

    /**
     * The constructor is private, so instances come only from bind, which passes each view after
     * its null check. The argument order must match the call in bind: three parameters are
     * DrawableTextView and two are TextView, so a swap would still compile.
     */
    private ActionFormBinding(ConstraintLayout rootParam,
            AppCompatButton buttonParam, ScrollView scrollViewParam,
            NewGrzEditText inputParam, CustomKeyboardView keyboardParam,
            LinearLayout containerParam, SwitchCompat switchToggleParam,
            Toolbar toolbarParam, DrawableTextView firstActionParam,
            TextView firstLabelParam, DrawableTextView secondActionParam,
            TextView secondLabelParam, DrawableTextView thirdActionParam) {
        root = rootParam;
        button = buttonParam;
        scrollView = scrollViewParam;
        input = inputParam;
        keyboard = keyboardParam;
        container = containerParam;
        switchToggle = switchToggleParam;
        toolbar = toolbarParam;
        firstAction = firstActionParam;
        firstLabel = firstLabelParam;
        secondAction = secondActionParam;
        secondLabel = secondLabelParam;
        thirdAction = thirdActionParam;
    }

    // Looks up each child by id; the first missing one fails with its resource name.
    public static ActionFormBinding bind(View rootView) {
        // id is reassigned just before each lookup, so when a lookup returns null it still holds
        // that view's id for the error after the nested checks. For example, if the button and
        // scroll view are found but the input is not, id holds the input's value and the message
        // names the input.
        var id = 2131361994;
        // The cast applies to the looked-up view, so a view with this id but another type throws
        // ClassCastException instead of the missing-view error.
        var button = (AppCompatButton) ViewBindings.findChildViewById(rootView, 2131361994);
        if (button != null) {
            id = 2131362170;
            var scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, 2131362170);
            if (scrollView != null) {
                id = 2131362272;
                var input = (NewGrzEditText) ViewBindings.findChildViewById(rootView, 2131362272);
                if (input != null) {
                    id = 2131362666;
                    var keyboard = (CustomKeyboardView) ViewBindings.findChildViewById(rootView, 2131362666);
                    if (keyboard != null) {
                        id = 2131362695;
                        var container = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362695);
                        if (container != null) {
                            id = 2131363099;
                            var switchToggle = (SwitchCompat) ViewBindings.findChildViewById(rootView, 2131363099);
                            if (switchToggle != null) {
                                id = 2131363191;
                                var toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, 2131363191);
                                if (toolbar != null) {
                                    id = 2131363235;
                                    var firstAction = (DrawableTextView) ViewBindings.findChildViewById(rootView, 2131363235);
                                    if (firstAction != null) {
                                        id = 2131363340;
                                        var firstLabel = (TextView) ViewBindings.findChildViewById(rootView, 2131363340);
                                        if (firstLabel != null) {
                                            id = 2131363376;
                                            var secondAction = (DrawableTextView) ViewBindings.findChildViewById(rootView, 2131363376);
                                            if (secondAction != null) {
                                                id = 2131363400;
                                                var secondLabel = (TextView) ViewBindings.findChildViewById(rootView, 2131363400);
                                                if (secondLabel != null) {
                                                    id = 2131363522;
                                                    var thirdAction = (DrawableTextView) ViewBindings.findChildViewById(rootView, 2131363522);
                                                    if (thirdAction != null) {
                                                        // This return is reached only when all twelve
                                                        // lookups succeed. The root is cast to
                                                        // ConstraintLayout here, so a root of another type
                                                        // fails with ClassCastException at this point.
                                                        return new ActionFormBinding((ConstraintLayout) rootView, button, scrollView, input, keyboard, container, switchToggle, toolbar, firstAction, firstLabel, secondAction, secondLabel, thirdAction);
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
            }
        }
        // Every null in the chain falls through to here. getResourceName turns the saved int id
        // into its full package:type/entry name for the message, and throws
        // Resources.NotFoundException itself if the id is unknown to these resources.
        var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * inflate uses attachToRoot false, so the parent only supplies layout parameters, then adds
     * the root itself when asked. If attachToParent is true, the parent must be non-null or
     * addView throws. In both cases the same root goes to bind, so a layout lacking a required
     * child fails inside this call.
     */
    public static ActionFormBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        var root = inflater.inflate(2131558533, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * This field is set once in the constructor and returned by getRoot. It is the view passed to
     * bind, not a child found inside it.
     */
    private final ConstraintLayout root;
}
