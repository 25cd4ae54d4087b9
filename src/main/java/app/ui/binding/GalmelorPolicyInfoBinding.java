/*
 * Collects the views of galmelor_policy_info into typed fields under a LinearLayout root: a
 * toolbar, a status Group, input layouts for series, number and end date, an image, a RecyclerView
 * and a save button. inflate creates the tree and calls bind, which looks up the eight ids in
 * declaration order inside a labeled block. The first null leaves the block, and the shared id
 * variable names the missing view in a NullPointerException; otherwise one constructor call stores
 * all eight.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ru.syredex.android.R;

/**
 * Binding for galmelor_policy_info (GalmelorPolicyInfoFragment) with a LinearLayout root.
 */
public final class GalmelorPolicyInfoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  /**
   * Group is a ConstraintLayout helper, so changing its visibility applies to the views it
   * references.
   */
  public final Group groupStatus;

  public final TextInputLayout tilSeries;

  public final TextInputLayout tilNumber;

  public final TextInputLayout tilEndDate;

  public final ImageView imageFirst;

  public final RecyclerView recyclerView;

  public final MaterialButton btnSave;

  private GalmelorPolicyInfoBinding(LinearLayout rootView, Toolbar toolbar, Group groupStatus, TextInputLayout tilSeries, TextInputLayout tilNumber, TextInputLayout tilEndDate, ImageView imageFirst, RecyclerView recyclerView, MaterialButton btnSave) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.groupStatus = groupStatus;
    this.tilSeries = tilSeries;
    this.tilNumber = tilNumber;
    this.tilEndDate = tilEndDate;
    this.imageFirst = imageFirst;
    this.recyclerView = recyclerView;
    this.btnSave = btnSave;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static GalmelorPolicyInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only provides layout parameters here; attaching is done by addView below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.galmelor_policy_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GalmelorPolicyInfoBinding bind(View rootView) {
    int id;
    // Each step assigns id before searching, so a break always leaves the id that failed. For
    // example, with tilNumber absent the message names tilNumber, and imageFirst, recyclerView and
    // btnSave are never searched.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.groupStatus;
      Group groupStatus = ViewBindings.findChildViewById(rootView, id);
      if (groupStatus == null) {
        break missingId;
      }

      id = R.id.tilSeries;
      TextInputLayout tilSeries = ViewBindings.findChildViewById(rootView, id);
      if (tilSeries == null) {
        break missingId;
      }

      id = R.id.tilNumber;
      TextInputLayout tilNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilNumber == null) {
        break missingId;
      }

      id = R.id.tilEndDate;
      TextInputLayout tilEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tilEndDate == null) {
        break missingId;
      }

      id = R.id.imageFirst;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the root must be a LinearLayout.
      return new GalmelorPolicyInfoBinding((LinearLayout) rootView, toolbar, groupStatus, tilSeries, tilNumber, tilEndDate, imageFirst, recyclerView, btnSave);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
