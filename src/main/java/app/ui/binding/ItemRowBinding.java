/*
 * Binds the item_row layout, a ConstraintLayout root, and exposes only its ShimmerFrameLayout
 * child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import ru.syredex.android.R;

/**
 * Binding of the included layout item_row; only the views that the code reads are looked up.
 */
public final class ItemRowBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ShimmerFrameLayout shimmerLayout;

  private ItemRowBinding(ConstraintLayout rootView, ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true. attachToRoot is false, so the layout root
   * is what bind receives.
   */
  public static ItemRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRowBinding bind(View rootView) {
    // The shimmer view is the only child this binding requires.
    ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, R.id.shimmerLayout);
    if (shimmerLayout == null) {
      // The message is fixed text naming the layout, not the resource name of the missing id.
      throw new NullPointerException("Missing required view in item_row");
    }
    // The root must be a ConstraintLayout, or the cast throws ClassCastException.
    return new ItemRowBinding((ConstraintLayout) rootView, shimmerLayout);
  }
}
