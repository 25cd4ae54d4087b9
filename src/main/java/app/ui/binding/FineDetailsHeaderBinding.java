/*
 * Binds the fine_details_header layout to thirteen views under a ConstraintLayout root. bind walks
 * a fixed id array, stores each found view at the same index, and throws on the first id not
 * found. The constructor call then casts each slot to its field type, so the array order and the
 * cast order must stay aligned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

/**
 * Binding of the header row of the fine details list (layout fine_details_header).
 */
public final class FineDetailsHeaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView tvTitle;
  public final TextView tvDescription;
  public final TextView tvAmount;
  public final TextView tvFullAmount;
  public final TextView tvDiscount;
  public final TextView tvAccrualTitle;
  public final TextView tvAccrualAmount;
  public final Group groupAccrual;
  /**
   * profile is filled from R.id.header_profile_error and progress from R.id.header_moved_to_order;
   * both, like support, are plain View and skip any cast.
   */
  public final View profile;
  public final RecyclerView rvProgress;
  public final View progress;
  public final View support;
  public final TextView tvIncorrect;

  private FineDetailsHeaderBinding(ConstraintLayout rootView, TextView tvTitle, TextView tvDescription,
      TextView tvAmount, TextView tvFullAmount, TextView tvDiscount, TextView tvAccrualTitle,
      TextView tvAccrualAmount, Group groupAccrual, View profile, RecyclerView rvProgress, View progress,
      View support, TextView tvIncorrect) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
    this.tvAmount = tvAmount;
    this.tvFullAmount = tvFullAmount;
    this.tvDiscount = tvDiscount;
    this.tvAccrualTitle = tvAccrualTitle;
    this.tvAccrualAmount = tvAccrualAmount;
    this.groupAccrual = groupAccrual;
    this.profile = profile;
    this.rvProgress = rvProgress;
    this.progress = progress;
    this.support = support;
    this.tvIncorrect = tvIncorrect;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FineDetailsHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the header root for bind; a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fine_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FineDetailsHeaderBinding bind(View rootView) {
    int[] ids = {
        R.id.header_title, R.id.header_description, R.id.header_amount, R.id.header_full_amount,
        R.id.header_discount, R.id.header_accrual_title, R.id.header_accrual_amount,
        R.id.header_accrual_group, R.id.header_profile_error, R.id.header_progress_list,
        R.id.header_moved_to_order, R.id.header_support, R.id.header_incorrect
    };
    // views has one slot per id, so index i always pairs ids[i] with its found view.
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // Only the first missing id is reported, since the throw leaves the loop; later ids are
        // never looked up.
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // Slot 7 is cast to Group and slot 9 to RecyclerView; slots 8, 10 and 11 pass uncast. A found
    // view of the wrong class throws ClassCastException here.
    return new FineDetailsHeaderBinding((ConstraintLayout) rootView, (TextView) views[0], (TextView) views[1],
        (TextView) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[5],
        (TextView) views[6], (Group) views[7], views[8], (RecyclerView) views[9], views[10], views[11],
        (TextView) views[12]);
  }
}
