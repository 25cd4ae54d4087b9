/*
 * Wraps fake_auto_payment: inflate builds the tree and passes its root to bind, which needs an
 * okButton view under a LinearLayout root and throws otherwise.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

/**
 * Binding of fake_auto_payment; only the views that the code reads are looked up.
 */
public final class FakeAutoPaymentBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final Button okButton;

  private FakeAutoPaymentBinding(LinearLayout rootView, Button okButton) {
    this.rootView = rootView;
    this.okButton = okButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FakeAutoPaymentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns this layout's root, not the parent; the view is attached by
    // hand below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fake_auto_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FakeAutoPaymentBinding bind(View rootView) {
    // Lookup and error message use the same id, so the message names okButton.
    Button okButton = ViewBindings.findChildViewById(rootView, R.id.okButton);
    if (okButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.okButton)));
    }
    return new FakeAutoPaymentBinding((LinearLayout) rootView, okButton);
  }
}
