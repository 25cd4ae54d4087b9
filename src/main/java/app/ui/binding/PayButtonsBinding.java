/*
 * Gives typed access to the pay_buttons layout: two text views and a PayButtonsView widget under a
 * ConstraintLayout root. inflate builds the tree and calls bind. bind looks up first_text,
 * second_text and pay_buttons_view in that order and throws on the first one that is absent.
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
import ru.syredex.android.common.ui.widget.PayButtonsView;

/**
 * Binding of the included layout pay_buttons; only the views that the code reads are looked up.
 */
public final class PayButtonsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView firstText;

  public final TextView secondText;

  /**
   * Found under the id pay_buttons_view; the field name differs from the id.
   */
  public final PayButtonsView payButtons;

  private PayButtonsBinding(ConstraintLayout rootView, TextView firstText, TextView secondText,
      PayButtonsView payButtons) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.payButtons = payButtons;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PayButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view this layout's root instead of parent.
    View root = inflater.inflate(R.layout.pay_buttons, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static PayButtonsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.pay_buttons_view;
      // The view under pay_buttons_view must be a PayButtonsView; another type fails with
      // ClassCastException at this assignment.
      PayButtonsView payButtons = ViewBindings.findChildViewById(rootView, id);
      if (payButtons == null) {
        break missingId;
      }

      return new PayButtonsBinding((ConstraintLayout) rootView, firstText, secondText, payButtons);
    }
    // id holds the failed lookup's id; for example R.id.second_text when first_text was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
