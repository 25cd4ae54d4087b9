/*
 * Binds the payment_list layout, whose root is a ConstraintLayout, to a nested empty-state
 * binding, a list and a PayButtonsView. inflate builds the tree and passes its root to bind. bind
 * finds each child in order, builds the nested binding as soon as its root is found, and throws
 * with the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;
import ru.syredex.android.common.ui.widget.PayButtonsView;

public final class PaymentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding for the included layout under R.id.sectionEmpty; its children are reached
   * through it.
   */
  @NonNull
  public final EmptyStateBinding sectionEmpty;

  /**
   * Filled from R.id.recyclerViewList, not R.id.recyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PayButtonsView tvPay;

  private PaymentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStateBinding sectionEmpty, @NonNull RecyclerView recyclerView,
      @NonNull PayButtonsView tvPay) {
    this.rootView = rootView;
    this.sectionEmpty = sectionEmpty;
    this.recyclerView = recyclerView;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root, which bind requires.
    View root = inflater.inflate(R.layout.payment_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentListBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.sectionEmpty;
      View sectionEmpty = ViewBindings.findChildViewById(rootView, id);
      if (sectionEmpty == null) {
        break missingId;
      }
      // The nested binding is built before recyclerView and tvPay are checked. If it throws, that
      // exception escapes before those lookups run.
      EmptyStateBinding binding_sectionEmpty = EmptyStateBinding.bind(sectionEmpty);

      id = R.id.recyclerViewList;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      PayButtonsView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      return new PaymentListBinding((ConstraintLayout) rootView, binding_sectionEmpty, recyclerView,
          tvPay);
    }
    // Example: if sectionEmpty is found but R.id.recyclerViewList is not, the message names
    // recyclerViewList's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
