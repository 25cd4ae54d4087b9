/*
 * Collects fourteen views of a form-like layout rooted in a ConstraintLayout: two buttons, an
 * EditText, two Group helpers, three images, a progress bar, a TextInputLayout and four labels.
 * inflate creates the view tree and passes it to bind. bind looks up each child by id in a fixed
 * order and returns a new instance only when every lookup returns a view; if one returns null, it
 * throws an exception naming the id that failed. After construction every field is final, and
 * getRoot returns the root view that bind cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class FormBinding5 implements ViewBinding {
    /**
     * The root view given to bind. The ViewBinding interface exposes it through getRoot.
     */
    private final ConstraintLayout root;

    public final AppCompatButton primaryButton;

    public final AppCompatButton secondaryButton;

    public final EditText input;

    /**
     * Group is a ConstraintLayout helper, but bind finds it by id like any other child, so it must
     * exist in the layout or binding fails.
     */
    public final Group group;

    public final Group secondGroup;

    public final ImageView image1;

    public final ImageView image2;

    public final ImageView image3;

    public final ProgressBar progressBar;

    public final TextInputLayout inputLayout;

    public final TextView label1;

    public final TextView label2;

    public final TextView label3;

    public final TextView label4;

    /**
     * Private; only bind creates instances, and it passes views it has already checked for null.
     */
    private FormBinding5(ConstraintLayout root, AppCompatButton primaryButton,
                         AppCompatButton secondaryButton, EditText input, Group group, Group secondGroup,
                         ImageView image1, ImageView image2, ImageView image3, ProgressBar progressBar,
                         TextInputLayout inputLayout, TextView label1, TextView label2, TextView label3,
                         TextView label4) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.input = input;
        this.group = group;
        this.secondGroup = secondGroup;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.progressBar = progressBar;
        this.inputLayout = inputLayout;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
    }

    public static FormBinding5 bind(View rootView) {
        // id is declared before the labeled block and updated before each lookup, so after a
        // failed lookup it holds the id that failed.
        int id = 2131362032;
        // Every null result breaks out of this block to the shared throw below; only full success
        // returns from inside it.
        missing:
        {
            AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missing;
            }
            id = 2131362047;
            AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missing;
            }
            id = 2131362263;
            // input and inputLayout are separate lookups; bind does not check how they relate in
            // the view tree, only that each id resolves.
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missing;
            }
            id = 2131362385;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missing;
            }
            id = 2131362397;
            Group secondGroup = ViewBindings.findChildViewById(rootView, id);
            if (secondGroup == null) {
                break missing;
            }
            id = 2131362501;
            ImageView image1 = ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missing;
            }
            id = 2131362548;
            ImageView image2 = ViewBindings.findChildViewById(rootView, id);
            if (image2 == null) {
                break missing;
            }
            id = 2131362636;
            ImageView image3 = ViewBindings.findChildViewById(rootView, id);
            if (image3 == null) {
                break missing;
            }
            id = 2131362916;
            // findChildViewById is generic, so a view with this id that is not a ProgressBar
            // raises ClassCastException on assignment instead of reaching the null check.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missing;
            }
            id = 2131363149;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missing;
            }
            id = 2131363500;
            TextView label1 = ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missing;
            }
            id = 2131363501;
            TextView label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missing;
            }
            id = 2131363502;
            TextView label3 = ViewBindings.findChildViewById(rootView, id);
            if (label3 == null) {
                break missing;
            }
            id = 2131363516;
            TextView label4 = ViewBindings.findChildViewById(rootView, id);
            // The inverted check lets success return directly, so a null here falls through to the
            // throw.
            if (label4 != null) {
                // The root cast runs only after all fourteen lookups succeed. A
                // non-ConstraintLayout root still fails with ClassCastException at this point.
                return new FormBinding5((ConstraintLayout) rootView, primaryButton, secondaryButton, input, group, secondGroup, image1, image2, image3, progressBar, inputLayout, label1, label2, label3, label4);
            }
        }
        // Example: if label2 is absent, id is 2131363501 when the break runs, and getResourceName
        // supplies its name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    public static FormBinding5 inflate(LayoutInflater inflater, ViewGroup parent,
                                       boolean attachToParent) {
        // Not attached during inflate, so the call returns the new root. Attaching is decided just
        // below.
        View root = inflater.inflate(2131558482, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        // Binding happens after any attach, so a missing child throws even though the root may
        // already be in parent.
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
