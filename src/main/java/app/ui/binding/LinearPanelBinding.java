/*
 * Holds typed references to two images, two LinearLayout containers and two text views inside a
 * ConstraintLayout root. inflate builds the layout from its resource and delegates to bind. bind
 * resolves the six children in order and either constructs the binding or throws, naming the first
 * child it could not find.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LinearPanelBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView image1;
    public final ImageView image2;
    public final LinearLayout container1;
    public final LinearLayout container2;
    public final TextView label1;
    public final TextView label2;

    private LinearPanelBinding(ConstraintLayout rootView, ImageView image1, ImageView image2,
      LinearLayout container1, LinearLayout container2, TextView label1, TextView label2) {
        this.rootView = rootView;
        this.image1 = image1;
        this.image2 = image2;
        this.container1 = container1;
        this.container2 = container2;
        this.label1 = label1;
        this.label2 = label2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The inflated view is attached to parent only when attachToParent is true. bind runs after
     * that, so a failing bind can leave the view already attached.
     */
    public static LinearPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(2131558817, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The ids are checked in ascending order, in the pairs image1/image2, container1/container2
     * and label1/label2. If container1 is missing, id is left at 2131362696 when the block is
     * exited, and that resource name ends up in the message.
     */
    public static LinearPanelBinding bind(View rootView) {
            int id;
            missingId:
            {
                id = 2131362491;
                ImageView image1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (image1 != null) {
                    id = 2131362492;
                    ImageView image2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (image2 != null) {
                        id = 2131362696;
                        // The cast requires a LinearLayout, so a ConstraintLayout or other view
                        // group found under this id raises ClassCastException.
                        LinearLayout container1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (container1 != null) {
                            id = 2131362697;
                            LinearLayout container2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (container2 != null) {
                                id = 2131363247;
                                TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (label1 != null) {
                                    id = 2131363248;
                                    TextView label2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (label2 != null) {
                                        return new LinearPanelBinding((ConstraintLayout) rootView, image1, image2, container1, container2, label1, label2);
                                    }
                                }
                            }
                        }
                    }
                }
                break missingId;
            }
            // The resource name is resolved only on the failure path, since success returns from
            // inside the nested checks.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
}
