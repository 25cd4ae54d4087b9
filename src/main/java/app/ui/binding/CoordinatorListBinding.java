/*
 * Gives typed access to twelve child views of a layout rooted in a CoordinatorLayout: a frame, a
 * button, a card, an image, a linear layout, two RecyclerViews and five text views. inflate builds
 * the view tree and passes it to bind; bind can also wrap a tree that already exists. bind checks
 * each child in a fixed order and builds the object only if all twelve are found, otherwise it
 * throws an exception naming the first absent one. getRoot returns the root view that bind cast to
 * CoordinatorLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CoordinatorListBinding implements ViewBinding {
    /**
     * Holds the root passed to bind, exposed only through getRoot.
     */
    private final CoordinatorLayout root;

    public final FrameLayout frame;

    public final AppCompatButton button;

    public final CardView card;

    public final ImageView image;

    public final LinearLayout layout;

    public final RecyclerView list1;

    public final RecyclerView list2;

    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView3;

    public final TextView textView4;

    public final TextView textView5;

    /**
     * Private, so the only way to get an instance is through bind, after every child has been
     * found.
     */
    private CoordinatorListBinding(CoordinatorLayout root, FrameLayout frame, AppCompatButton button,
                                   CardView card, ImageView image, LinearLayout layout, RecyclerView list1,
                                   RecyclerView list2, TextView textView1, TextView textView2, TextView textView3,
                                   TextView textView4, TextView textView5) {
        this.root = root;
        this.frame = frame;
        this.button = button;
        this.card = card;
        this.image = image;
        this.layout = layout;
        this.list1 = list1;
        this.list2 = list2;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
    }

    public static CoordinatorListBinding bind(View rootView) {
        // id is kept outside the labeled block so the throw below can read whichever id was being
        // looked up when a lookup failed.
        int id = 2131361973;
        missing:
        {
            // findChildViewById is generic, so its result is cast to the declared type. A view
            // with this id but of another class raises ClassCastException here rather than
            // returning null.
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missing;
            }
            id = 2131362006;
            AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missing;
            }
            id = 2131362175;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missing;
            }
            id = 2131362591;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missing;
            }
            id = 2131362759;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missing;
            }
            id = 2131362972;
            // The two lists are looked up separately; a layout that has only one of them fails at
            // the second lookup.
            RecyclerView list1 = ViewBindings.findChildViewById(rootView, id);
            if (list1 == null) {
                break missing;
            }
            id = 2131362988;
            RecyclerView list2 = ViewBindings.findChildViewById(rootView, id);
            if (list2 == null) {
                break missing;
            }
            id = 2131363228;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missing;
            }
            id = 2131363489;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missing;
            }
            id = 2131363491;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missing;
            }
            id = 2131363492;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missing;
            }
            id = 2131363524;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            // Only this final lookup returns from inside the block; a null falls out of it to the
            // throw.
            if (textView5 != null) {
                // Example: if the fifth lookup returned null, id would still be 2131362759 and
                // this constructor would not run; reaching it means all twelve lookups returned
                // views.
                return new CoordinatorListBinding((CoordinatorLayout) rootView, frame, button, card, image, layout, list1, list2, textView1, textView2, textView3, textView4, textView5);
            }
        }
        // Reached only after a break, so the message always names a real failed lookup and never
        // the initial value by accident.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    public static CoordinatorListBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        // attachToParent is false here so inflate returns the new root. Attaching is done
        // separately below.
        View root = inflater.inflate(2131558615, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        // The view is bound whether or not it was attached, so both paths return the same kind of
        // object.
        return bind(root);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
