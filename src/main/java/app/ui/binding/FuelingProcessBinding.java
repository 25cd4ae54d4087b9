/*
 * Connects fragment_fueling_process to code as four typed children under a LinearLayout root:
 * three text views and a TextViewsPointSeparated widget. Both inflate overloads end in bind, so a
 * layout created either way passes the same lookups. bind walks title_view, description_view,
 * body_view and fuel_view inside a labeled block and builds the binding only when the block is not
 * left early.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import ru.syredex.android.common.ui.widget.TextViewsPointSeparated;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

/**
 * Typed references to the views of the fragment_fueling_process layout. Every field is non-null once bind returns.
 */
public final class FuelingProcessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView bodyView;

  @NonNull
  public final TextViewsPointSeparated fuelView;

  private FuelingProcessBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull TextView descriptionView, @NonNull TextView bodyView, @NonNull TextViewsPointSeparated fuelView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
    this.bodyView = bodyView;
    this.fuelView = fuelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuelingProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is created detached and without layout parameters
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuelingProcessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fueling_process, parent, false);
    if (attachToParent) {
      // This call requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id missing from the layout.
   */
  @NonNull
  public static FuelingProcessBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves the failing id in place for the message.
    // For example, if fuel_view is missing, the three earlier views are found and the message
    // names fuel_view.
    missingId: {
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.description_view;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.body_view;
      TextView bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      id = R.id.fuel_view;
      // The custom widget is matched by id only; its class is checked by the cast in the
      // assignment.
      TextViewsPointSeparated fuelView = ViewBindings.findChildViewById(rootView, id);
      if (fuelView == null) {
        break missingId;
      }

      // The root itself is only cast, never looked up, so a layout whose root is not a
      // LinearLayout fails here with ClassCastException.
      return new FuelingProcessBinding((LinearLayout) rootView, titleView, descriptionView, bodyView, fuelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
