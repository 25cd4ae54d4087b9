/*
 * Wraps an already inflated row and holds typed references to its check box, image, two text views
 * and divider, so callers do not repeat view lookups. bind looks up the children in a fixed order.
 * It either returns a fully populated instance or throws, naming the first child it could not
 * find. The root view serves both as rootView and as contentLayout.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CheckBoxItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatCheckBox checkBox;
    public final ConstraintLayout contentLayout;
    public final AppCompatImageView image;
    public final TextView label1;
    public final TextView label2;

    private CheckBoxItemBinding(ConstraintLayout rootView, AppCompatCheckBox checkBox,
      ConstraintLayout contentLayout, AppCompatImageView image, TextView label1, TextView label2,
      View divider) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.contentLayout = contentLayout;
        this.image = image;
        this.label1 = label1;
        this.label2 = label2;
        this.divider = divider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public final View divider;

    /**
     * Each lookup returns null when no view with that id is found under rootView, and each cast
     * throws ClassCastException if the found view has another class. id is overwritten before
     * every lookup and left alone after a null result, so at the break it holds the failing id; if
     * label2 is absent, for example, id is 2131363237 and the message names that resource.
     */
    public static CheckBoxItemBinding bind(View rootView) {
            int id;
            missingId:
            {
                id = 2131362070;
                AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
                if (checkBox != null) {
                    // The root is cast only after the check box was found, so a missing check box
                    // is reported before a root of another type could raise ClassCastException.
                    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                    id = 2131362560;
                    AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (image != null) {
                        id = 2131363236;
                        TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (label1 != null) {
                            id = 2131363237;
                            TextView label2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (label2 != null) {
                                id = 2131363619;
                                View divider = ViewBindings.findChildViewById(rootView, id);
                                if (divider != null) {
                                    return new CheckBoxItemBinding(contentLayout, checkBox, contentLayout, image, label1, label2, divider);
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
