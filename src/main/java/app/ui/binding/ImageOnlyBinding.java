/*
 * Wraps a layout whose root is itself the only view, an ImageView. bind does no child lookups: it
 * rejects a null root, casts it, and stores the same object as both rootView and imageView.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ru.syredex.android.R;

public final class ImageOnlyBinding implements ViewBinding {
  private final ImageView rootView;

  public final ImageView imageView;

  private ImageOnlyBinding(ImageView rootView, ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  public ImageView getRoot() {
    return rootView;
  }

  public static ImageOnlyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageOnlyBinding bind(View rootView) {
    // With no lookups, this is the only guard; without it, casting null would succeed and the
    // binding would hold nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView makes this cast throw ClassCastException.
    ImageView imageView = (ImageView) rootView;

    return new ImageOnlyBinding((ImageView) rootView, imageView);
  }
}
