/*
 * Wraps the root ConstraintLayout of shimmer_placeholder in a binding with no child views; bind
 * only casts the given root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

/**
 * Binding of the included layout shimmer_placeholder; only the views that the code reads are looked up.
 */
public final class ShimmerPlaceholderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private ShimmerPlaceholderBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ShimmerPlaceholderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot false leaves attaching to the addView call below; a parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.shimmer_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShimmerPlaceholderBinding bind(View rootView) {
    // No ids are checked, so any view passes bind except one that is not a ConstraintLayout, which
    // throws ClassCastException.
    return new ShimmerPlaceholderBinding((ConstraintLayout) rootView);
  }
}
