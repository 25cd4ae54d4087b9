/*
 * Binds a card layout under a ConstraintLayout root holding a confirm button, an icon and two text
 * views. inflate feeds the new root to bind, which fills all four fields or throws
 * NullPointerException with the resource name of the first view it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCardBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final AppCompatButton confirmButton;

  public final ImageView iconImage;

  public final TextView titleText;

  public final TextView subtitleText;

  private ItemCardBinding(ConstraintLayout root, AppCompatButton confirmButton,
      ImageView iconImage, TextView titleText, TextView subtitleText) {
    this.root = root;
    this.confirmButton = confirmButton;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The returned binding's getRoot is the freshly inflated view, not parent, whether or not it was
   * attached.
   */
  public static ItemCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131558611, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block lets one shared throw serve all four lookups. A break skips the constructor
   * call and falls through to the message built from the current id.
   */
  public static ItemCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131362032;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131362597;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131363276;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363516;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ItemCardBinding((ConstraintLayout) rootView, confirmButton, iconImage, titleText,
          subtitleText);
    }
    // Resources.getResourceName gives the package:type/entry form of the ID, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
