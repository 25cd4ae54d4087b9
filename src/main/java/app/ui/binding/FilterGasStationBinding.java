/*
 * Binds the filter_gas_station layout to five typed views: a clear TextView, a RecyclerView, a
 * ProgressBar and two Buttons. inflate inflates detached, attaches the root itself when asked,
 * then calls bind. bind checks each id in a fixed order and constructs the binding only if every
 * lookup succeeds, so a binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

/**
 * Typed references to the views of the filter_gas_station layout.
 */
public final class FilterGasStationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clearButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final Button showResultsButton;

  private FilterGasStationBinding(@NonNull LinearLayout rootView, @NonNull TextView clearButton,
      @NonNull RecyclerView recyclerView, @NonNull ProgressBar progressBar, @NonNull Button applyButton,
      @NonNull Button showResultsButton) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.applyButton = applyButton;
    this.showResultsButton = showResultsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterGasStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation returns the layout's root, which bind needs; with a non-null parent the
    // root still gets the parent's layout params, and attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.filter_gas_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id missing from the layout.
   */
  @NonNull
  public static FilterGasStationBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is clearButton, recyclerView, progressBar, applyButton, showResultsButton; a
    // break leaves id on the failed lookup, so if progressBar and applyButton are both absent the
    // message names progressBar.
    missingId: {
      id = R.id.clearButton;
      // findChildViewById searches below rootView and returns null when the id is absent, which
      // triggers the break.
      TextView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.applyButton;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }
      id = R.id.showResultsButton;
      Button showResultsButton = ViewBindings.findChildViewById(rootView, id);
      if (showResultsButton == null) {
        break missingId;
      }
      // The LinearLayout cast throws ClassCastException if the layout's root is another type.
      return new FilterGasStationBinding((LinearLayout) rootView, clearButton, recyclerView, progressBar,
          applyButton, showResultsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
