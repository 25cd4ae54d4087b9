/*
 * Binds the invalid_vehicle_plate_info layout: a LinearLayout root with a close ImageView, two
 * TextViews and a MaterialButton. inflate creates the tree and passes the root to bind. bind
 * resolves the four ids in order and returns a binding only when all are present; otherwise it
 * throws a NullPointerException naming the first missing id. Only the three-argument inflate
 * exists, so callers always pass a parent argument, which may be null when not attaching.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.syredex.android.R;

public final class InvalidVehiclePlateInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView plateTextView;

  @NonNull
  public final MaterialButton okButton;

  private InvalidVehiclePlateInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView titleTextView, @NonNull TextView plateTextView, @NonNull MaterialButton okButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.titleTextView = titleTextView;
    this.plateTextView = plateTextView;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvalidVehiclePlateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root; the addView call below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.invalid_vehicle_plate_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvalidVehiclePlateInfoBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the constructor and leaves id set to the lookup that failed.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.plateTextView;
      TextView plateTextView = ViewBindings.findChildViewById(rootView, id);
      if (plateTextView == null) {
        break missingId;
      }

      id = R.id.okButton;
      MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      return new InvalidVehiclePlateInfoBinding((LinearLayout) rootView, closeButton, titleTextView, plateTextView, okButton);
    }
    // Example: with closeButton and titleTextView found but plateTextView absent, id equals
    // R.id.plateTextView, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
