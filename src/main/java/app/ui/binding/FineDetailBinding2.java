/*
 * Binds one row of the item_tax layout to fourteen typed views: a FrameLayout, two ImageViews, two
 * plain Views, eight TextViews and a ProgressBar. inflate creates the row detached, optionally
 * adds it to a parent, and passes its root to bind. bind looks the views up in declaration order;
 * the first absent id ends the search and is named in a NullPointerException, so a constructed
 * binding never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

/**
 * Typed references to the views of the item_tax layout (one row of the taxes list).
 */
public final class FineDetailBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivStatusIcon;

  /**
   * Declared as plain View, so the layout may use any view class for v_link_top without a cast
   * failure; vLinkBottom works the same way.
   */
  @NonNull
  public final View vLinkTop;

  @NonNull
  public final View vLinkBottom;

  @NonNull
  public final TextView tvInnName;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPartialPay;

  @NonNull
  public final TextView tvPartialPayLeft;

  @NonNull
  public final ProgressBar pbPartialProgress;

  @NonNull
  public final TextView tvFullAmount;

  @NonNull
  public final TextView tvPaidByService;

  /**
   * Private: the only way to get an instance is bind, which guarantees all fourteen arguments are
   * non-null.
   */
  private FineDetailBinding2(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLayout, @NonNull ImageView ivIcon, @NonNull ImageView ivStatusIcon, @NonNull View vLinkTop, @NonNull View vLinkBottom, @NonNull TextView tvInnName, @NonNull TextView textEight, @NonNull TextView textOne, @NonNull TextView tvDate, @NonNull TextView tvPartialPay, @NonNull TextView tvPartialPayLeft, @NonNull ProgressBar pbPartialProgress, @NonNull TextView tvFullAmount, @NonNull TextView tvPaidByService) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.ivIcon = ivIcon;
    this.ivStatusIcon = ivStatusIcon;
    this.vLinkTop = vLinkTop;
    this.vLinkBottom = vLinkBottom;
    this.tvInnName = tvInnName;
    this.textEight = textEight;
    this.textOne = textOne;
    this.tvDate = tvDate;
    this.tvPartialPay = tvPartialPay;
    this.tvPartialPayLeft = tvPartialPayLeft;
    this.pbPartialProgress = pbPartialProgress;
    this.tvFullAmount = tvFullAmount;
    this.tvPaidByService = tvPaidByService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FineDetailBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the row root itself; the parent, if any, only
    // supplies layout params. When attachToParent is true the parent must be non-null because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.item_tax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FineDetailBinding2 bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its last assigned value survives the break and
    // identifies the missing view.
    int id;
    // Each check breaks out on the first null, skipping all later lookups; for example, if tv_date
    // and tv_full_amount are both absent, the break happens at tv_date and the message names only
    // that id.
    missingId: {
      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      // The result type is inferred from the variable, so a view under iv_icon that is not an
      // ImageView fails with ClassCastException here rather than yielding null.
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_status_icon;
      ImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      id = R.id.v_link_top;
      View vLinkTop = ViewBindings.findChildViewById(rootView, id);
      if (vLinkTop == null) {
        break missingId;
      }

      id = R.id.v_link_bottom;
      View vLinkBottom = ViewBindings.findChildViewById(rootView, id);
      if (vLinkBottom == null) {
        break missingId;
      }

      id = R.id.tv_inn_name;
      TextView tvInnName = ViewBindings.findChildViewById(rootView, id);
      if (tvInnName == null) {
        break missingId;
      }

      id = R.id.text_eight;
      TextView textEight = ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      id = R.id.text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_partial_pay;
      TextView tvPartialPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPartialPay == null) {
        break missingId;
      }

      id = R.id.tv_partial_pay_left;
      TextView tvPartialPayLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvPartialPayLeft == null) {
        break missingId;
      }

      id = R.id.pb_partial_progress;
      ProgressBar pbPartialProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbPartialProgress == null) {
        break missingId;
      }

      id = R.id.tv_full_amount;
      TextView tvFullAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvFullAmount == null) {
        break missingId;
      }

      id = R.id.tv_paid_by_service;
      TextView tvPaidByService = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidByService == null) {
        break missingId;
      }

      // The LinearLayout cast requires the row root to be a LinearLayout.
      return new FineDetailBinding2((LinearLayout) rootView, frameLayout, ivIcon, ivStatusIcon, vLinkTop, vLinkBottom, tvInnName, textEight, textOne, tvDate, tvPartialPay, tvPartialPayLeft, pbPartialProgress, tvFullAmount, tvPaidByService);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
