/*
 * Wraps an existing view tree whose root is a ConstraintLayout, exposing two images and two text
 * views. Instances come only from bind, which needs a view that is already inflated. bind checks
 * the four children in order and throws an exception naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImagePairBinding implements ViewBinding {
    /**
     * The view given to bind; getRoot returns it.
     */
    private final ConstraintLayout root;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public final TextView firstText;

    public final TextView secondText;

    /**
     * Private; bind is the only caller and passes views it has checked for null.
     */
    private ImagePairBinding(ConstraintLayout root, ImageView firstImage, ImageView secondImage,
                             TextView firstText, TextView secondText) {
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public static ImagePairBinding bind(View rootView) {
        // id holds the id of the current lookup so the failure message matches the child that was
        // missing.
        int id = 2131362552;
        // Any null result breaks out of this labeled block to the throw below.
        missing:
        {
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missing;
            }
            id = 2131362556;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missing;
            }
            id = 2131363500;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missing;
            }
            id = 2131363516;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText != null) {
                // Reached only if all four lookups return views. The root cast can still throw
                // ClassCastException if the root is not a ConstraintLayout.
                return new ImagePairBinding((ConstraintLayout) rootView, firstImage, secondImage, firstText, secondText);
            }
        }
        // Example: if secondImage is missing, id is 2131362556 here and getResourceName turns it
        // into the name in the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
