/*
 * Wraps an inflated fuel_type_loading layout and exposes its single content view. inflate inflates
 * detached, optionally adds the view to the parent, then calls bind, which throws a
 * NullPointerException naming clContent if that id is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

/** Binding of R.layout.fuel_type_loading: the views that the code reads. */
public final class FuelTypeLoadingBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final View clContent;

  private FuelTypeLoadingBinding(FrameLayout rootView, View clContent) {
    this.rootView = rootView;
    this.clContent = clContent;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FuelTypeLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Detached inflation plus a manual addView means parent may be null only when attachToParent
    // is false.
    View root = inflater.inflate(R.layout.fuel_type_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FuelTypeLoadingBinding bind(View rootView) {
    // The root itself is cast to FrameLayout afterwards, so a root of another type throws
    // ClassCastException.
    View clContentView = ViewBindings.findChildViewById(rootView, R.id.clContent);
    if (clContentView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.clContent)));
    }
    return new FuelTypeLoadingBinding((FrameLayout) rootView, clContentView);
  }
}
