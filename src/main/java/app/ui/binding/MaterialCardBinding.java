/*
 * Binds the material_card layout, whose root is a MaterialCardView, into image, title and subtitle
 * fields. inflate creates the tree detached, attaches it only when attachToParent is true, and
 * calls bind. bind looks up the three children in that order and reports the first missing one by
 * its resource name.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import ru.syredex.android.R;

public final class MaterialCardBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final ImageView imageView;

  public final TextView titleView;

  public final TextView subtitleView;

  private MaterialCardBinding(MaterialCardView rootView, ImageView imageView,
      TextView titleView, TextView subtitleView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static MaterialCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.material_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MaterialCardBinding bind(View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // imageView is fed by the view with id cardImageView, the same id EditFormBinding reads for
      // its icon.
      id = R.id.cardImageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // titleView is fed by the view with id cardTitleView.
      id = R.id.cardTitleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The root must be a Material card view, or this cast throws ClassCastException.
      return new MaterialCardBinding((MaterialCardView) rootView, imageView, titleView,
          subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
