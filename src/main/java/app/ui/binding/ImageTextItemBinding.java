/*
 * Gives typed access to the image view and two text views of the image_text_item layout. inflate
 * builds the layout without attaching it, optionally adds it to the given parent, and always
 * returns the result of bind on the new root. bind can also be called directly on a view that is
 * already inflated.
 */
package app.ui.binding;

import ru.syredex.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTextItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView image;

  public final TextView title;

  public final TextView subtitle;

  private ImageTextItemBinding(ConstraintLayout rootView, ImageView image, TextView title,
      TextView subtitle) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImageTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which is what bind expects.
    // Attaching is done by hand afterwards, and only then is a non-null parent required.
    View root = inflater.inflate(R.layout.image_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageTextItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // title reads the view with id imageTitle, while subtitle reads the view with id title.
      id = R.id.imageTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new ImageTextItemBinding((ConstraintLayout) rootView, image, title, subtitle);
    }
    // For example, if image and imageTitle are present but title is missing, id is R.id.title here
    // and the exception message ends in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
