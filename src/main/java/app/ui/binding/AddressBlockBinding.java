/*
 * Wraps an inflated address_block layout so callers reach its title and count text views as typed
 * fields instead of repeated id lookups. inflate builds the view tree and hands its root to bind,
 * which finds both views under the root and fails with a NullPointerException naming a missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

/**
 * Binding of the included layout address_block; only the views that the code reads are looked up.
 */
public final class AddressBlockBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView tvTitle;

  public final TextView tvCount;

  private AddressBlockBinding(ConstraintLayout rootView, TextView tvTitle, TextView tvCount) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvCount = tvCount;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout's own root rather than
   * parent. parent must be non-null when attachToParent is true, since addView is called on it.
   */
  public static AddressBlockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.address_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddressBlockBinding bind(View rootView) {
    TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
    TextView tvCount = ViewBindings.findChildViewById(rootView, R.id.tvCount);
    // When both views are absent, the message names tvTitle, because the ternary checks it first.
    if (tvTitle == null || tvCount == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(tvTitle == null ? R.id.tvTitle : R.id.tvCount)));
    }
    return new AddressBlockBinding((ConstraintLayout) rootView, tvTitle, tvCount);
  }
}
