/*
 * Binds an existing ConstraintLayout root to a leading image and three text views. No inflate
 * method is offered, so callers supply the root to bind. The root is also exposed as
 * contentContainer. Each child must be present, and the first missing one, in the order image,
 * title, subtitle, caption, stops binding with an exception.
 */
package app.ui.binding;

import ru.syredex.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageThreeTextBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as the root, kept under a second name for callers.
   */
  public final ConstraintLayout contentContainer;

  public final ImageView image;

  public final TextView title;

  public final TextView subtitle;

  public final TextView caption;

  private ImageThreeTextBinding(ConstraintLayout rootView,
      ConstraintLayout contentContainer, ImageView image, TextView title, TextView subtitle,
      TextView caption) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
    this.caption = caption;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImageThreeTextBinding bind(View rootView) {
    int id;
    missingId: {
      // Casting the root before any lookup means a wrongly typed root fails with a
      // ClassCastException before the missing-view check can run.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      // The field names differ from the ids: image comes from leadingImage, title from itemTitle
      // and subtitle from itemSubtitle.
      id = R.id.leadingImage;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.itemSubtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      return new ImageThreeTextBinding((ConstraintLayout) rootView, contentContainer, image, title,
          subtitle, caption);
    }
    // For example, if the first three views exist but caption does not, id equals R.id.caption
    // here and the message ends in id/caption.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
