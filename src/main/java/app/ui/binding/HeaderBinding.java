/*
 * Binds the header layout, a ConstraintLayout with an image and an action button. bind looks up
 * both children before checking either, then throws naming whichever one is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

/**
 * Binding of the included layout header; only the views that the code reads are looked up.
 */
public final class HeaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /** The root itself: the block shown or hidden as a whole. */
  public final ConstraintLayout clContent;

  public final ImageView ivImage;

  public final Button actionButton;

  private HeaderBinding(ConstraintLayout rootView, ImageView ivImage, Button actionButton) {
    this.rootView = rootView;
    // clContent and getRoot return the same object, so hiding one hides the other.
    this.clContent = rootView;
    this.ivImage = ivImage;
    this.actionButton = actionButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeaderBinding bind(View rootView) {
    ImageView ivImage = ViewBindings.findChildViewById(rootView, R.id.ivImage);
    Button actionButton = ViewBindings.findChildViewById(rootView, R.id.actionButton);
    // Both lookups have already run. If both views are missing the ternary reports ivImage, and
    // actionButton is named only when ivImage was found.
    if (ivImage == null || actionButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
          .getResourceName(ivImage == null ? R.id.ivImage : R.id.actionButton)));
    }
    return new HeaderBinding((ConstraintLayout) rootView, ivImage, actionButton);
  }
}
