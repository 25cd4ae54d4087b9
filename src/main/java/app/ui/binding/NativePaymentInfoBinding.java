/*
 * Gives typed access to the dialog_native_payment_info layout. bind looks up nine ids from one
 * array in order and collects the views into a parallel array. The private constructor then
 * unpacks that array by position into typed fields. The first id that is not found stops the loop
 * and is named in the NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

/**
 * Binding of dialog_native_payment_info; only the views that the code reads are looked up.
 */
public final class NativePaymentInfoBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView tvDate;
  public final TextView tvInfo;
  public final TextView tvFullAmount;
  public final TextView tvAmountToPay;
  public final LinearLayout clDiscount;
  public final TextView tvDiscount;
  public final TextView tvFee;
  public final TextView tvSummaryAmount;
  public final Button btnClose;

  /**
   * views must follow the order of the ids array in bind: index 4 is clDiscount, a LinearLayout,
   * and index 8 is btnClose. Reordering one array without the other assigns or casts the wrong
   * view.
   */
  private NativePaymentInfoBinding(LinearLayout rootView, View[] views) {
    this.rootView = rootView;
    this.tvDate = (TextView) views[0];
    this.tvInfo = (TextView) views[1];
    this.tvFullAmount = (TextView) views[2];
    this.tvAmountToPay = (TextView) views[3];
    this.clDiscount = (LinearLayout) views[4];
    this.tvDiscount = (TextView) views[5];
    this.tvFee = (TextView) views[6];
    this.tvSummaryAmount = (TextView) views[7];
    this.btnClose = (Button) views[8];
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NativePaymentInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout's root, not parent, is what bind searches.
    View root = inflater.inflate(R.layout.dialog_native_payment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NativePaymentInfoBinding bind(View rootView) {
    // A view's position in this array decides which field it lands in. ids.length also sizes
    // views, so adding an id also needs a matching field and constructor line.
    int[] ids = {R.id.tvDate, R.id.tvInfo, R.id.tvFullAmount, R.id.tvAmountToPay, R.id.clDiscount, R.id.tvDiscount,
        R.id.tvFee, R.id.tvSummaryAmount, R.id.btnClose};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // Throws inside the loop, so later ids are never looked up. For example, if tvFee at index 6
      // is missing, the message names tvFee and tvSummaryAmount and btnClose are not searched.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new NativePaymentInfoBinding((LinearLayout) rootView, views);
  }
}
