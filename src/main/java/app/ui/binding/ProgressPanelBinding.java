/*
 * Binds a panel with an action button, a nested ConstraintLayout, an image, a progress bar, a
 * spacer, three text views and a LinearLayout container. inflate creates the panel from a layout
 * resource and calls bind. bind resolves the nine looked-up children in a fixed order and throws,
 * naming the first absent one, if any lookup fails. The root is not looked up: it is cast and
 * stored both as rootView and as layout1, so those two fields refer to the same view.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProgressPanelBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatButton actionButton;
    /**
     * layout1 is the same object as rootView; only layout2 is a separate nested layout found by
     * id.
     */
    public final ConstraintLayout layout1;
    public final ConstraintLayout layout2;
    public final ImageView image;
    public final ProgressBar progressBar;
    public final Space spacer;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final LinearLayout container;

    private ProgressPanelBinding(ConstraintLayout rootView, AppCompatButton actionButton,
      ConstraintLayout layout1, ConstraintLayout layout2, ImageView image, ProgressBar progressBar,
      Space spacer, TextView label1, TextView label2, TextView label3, LinearLayout container) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.image = image;
        this.progressBar = progressBar;
        this.spacer = spacer;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.container = container;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passing false lets parent supply only layout parameters, and addView attaches the view when
     * attachToParent is true. In that case a null parent throws NullPointerException.
     */
    public static ProgressPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(2131558475, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is reassigned before each lookup, so after the break it identifies the first absent
     * child. For example, with actionButton, layout2 and image present but progressBar missing, id
     * stays 2131362931 and the message names that resource.
     */
    public static ProgressPanelBinding bind(View rootView) {
            int id;
            missingId:
            {
                id = 2131361999;
                AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                if (actionButton != null) {
                    // The root is cast here, after actionButton was found. If the button is
                    // absent, the missing-view exception therefore wins over a ClassCastException
                    // for a root of another type.
                    ConstraintLayout layout1 = (ConstraintLayout) rootView;
                    id = 2131362121;
                    ConstraintLayout layout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (layout2 != null) {
                        id = 2131362483;
                        ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (image != null) {
                            id = 2131362931;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                            if (progressBar != null) {
                                id = 2131363058;
                                // The Space draws nothing, yet it must be present and of that
                                // class, or bind throws.
                                Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
                                if (spacer != null) {
                                    id = 2131363262;
                                    TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (label1 != null) {
                                        id = 2131363500;
                                        TextView label2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (label2 != null) {
                                            id = 2131363516;
                                            TextView label3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (label3 != null) {
                                                id = 2131363587;
                                                LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (container != null) {
                                                    // layout1 is passed twice, once as the root and once
                                                    // as the layout1 field.
                                                    return new ProgressPanelBinding(layout1, actionButton, layout1, layout2, image, progressBar, spacer, label1, label2, label3, container);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break missingId;
            }
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
}
