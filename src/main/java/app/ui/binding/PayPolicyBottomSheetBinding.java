/*
 * Gives typed access to the pay_policy_bottom_sheet layout: a close ImageView and two
 * MaterialButtons, details and pay, under a LinearLayout root. inflate builds the tree and hands
 * its root to bind, which looks up closeButton, detailsButton and payButton in that order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

/**
 * Every public field is final and set only by the private constructor, which only bind calls after
 * checking each view for null, so a returned instance always holds all three views.
 */
public final class PayPolicyBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final MaterialButton detailsButton;

  @NonNull
  public final MaterialButton payButton;

  private PayPolicyBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull MaterialButton detailsButton, @NonNull MaterialButton payButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.detailsButton = detailsButton;
    this.payButton = payButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayPolicyBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is this layout's root rather than parent.
    View root = inflater.inflate(R.layout.pay_policy_bottom_sheet, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayPolicyBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of the block with its id kept; for example R.id.payButton when
    // both earlier views were found.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.detailsButton;
      MaterialButton detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }

      id = R.id.payButton;
      MaterialButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and otherwise throws ClassCastException.
      return new PayPolicyBottomSheetBinding((LinearLayout) rootView, closeButton, detailsButton, payButton);
    }
    // Only reached by a break, so the message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
