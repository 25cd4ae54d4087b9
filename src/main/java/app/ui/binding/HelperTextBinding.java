/*
 * Binds helper_text and exposes an offer TextView and a skip-registration control; bind checks
 * both ids in order and throws with the resource name of the first missing one.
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
 * Binding of the included layout helper_text; only the views that the code reads are looked up.
 */
public final class HelperTextBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView tvOffer;

  /**
   * Typed as a plain View, so any view class under this id is accepted, and only View methods are
   * available without a cast.
   */
  public final View skipRegistrationButton;

  private HelperTextBinding(ConstraintLayout rootView, TextView tvOffer, View skipRegistrationButton) {
    this.rootView = rootView;
    this.tvOffer = tvOffer;
    this.skipRegistrationButton = skipRegistrationButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HelperTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.helper_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HelperTextBinding bind(View rootView) {
    int id;

    id = R.id.tv_offer;
    TextView tvOffer = ViewBindings.findChildViewById(rootView, id);
    if (tvOffer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // Reached only if tv_offer was found; id is reassigned so that a failure here names
    // skip_registration_button.
    id = R.id.skip_registration_button;
    View skipRegistrationButton = ViewBindings.findChildViewById(rootView, id);
    if (skipRegistrationButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast requires a ConstraintLayout root.
    return new HelperTextBinding((ConstraintLayout) rootView, tvOffer, skipRegistrationButton);
  }
}
