/*
 * Inflates or wraps the policy_full layout and exposes its root card, title, end date, number,
 * info icon and open label as typed fields. inflate builds the view tree without letting the
 * inflater attach it, attaches it only on request, and then passes it to bind. bind finds each
 * child by id in a fixed order. It builds the binding only when all five are present, and
 * otherwise throws a NullPointerException naming the first absent id. The instance holds no state
 * beyond these final references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

/**
 * Binding of the included layout policy_full; only the views that the code reads are looked up.
 */
public final class PolicyFullBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * cardView is the same object as the root view, so a change made through either reference
   * affects the other.
   */
  public final ConstraintLayout cardView;

  public final TextView tvTitle;

  public final TextView tvPolicyEndDate;

  public final TextView tvPolicyNumber;

  public final ImageView infoView;

  public final TextView openView;

  private PolicyFullBinding(ConstraintLayout rootView, TextView tvTitle, TextView tvPolicyEndDate,
      TextView tvPolicyNumber, ImageView infoView, TextView openView) {
    this.rootView = rootView;
    // The root doubles as the card, so no separate lookup is needed for cardView.
    this.cardView = rootView;
    this.tvTitle = tvTitle;
    this.tvPolicyEndDate = tvPolicyEndDate;
    this.tvPolicyNumber = tvPolicyNumber;
    this.infoView = infoView;
    this.openView = openView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PolicyFullBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root rather than the parent, so bind
    // always receives the layout's own root; attachment is done explicitly below.
    View root = inflater.inflate(R.layout.policy_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PolicyFullBinding bind(View rootView) {
    int id;
    // The labelled block sends every failed lookup to one error path with id still holding the
    // failing id; for example, if tv_policy_end_date is absent, id equals that id when the block
    // exits.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tv_policy_end_date;
      TextView tvPolicyEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyEndDate == null) {
        break missingId;
      }
      id = R.id.tv_policy_number;
      TextView tvPolicyNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyNumber == null) {
        break missingId;
      }
      id = R.id.info_view;
      ImageView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }
      id = R.id.open_view;
      TextView openView = ViewBindings.findChildViewById(rootView, id);
      if (openView == null) {
        break missingId;
      }
      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new PolicyFullBinding((ConstraintLayout) rootView, tvTitle, tvPolicyEndDate,
          tvPolicyNumber, infoView, openView);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
