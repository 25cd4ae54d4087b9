/*
 * Binds the card_image_text layout. inflate creates the tree detached, adds it to the parent only
 * when asked, and returns what bind gives back. bind fetches the image, title and subtitle
 * children in that order and builds an instance around a ConstraintLayout root, or throws once a
 * required child is absent. Callers then read the public final fields directly.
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

import ru.syredex.android.R;

public final class CardImageTextBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView imageView;

  public final TextView titleView;

  public final TextView subtitleView;

  private CardImageTextBinding(ConstraintLayout rootView, ImageView imageView,
      TextView titleView, TextView subtitleView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CardImageTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent false, the caller must add
    // the returned root itself.
    View root = inflater.inflate(R.layout.card_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardImageTextBinding bind(View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The title field is fed by the view with id labelView, so a change to that id in the layout
      // must be matched here.
      id = R.id.labelView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The top view of the layout must be a ConstraintLayout; any other root class gives
      // ClassCastException here.
      return new CardImageTextBinding((ConstraintLayout) rootView, imageView, titleView,
          subtitleView);
    }
    // Only the first missing id in lookup order is reported, as a full resource name such as
    // "ru.syredex.android:id/labelView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
