/*
 * Binds settings_user_transfer to a holder of its root LinearLayout, a nested ToolbarBinding for
 * the included toolbar layout, a title, a switch and two texts. inflate builds the tree
 * unattached, optionally adds it to the parent and calls bind. bind finds each id in order, wraps
 * the included layout in its own binding as soon as it is found, and throws on the first missing
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

/**
 * Typed references to the views of the settings_user_transfer layout. Every field is non-null once
 * bind returns.
 */
public final class SettingsUserTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a View but a binding over the included layout's root, found under toolbar_layout.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SwitchCompat switchTransfer;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvWarning;

  private SettingsUserTransferBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding toolbarLayout, @NonNull TextView tvTitle,
      @NonNull SwitchCompat switchTransfer, @NonNull TextView tvInfo, @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.tvTitle = tvTitle;
    this.switchTransfer = switchTransfer;
    this.tvInfo = tvInfo;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsUserTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: default layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsUserTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflate; a parent only supplies layout params, and addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.settings_user_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsUserTransferBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The included layout is bound before tv_title is looked up, so anything ToolbarBinding.bind
      // raises surfaces ahead of the checks for the other four views.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.switch_transfer;
      // A view of another class under switch_transfer throws ClassCastException at this
      // assignment.
      SwitchCompat switchTransfer = ViewBindings.findChildViewById(rootView, id);
      if (switchTransfer == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      return new SettingsUserTransferBinding((LinearLayout) rootView, binding_toolbarLayout,
          tvTitle, switchTransfer, tvInfo, tvWarning);
    }
    // After a break id names the first view not found, e.g. R.id.tv_info when the title and switch
    // exist but the info text does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
