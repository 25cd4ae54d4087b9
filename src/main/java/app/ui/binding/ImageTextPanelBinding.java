/*
 * Binds a panel layout with two images and five text views, all children of a ConstraintLayout
 * root. inflate creates the view from its layout resource and passes it to bind. bind resolves the
 * seven children in order and returns a binding only if every one is found. Otherwise it throws
 * with the resource name of the first missing view.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTextPanelBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView image1;
    public final ImageView image2;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final TextView label5;

    private ImageTextPanelBinding(ConstraintLayout rootView, ImageView image1, ImageView image2,
      TextView label1, TextView label2, TextView label3, TextView label4, TextView label5) {
        this.rootView = rootView;
        this.image1 = image1;
        this.image2 = image2;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent is used only for layout parameters during inflation. The view is attached afterwards
     * through addView, only when attachToParent is true, and that case needs a non-null parent.
     */
    public static ImageTextPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(2131558678, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run image1, image2, then label1 to label5, and id keeps the last value tried. If
     * label3 is the first absent view, the break leaves id at 2131363420 and the message names
     * that resource. A view that is present but of a different class than the cast throws
     * ClassCastException instead.
     */
    public static ImageTextPanelBinding bind(View rootView) {
            int id;
            missingId:
            {
                id = 2131362584;
                ImageView image1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (image1 != null) {
                    id = 2131362604;
                    ImageView image2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (image2 != null) {
                        id = 2131363246;
                        TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (label1 != null) {
                            id = 2131363401;
                            TextView label2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (label2 != null) {
                                id = 2131363420;
                                TextView label3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (label3 != null) {
                                    id = 2131363436;
                                    TextView label4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (label4 != null) {
                                        id = 2131363485;
                                        TextView label5 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (label5 != null) {
                                            // The root is cast only after all seven children were
                                            // found, so a missing child is reported ahead of a
                                            // root of the wrong type.
                                            return new ImageTextPanelBinding((ConstraintLayout) rootView, image1, image2, label1, label2, label3, label4, label5);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break missingId;
            }
            // If id is unknown to the resources, getResourceName throws
            // Resources.NotFoundException, and that exception propagates in place of the
            // missing-view message.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
}
