/*
 * Binds a card layout with a button, two images and a text view under a ConstraintLayout root.
 * inflate builds the layout, attaches it to parent only when asked, then calls bind. bind looks up
 * the four views in order and constructs the binding only if all are present. A missing view makes
 * bind throw with that view's resource name, so callers never receive a partly bound card.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;


public final class ImageCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatButton button;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final TextView textView;

  private ImageCardBinding(ConstraintLayout rootView, AppCompatButton button,
      ImageView firstImage, ImageView secondImage, TextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.textView = textView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImageCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the card root itself; the manual addView below does
    // the attaching, and needs a non-null parent.
    View root = inflater.inflate(2131558706, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is button, firstImage, secondImage, textView; the first absent one decides the
   * reported id.
   */
  public static ImageCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131362025;
      AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362483;
      ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131362560;
      ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // The same id is also looked up as a TextView by ImageTextBinding3, ListSearchBinding,
      // RefreshListBinding and TwoImageBinding.
      id = 2131363516;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ImageCardBinding((ConstraintLayout) rootView, button, firstImage, secondImage,
          textView);
    }
    // Reached only through break, with id holding the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
