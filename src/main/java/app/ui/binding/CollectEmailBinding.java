/*
 * Bundles eleven views of the collect_email layout into one object built in a single bind pass.
 * These include two Group views that each cover a set of widgets. inflate creates the tree and
 * optionally attaches it. bind searches the ids in declaration order and stops at the first one
 * that is absent, so a returned binding always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import ru.syredex.android.R;

/**
 * Typed references to the views of the collect_email layout (CollectEmailFragment): the e-mail form, its progress and the success state.
 */
public final class CollectEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialButton btnDismiss;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvSuccess;

  @NonNull
  public final MaterialButton primaryButton;

  /**
   * A Group is a ConstraintLayout helper; changing its visibility changes the visibility of the
   * views it references.
   */
  @NonNull
  public final Group groupForm;

  @NonNull
  public final Group groupSuccess;

  private CollectEmailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle, @NonNull TextInputLayout tilEmail, @NonNull MaterialButton secondaryButton, @NonNull MaterialButton btnDismiss, @NonNull ProgressBar pbLoading, @NonNull TextView tvSuccess, @NonNull MaterialButton primaryButton, @NonNull Group groupForm, @NonNull Group groupSuccess) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tilEmail = tilEmail;
    this.secondaryButton = secondaryButton;
    this.btnDismiss = btnDismiss;
    this.pbLoading = pbLoading;
    this.tvSuccess = tvSuccess;
    this.primaryButton = primaryButton;
    this.groupForm = groupForm;
    this.groupSuccess = groupSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.collect_email, parent, false);
    // addView runs separately so bind receives the layout root. parent must be non-null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectEmailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookup order follows declaration order and decides which id is reported when several are
      // missing.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.til_email;
      // The generic result is cast at this assignment, so a view of a different class under
      // til_email fails here with ClassCastException instead of reaching the null check.
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.btn_dismiss;
      MaterialButton btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_success;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      id = R.id.primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // groupForm and groupSuccess are looked up last, so a missing Group is reported only after
      // all nine widget lookups pass.
      id = R.id.group_form;
      Group groupForm = ViewBindings.findChildViewById(rootView, id);
      if (groupForm == null) {
        break missingId;
      }

      id = R.id.group_success;
      Group groupSuccess = ViewBindings.findChildViewById(rootView, id);
      if (groupSuccess == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The root must be a ConstraintLayout for the
      // cast.
      return new CollectEmailBinding((ConstraintLayout) rootView, ivIcon, tvTitle, tvSubtitle, tilEmail, secondaryButton, btnDismiss, pbLoading, tvSuccess, primaryButton, groupForm, groupSuccess);
    }
    // For example, if pb_loading is missing, the six earlier lookups pass, id holds pb_loading,
    // and the message ends in id/pb_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
