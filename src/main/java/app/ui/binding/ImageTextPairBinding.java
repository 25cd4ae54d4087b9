/*
 * Wraps an existing view of an image-plus-two-texts layout. There is no inflate method, so callers
 * must already hold the root and pass it to bind. The root doubles as contentContainer, and the
 * image, title and subtitle children are resolved by id in that order.
 */
package app.ui.binding;

import ru.syredex.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTextPairBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as the root, exposed under a second name.
   */
  public final ConstraintLayout contentContainer;

  public final ImageView image;

  public final TextView title;

  public final TextView subtitle;

  private ImageTextPairBinding(ConstraintLayout rootView,
      ConstraintLayout contentContainer, ImageView image, TextView title, TextView subtitle) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImageTextPairBinding bind(View rootView) {
    int id;
    missingId: {
      // The root is cast first, so a root that is not a ConstraintLayout throws a
      // ClassCastException before any id is checked.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      // The first lookup that returns null leaves its id in id, and the exception below names that
      // id.
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new ImageTextPairBinding((ConstraintLayout) rootView, contentContainer, image, title,
          subtitle);
    }
    // For example, a missing subtitle gives a message ending in id/subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
