package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

/**
 * Binding of the included layout address_block; only the views that the code reads are looked up.
 */
public final class AddressBlockBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private AddressBlockBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AddressBlockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.address_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddressBlockBinding bind(View rootView) {
    return new AddressBlockBinding((ConstraintLayout) rootView);
  }
}
