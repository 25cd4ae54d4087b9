/*
 * Exposes the seven required child views of the fragment_contact_form layout: an icon, two text
 * views, email and phone input layouts, and submit and cancel buttons. Both inflate overloads
 * funnel into bind, so a holder built from fresh inflation and one built from an existing root go
 * through the same checks. bind resolves the children in declaration order and aborts at the first
 * absent id with a NullPointerException carrying that id's full resource name; the private
 * constructor runs only after all seven are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class ContactFormBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the same view handed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final MaterialButton btnCancel;

  private ContactFormBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon,
      @NonNull TextView tvText,
      @NonNull TextInputLayout tilEmail,
      @NonNull TextInputLayout tilPhone,
      @NonNull TextView tvAgreement,
      @NonNull MaterialButton btnSubmit,
      @NonNull MaterialButton btnCancel) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvText = tvText;
    this.tilEmail = tilEmail;
    this.tilPhone = tilPhone;
    this.tvAgreement = tvAgreement;
    this.btnSubmit = btnSubmit;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, is used only for layout params; addView below attaches it and fails
    // if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.fragment_contact_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactFormBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order matters only for error reporting: with both til_email and btn_cancel absent,
    // the break after til_email leaves id at R.id.til_email and btn_cancel is never looked up.
    missingId: {
      id = R.id.iv_icon;
      // findChildViewById returns null when no view below the root carries the id; a found view is
      // cast to the declared widget type on assignment, so a view of the wrong class throws
      // ClassCastException rather than reaching the null check.
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.til_email;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.til_phone;
      TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      return new ContactFormBinding((LinearLayout) rootView, ivIcon, tvText, tilEmail, tilPhone, tvAgreement, btnSubmit, btnCancel);
    }
    // Only reached through a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
