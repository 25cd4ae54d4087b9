/*
 * Wraps an inflated fuel_type_error layout and exposes a content view and a retry button. inflate
 * inflates the layout detached, optionally adds it to the parent, and then hands it to bind. bind
 * checks clContent before btnRetry and throws a NullPointerException naming the first id it cannot
 * find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

/** Binding of R.layout.fuel_type_error: the views that the code reads. */
public final class FuelTypeErrorBinding implements ViewBinding {
  /**
   * bind casts the view it is given to FrameLayout, so getRoot returns the same object that was
   * bound.
   */
  private final FrameLayout rootView;

  public final View clContent;
  public final Button btnRetry;

  private FuelTypeErrorBinding(FrameLayout rootView, View clContent, Button btnRetry) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.btnRetry = btnRetry;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FuelTypeErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that bind receives the layout root; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fuel_type_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FuelTypeErrorBinding bind(View rootView) {
    View clContentView = ViewBindings.findChildViewById(rootView, R.id.clContent);
    if (clContentView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.clContent)));
    }
    View btnRetryView = ViewBindings.findChildViewById(rootView, R.id.btnRetry);
    if (btnRetryView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btnRetry)));
    }
    // clContent is kept as a plain View, so callers get no type check on it.
    return new FuelTypeErrorBinding((FrameLayout) rootView, clContentView, (Button) btnRetryView);
  }
}
