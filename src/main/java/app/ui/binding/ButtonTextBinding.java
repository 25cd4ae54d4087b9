/*
 * Binds an already inflated view to typed fields: a MaterialButton, two text views, the root
 * ConstraintLayout as contentLayout, and a nested AddressBlockBinding for an included sub-layout.
 * There is no inflate method, so callers pass a view they created themselves. bind checks each
 * child in order and throws on the first missing id.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class ButtonTextBinding implements ViewBinding {
  private final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AddressBlockBinding includedBlock;

  private ButtonTextBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MaterialButton actionButton, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull AddressBlockBinding includedBlock) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.includedBlock = includedBlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Each lookup covers the descendants of rootView but not rootView itself, which is why the root
   * is taken by cast instead. If rootView is not a ViewGroup, the first lookup already returns
   * null.
   */
  @NonNull
  public static ButtonTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported
    int id;
    missingId: {
      id = 2131361943;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131363276;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363516;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363556;
      // Only the presence of the included view is checked here. It stays a plain View because its
      // own children are resolved by AddressBlockBinding.bind.
      View includedBlock = ViewBindings.findChildViewById(rootView, id);
      if (includedBlock == null) {
        break missingId;
      }
      // Runs before the outer binding is built, so an exception from the nested bind propagates
      // out of this call and no ButtonTextBinding is returned.
      AddressBlockBinding binding_includedBlock = AddressBlockBinding.bind(includedBlock);

      return new ButtonTextBinding((ConstraintLayout) rootView, actionButton, contentLayout,
          titleText, subtitleText, binding_includedBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
