/*
 * Binds fragment_fine_partial_info to eight views under a LinearLayout root: six TextViews, a
 * ProgressBar and a ProgressPayButton. inflate creates the tree detached, attaches it by hand when
 * asked, and calls bind. bind finds each view in declaration order and builds the binding only
 * after all are found; on the first miss it throws a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import ru.syredex.android.common.ui.widget.ProgressPayButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

/**
 * Holds the views of R.layout.fragment_fine_partial_info. Once bind returns, every field is non-null.
 */
public final class FineInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView issuedOn;

  @NonNull
  public final TextView amountToPay;

  @NonNull
  public final TextView amountPaid;

  @NonNull
  public final TextView amountTotal;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvDiscountBadge;

  @NonNull
  public final TextView tvAmountWithoutDiscount;

  /**
   * Typed as ProgressPayButton, so the view under R.id.button must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ProgressPayButton button;

  /**
   * Private so that bind is the only path to an instance.
   */
  private FineInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView issuedOn, @NonNull TextView amountToPay, @NonNull TextView amountPaid, @NonNull TextView amountTotal, @NonNull ProgressBar progress, @NonNull TextView tvDiscountBadge, @NonNull TextView tvAmountWithoutDiscount, @NonNull ProgressPayButton button) {
    this.rootView = rootView;
    this.issuedOn = issuedOn;
    this.amountToPay = amountToPay;
    this.amountPaid = amountPaid;
    this.amountTotal = amountTotal;
    this.progress = progress;
    this.tvDiscountBadge = tvDiscountBadge;
    this.tvAmountWithoutDiscount = tvAmountWithoutDiscount;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself rather than the parent; with a non-null parent
    // its layout params are still applied. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_fine_partial_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FineInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Order of checks: issuedOn, amountToPay, amountPaid, amountTotal, progress, tvDiscountBadge,
    // tvAmountWithoutDiscount, button. If amountPaid and button are both absent, id is
    // R.id.amountPaid at the break and only it is named.
    missingId: {
      id = R.id.issuedOn;
      TextView issuedOn = ViewBindings.findChildViewById(rootView, id);
      if (issuedOn == null) {
        break missingId;
      }

      id = R.id.amountToPay;
      TextView amountToPay = ViewBindings.findChildViewById(rootView, id);
      if (amountToPay == null) {
        break missingId;
      }

      id = R.id.amountPaid;
      TextView amountPaid = ViewBindings.findChildViewById(rootView, id);
      if (amountPaid == null) {
        break missingId;
      }

      id = R.id.amountTotal;
      TextView amountTotal = ViewBindings.findChildViewById(rootView, id);
      if (amountTotal == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvDiscountBadge;
      TextView tvDiscountBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountBadge == null) {
        break missingId;
      }

      id = R.id.tvAmountWithoutDiscount;
      TextView tvAmountWithoutDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountWithoutDiscount == null) {
        break missingId;
      }

      id = R.id.button;
      ProgressPayButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException if the layout root has another type.
      return new FineInfoBinding((LinearLayout) rootView, issuedOn, amountToPay, amountPaid, amountTotal, progress, tvDiscountBadge, tvAmountWithoutDiscount, button);
    }
    // getResourceName yields the full resource name of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
