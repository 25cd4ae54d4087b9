/*
 * Binds fragment_fuel_types_info to five views under a LinearLayout root: an ImageButton, two
 * TextViews, a RecyclerView and a Button. inflate creates the tree detached, adds it to the parent
 * when asked and calls bind. bind looks up each view in a fixed order and constructs the binding
 * only when all five exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

/**
 * Typed references to the views of the fragment_fuel_types_info layout.
 */
public final class FragmentFuelTypesInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final Button btnDetails;

  private FragmentFuelTypesInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibClose,
      @NonNull TextView tvBrand, @NonNull TextView tvAddress, @NonNull RecyclerView rvItems,
      @NonNull Button btnDetails) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.tvBrand = tvBrand;
    this.tvAddress = tvAddress;
    this.rvItems = rvItems;
    this.btnDetails = btnDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuelTypesInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false returns this layout's root, not the parent, which bind requires; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_fuel_types_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id missing from the layout.
   */
  @NonNull
  public static FragmentFuelTypesInfoBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the value of the failing lookup after the break: with tvAddress and btnDetails both
    // absent, the search stops at tvAddress and the message names it, and btnDetails is never
    // looked up.
    missingId: {
      id = R.id.ibClose;
      // A view under ibClose of another class fails the inferred ImageButton cast instead of
      // returning null.
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }
      id = R.id.tvBrand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }
      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }
      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }
      id = R.id.btnDetails;
      Button btnDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnDetails == null) {
        break missingId;
      }
      // The root cast throws ClassCastException unless the layout root is a LinearLayout.
      return new FragmentFuelTypesInfoBinding((LinearLayout) rootView, ibClose, tvBrand, tvAddress, rvItems,
          btnDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
