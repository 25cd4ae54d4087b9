/*
 * Binds the layout_gas_station_column_content layout: a LinearLayout root holding a description
 * TextView, two spacer views, a RecyclerView, a Button and a ProgressBar. bind checks the six ids
 * one at a time and throws a NullPointerException naming the first absent id as soon as it meets
 * one. Only after all six are found does it cast each view to its field type and build the
 * binding. A view present under the right id but of the wrong type therefore fails with
 * ClassCastException at construction rather than at lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

/** Binding of R.layout.layout_gas_station_column_content: the views that the code reads. */
public final class LayoutGasStationColumnContentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvDescription;
  /**
   * Kept as plain View, so any view type at these two ids is accepted without a cast.
   */
  public final View leftSpacer;
  public final View rightSpacer;
  public final RecyclerView rv;
  public final Button btnPrimary;
  public final ProgressBar progressBtn;

  private LayoutGasStationColumnContentBinding(LinearLayout rootView, TextView tvDescription, View leftSpacer, View rightSpacer, RecyclerView rv, Button btnPrimary, ProgressBar progressBtn) {
    this.rootView = rootView;
    this.tvDescription = tvDescription;
    this.leftSpacer = leftSpacer;
    this.rightSpacer = rightSpacer;
    this.rv = rv;
    this.btnPrimary = btnPrimary;
    this.progressBtn = progressBtn;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutGasStationColumnContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_gas_station_column_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutGasStationColumnContentBinding bind(View rootView) {
    // Lookups yield plain View here; the typed casts are deferred to the constructor call at the
    // end.
    View tvDescriptionView = ViewBindings.findChildViewById(rootView, R.id.tvDescription);
    if (tvDescriptionView == null) {
      // Each check throws at once with its own id, so no shared id variable is needed. For
      // example, a missing rv reports package:id/rv even if later ids are missing too.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvDescription)));
    }
    View leftSpacerView = ViewBindings.findChildViewById(rootView, R.id.leftSpacer);
    if (leftSpacerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.leftSpacer)));
    }
    View rightSpacerView = ViewBindings.findChildViewById(rootView, R.id.rightSpacer);
    if (rightSpacerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rightSpacer)));
    }
    View rvView = ViewBindings.findChildViewById(rootView, R.id.rv);
    if (rvView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rv)));
    }
    View btnPrimaryView = ViewBindings.findChildViewById(rootView, R.id.btnPrimary);
    if (btnPrimaryView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btnPrimary)));
    }
    View progressBtnView = ViewBindings.findChildViewById(rootView, R.id.progressBtn);
    if (progressBtnView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.progressBtn)));
    }
    return new LayoutGasStationColumnContentBinding((LinearLayout) rootView, (TextView) tvDescriptionView, leftSpacerView, rightSpacerView, (RecyclerView) rvView, (Button) btnPrimaryView, (ProgressBar) progressBtnView);
  }
}
