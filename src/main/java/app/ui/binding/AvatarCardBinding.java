/*
 * Holds typed references to the four required child views of a card whose root is a
 * ConstraintLayout, so callers look them up only once. bind checks each ID in turn and either
 * returns a binding with every field set or throws, and the private constructor is reached only
 * from there.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AvatarCardBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final ImageView photoImage;

  public final ProgressBar loadingBar;

  public final TextView nameText;

  public final TextView detailText;

  private AvatarCardBinding(ConstraintLayout root, ImageView photoImage, ProgressBar loadingBar,
      TextView nameText, TextView detailText) {
    this.root = root;
    this.photoImage = photoImage;
    this.loadingBar = loadingBar;
    this.nameText = nameText;
    this.detailText = detailText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Looks up the photo, loading bar, name and detail views in that fixed order. The first null
   * result breaks out of the labeled block with id still holding the ID that failed, so the thrown
   * message names that view. rootView must itself be a ConstraintLayout, or the cast in the return
   * throws ClassCastException.
   */
  public static AvatarCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131362487;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = 2131362931;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = 2131363128;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131363242;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      return new AvatarCardBinding((ConstraintLayout) rootView, photoImage, loadingBar, nameText,
          detailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
