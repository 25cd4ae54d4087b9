/*
 * Binds a row layout whose root is a ForegroundConstraintLayout holding a title and a value text
 * view. inflate builds the row, and bind resolves both views or throws naming the one that is
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.common.ui.widget.ForegroundConstraintLayout;

public final class ForegroundRowBinding implements ViewBinding {
  private final ForegroundConstraintLayout root;

  public final TextView titleText;

  public final TextView valueText;

  private ForegroundRowBinding(ForegroundConstraintLayout root, TextView titleText,
      TextView valueText) {
    this.root = root;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  public ForegroundConstraintLayout getRoot() {
    return root;
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is inflated detached
   * and then added to parent by hand.
   */
  public static ForegroundRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131558820, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ForegroundRowBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131363276;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363516;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root is cast to ForegroundConstraintLayout only here, after both lookups succeed;
      // another root type throws ClassCastException.
      return new ForegroundRowBinding((ForegroundConstraintLayout) rootView, titleText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
