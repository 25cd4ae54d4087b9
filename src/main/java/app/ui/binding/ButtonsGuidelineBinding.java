/*
 * Holds typed references to the views of one layout whose root is a ConstraintLayout: two buttons,
 * a guideline, an image and eight text views. Callers either call inflate, which creates the view
 * tree and passes it to bind, or hand an existing view to bind directly. bind looks up each child
 * by id in a fixed order and builds the object only when every lookup returns a view; otherwise it
 * throws, naming the first view it could not find. The fields are final, so one instance always
 * points at the same views, and getRoot returns the view that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonsGuidelineBinding implements ViewBinding {
    /**
     * The view passed to bind. It is private and reachable only through getRoot, which the
     * ViewBinding interface uses to hand out the top view of the layout.
     */
    private final ConstraintLayout root;

    public final AppCompatButton positiveButton;

    public final AppCompatButton negativeButton;

    public final Guideline guideline;

    public final ImageView image;

    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView3;

    public final TextView textView4;

    public final TextView textView5;

    public final TextView textView6;

    public final TextView textView7;

    public final TextView textView8;

    /**
     * Private, so instances come only from bind, which passes in views it has already checked for
     * null.
     */
    private ButtonsGuidelineBinding(ConstraintLayout root, AppCompatButton positiveButton,
                                    AppCompatButton negativeButton, Guideline guideline, ImageView image, TextView textView1,
                                    TextView textView2, TextView textView3, TextView textView4, TextView textView5,
                                    TextView textView6, TextView textView7, TextView textView8) {
        this.root = root;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.guideline = guideline;
        this.image = image;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
    }

    public static ButtonsGuidelineBinding bind(View rootView) {
        // id always holds the id of the lookup about to run. It is reassigned before each lookup
        // so that, when a lookup returns null, the throw after the block reports exactly that
        // view.
        int id = 2131362012;
        // Breaking out of this labeled block skips the return and lands on the throw, so all
        // twelve lookups share one failure path.
        missing:
        {
            AppCompatButton positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missing;
            }
            // Example: if positiveButton was found but this lookup returns null, id already holds
            // 2131362015 when the break runs, so the message names this button and not the first
            // one.
            id = 2131362015;
            AppCompatButton negativeButton = ViewBindings.findChildViewById(rootView, id);
            if (negativeButton == null) {
                break missing;
            }
            id = 2131362402;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missing;
            }
            id = 2131362501;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missing;
            }
            id = 2131363254;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missing;
            }
            id = 2131363270;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missing;
            }
            id = 2131363424;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missing;
            }
            id = 2131363425;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missing;
            }
            id = 2131363426;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missing;
            }
            id = 2131363503;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missing;
            }
            id = 2131363516;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missing;
            }
            id = 2131363543;
            TextView textView8 = ViewBindings.findChildViewById(rootView, id);
            // The last check is inverted: a hit returns from inside the block, so only a null
            // result falls through to the throw.
            if (textView8 != null) {
                // The cast runs only after every child is found. A root that is not a
                // ConstraintLayout fails here with a ClassCastException rather than the
                // missing-view error.
                return new ButtonsGuidelineBinding((ConstraintLayout) rootView, positiveButton, negativeButton, guideline, image, textView1, textView2, textView3, textView4, textView5, textView6, textView7, textView8);
            }
        }
        // Reached only through a break. getResourceName turns the integer id of the failed lookup
        // into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    public static ButtonsGuidelineBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflating with attachToParent false still lets parent supply layout parameters, and the
        // call returns the inflated root. Passing true would make inflate return parent instead,
        // which bind could not use.
        View root = inflater.inflate(2131558481, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, because addView is called on it
            // directly.
            parent.addView(root);
        }
        // bind runs after the optional attach, so if a child is missing it throws even though the
        // root may already be inside parent.
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
