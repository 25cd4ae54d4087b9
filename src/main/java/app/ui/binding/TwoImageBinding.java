/*
 * Binds two images and two text views inside a ConstraintLayout root supplied by the caller. bind
 * treats the root itself as contentLayout, then finds the four children by id in order. It throws
 * with the resource name of the first one that is missing.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


public final class TwoImageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as the one getRoot returns, since bind passes rootView for both.
   */
  public final ConstraintLayout contentLayout;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final TextView firstText;

  public final TextView secondText;

  private TwoImageBinding(ConstraintLayout rootView,
      ConstraintLayout contentLayout, ImageView firstImage,
      ImageView secondImage, TextView firstText, TextView secondText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout; the cast at the start of the block throws
   * ClassCastException otherwise, before any lookup runs.
   */
  public static TwoImageBinding bind(View rootView) {
    int id;
    missingId: {
      // The root view itself serves as the content layout
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Uses the same id as ImageTextBinding3's image, and secondText below uses the same id as
      // that class's text.
      id = 2131362552;
      ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131362556;
      ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131363500;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131363516;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new TwoImageBinding((ConstraintLayout) rootView, contentLayout, firstImage, secondImage,
          firstText, secondText);
    }
    // id names the first lookup that returned null; a failed root cast throws before this point
    // and never reaches it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
