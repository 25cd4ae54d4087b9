/*
 * Binds an inflated vehicle_plate tree to its ConstraintLayout root, a title TextView, the
 * plateList RecyclerView and a close Button. inflate builds the tree and calls bind. bind looks up
 * title, plate_list and close_button in that order and builds the binding only when all three are
 * found; otherwise it throws NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

/**
 * Typed references to the views of the vehicle_plate layout (VehiclePlateDialog): title, plate list and close button.
 */
public final class VehiclePlateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView plateList;

  @NonNull
  public final Button closeButton;

  private VehiclePlateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull RecyclerView plateList, @NonNull Button closeButton) {
    this.rootView = rootView;
    this.title = title;
    this.plateList = plateList;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehiclePlateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root's layout params come from parent when given. attachToParent true needs a non-null
    // parent, because addView is called on it below.
    View root = inflater.inflate(R.layout.vehicle_plate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehiclePlateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.plate_list;
      RecyclerView plateList = ViewBindings.findChildViewById(rootView, id);
      if (plateList == null) {
        break missingId;
      }

      id = R.id.close_button;
      // R.id.close_button is the same id constant dialog_transport_menu binds as an ImageView.
      // Here the expected type is Button, and a view of another class would throw
      // ClassCastException on this assignment rather than the missing-id error.
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; otherwise this cast throws after all three
      // lookups succeeded.
      return new VehiclePlateBinding((ConstraintLayout) rootView, title, plateList, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
