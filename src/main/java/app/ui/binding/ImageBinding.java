/*
 * Binds a layout that is one ForegroundImageView with no children, exposing it both as the root
 * and as imageView.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.commit451.foregroundviews.ForegroundImageView;

public final class ImageBinding implements ViewBinding {
  @NonNull
  private final ForegroundImageView rootView;

  @NonNull
  public final ForegroundImageView imageView;

  private ImageBinding(@NonNull ForegroundImageView rootView,
      @NonNull ForegroundImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ForegroundImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageBinding bind(@NonNull View rootView) {
    // Checks null explicitly so the failure is a NullPointerException naming rootView rather than
    // one raised at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    ForegroundImageView relativeLayout0 = (ForegroundImageView) rootView;
    // Both fields get the same object, so rootView and imageView are one view. A root of any other
    // type throws ClassCastException.
    ForegroundImageView relativeLayout1 = (ForegroundImageView) rootView;

    return new ImageBinding(relativeLayout0, relativeLayout1);
  }
}
