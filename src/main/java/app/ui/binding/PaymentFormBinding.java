/*
 * Binds the payment_form layout under a ConstraintLayout root into fifteen child fields: a pay
 * button, a nested content layout, a Group, three images, a progress bar, seven text views and a
 * PaymentWebView. inflate creates the tree detached, attaches it only on request and calls bind.
 * bind checks the fifteen ids in the order the fields are declared and returns only when all are
 * present; otherwise it throws for the first missing one. The Group is found like any other child,
 * so it needs its own id in the layout.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import ru.syredex.android.R;
import ru.syredex.android.common.ui.widget.PaymentWebView;

public final class PaymentFormBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatButton payButton;

  public final ConstraintLayout contentLayout;

  /**
   * A ConstraintLayout Group holds no children; changing its visibility applies to the views it
   * references in the layout.
   */
  public final Group detailsGroup;

  public final ImageView logoView;

  public final ImageView firstIconView;

  public final ImageView secondIconView;

  public final ProgressBar progressBar;

  public final TextView amountView;

  public final TextView dateView;

  public final TextView statusView;

  public final TextView descriptionView;

  public final TextView orderView;

  public final TextView totalView;

  public final TextView feeView;

  public final PaymentWebView webView;

  private PaymentFormBinding(ConstraintLayout rootView,
      AppCompatButton payButton, ConstraintLayout contentLayout,
      Group detailsGroup, ImageView logoView, ImageView firstIconView,
      ImageView secondIconView, ProgressBar progressBar,
      TextView amountView, TextView dateView, TextView statusView,
      TextView descriptionView, TextView orderView, TextView totalView,
      TextView feeView, PaymentWebView webView) {
    this.rootView = rootView;
    this.payButton = payButton;
    this.contentLayout = contentLayout;
    this.detailsGroup = detailsGroup;
    this.logoView = logoView;
    this.firstIconView = firstIconView;
    this.secondIconView = secondIconView;
    this.progressBar = progressBar;
    this.amountView = amountView;
    this.dateView = dateView;
    this.statusView = statusView;
    this.descriptionView = descriptionView;
    this.orderView = orderView;
    this.totalView = totalView;
    this.feeView = feeView;
    this.webView = webView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PaymentFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is added to it below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.payment_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PaymentFormBinding bind(View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.payButton;
      AppCompatButton payButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      // contentLayout is a separate child ConstraintLayout found by id, unlike CardHeaderBinding,
      // where the root itself fills that field.
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.detailsGroup;
      // Group must be the ConstraintLayout helper class, or this cast throws ClassCastException.
      Group detailsGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (detailsGroup == null) {
        break missingId;
      }

      id = R.id.logoView;
      ImageView logoView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.firstIconView;
      ImageView firstIconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstIconView == null) {
        break missingId;
      }

      id = R.id.secondIconView;
      ImageView secondIconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondIconView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.amountView;
      TextView amountView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.dateView;
      TextView dateView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.statusView;
      TextView statusView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      TextView descriptionView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.orderView;
      TextView orderView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderView == null) {
        break missingId;
      }

      // totalView is fed by the view with id subtitleView.
      id = R.id.subtitleView;
      TextView totalView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalView == null) {
        break missingId;
      }

      id = R.id.feeView;
      TextView feeView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feeView == null) {
        break missingId;
      }

      id = R.id.webView;
      // The view under webView must be a PaymentWebView or subclass, or this cast throws
      // ClassCastException.
      PaymentWebView webView = (PaymentWebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The sixteen arguments must follow the constructor's order; seven adjacent TextViews share
      // a type, so a reorder still compiles but swaps the views silently.
      return new PaymentFormBinding((ConstraintLayout) rootView, payButton, contentLayout,
          detailsGroup, logoView, firstIconView, secondIconView, progressBar, amountView, dateView,
          statusView, descriptionView, orderView, totalView, feeView, webView);
    }
    // Only the first missing id in lookup order reaches the message, for example payButton if
    // every view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
