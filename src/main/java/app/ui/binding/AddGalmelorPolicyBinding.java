/*
 * Binds the add_galmelor_policy layout. inflate builds it, and bind collects six children by id,
 * three of them TextInputLayout fields and one a MaterialButton, with the root cast to
 * LinearLayout. The ids are looked up one by one. The first that is absent ends the search and its
 * resource name is thrown in a NullPointerException, so a returned binding has no null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ru.syredex.android.R;

/**
 * Only the three-argument inflate exists here, so callers must pass a parent argument. It may be
 * null when attachToParent is false.
 */
public final class AddGalmelorPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logoImage;

  /**
   * Typed as the TextInputLayout wrapper, not the text field. Entered text is read through the
   * layout's getEditText().
   */
  @NonNull
  public final TextInputLayout tilSeries;

  @NonNull
  public final TextInputLayout tilNumber;

  @NonNull
  public final TextInputLayout tilExpirationDate;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final ProgressBar pdLoading;

  private AddGalmelorPolicyBinding(@NonNull LinearLayout rootView, @NonNull ImageView logoImage, @NonNull TextInputLayout tilSeries, @NonNull TextInputLayout tilNumber, @NonNull TextInputLayout tilExpirationDate, @NonNull MaterialButton btnAdd, @NonNull ProgressBar pdLoading) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.tilSeries = tilSeries;
    this.tilNumber = tilNumber;
    this.tilExpirationDate = tilExpirationDate;
    this.btnAdd = btnAdd;
    this.pdLoading = pdLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddGalmelorPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_galmelor_policy, parent, false);
    // Adding by hand keeps the returned root equal to the inflated view. It needs a non-null
    // parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddGalmelorPolicyBinding bind(@NonNull View rootView) {
    int id;
    // Example: if only pdLoading is missing, the five earlier lookups succeed and id is left at
    // R.id.pdLoading, so the throw names that id.
    missingId: {
      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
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

      id = R.id.tilExpirationDate;
      TextInputLayout tilExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (tilExpirationDate == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      MaterialButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.pdLoading;
      ProgressBar pdLoading = ViewBindings.findChildViewById(rootView, id);
      if (pdLoading == null) {
        break missingId;
      }

      // Every child was found; the root must still be a LinearLayout, or this cast throws
      // ClassCastException.
      return new AddGalmelorPolicyBinding((LinearLayout) rootView, logoImage, tilSeries, tilNumber, tilExpirationDate, btnAdd, pdLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
