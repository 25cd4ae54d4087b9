/*
 * Binds an image and a text view inside a ConstraintLayout root that the caller has already
 * created. bind looks both up by id, image first, and throws with the missing resource name if
 * either is absent.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


public final class ImageTextBinding3 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView image;

  public final TextView text;

  private ImageTextBinding3(ConstraintLayout rootView, ImageView image,
      TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Takes an existing root view; the cast at the end fails with ClassCastException if that root is
   * not a ConstraintLayout.
   */
  public static ImageTextBinding3 bind(View rootView) {
    int id;
    missingId: {
      id = 2131362552;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131363516;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ImageTextBinding3((ConstraintLayout) rootView, image, text);
    }
    // id holds whichever of the two ids was being looked up when null came back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
