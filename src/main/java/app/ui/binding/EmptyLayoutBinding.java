/*
 * Wraps a ConstraintLayout root that has no bound children, giving it the ViewBinding interface.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EmptyLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private EmptyLayoutBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EmptyLayoutBinding bind(View rootView) {
    // Checked explicitly because there are no child lookups to reject a null root, and the cast
    // below lets null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new EmptyLayoutBinding((ConstraintLayout) rootView);
  }
}
