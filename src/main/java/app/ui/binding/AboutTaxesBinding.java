/*
 * Looks up the views of the dialog_about_taxes layout once and keeps them as fields. inflate
 * builds the layout and hands its root to bind. bind searches the root for four ids in a fixed
 * order, stops at the first one missing, and reports that id's resource name in a
 * NullPointerException. On success the root is cast to LinearLayout, so the layout's root must be
 * of that type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

/**
 * Typed references to the views of the dialog_about_taxes layout. Every field is non-null once
 * bind returns.
 */
public final class AboutTaxesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvHelpAbout;

  @NonNull
  public final TextView tvHelpContactUs;

  private AboutTaxesBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarLayout,
      @NonNull TextView tvAbout, @NonNull TextView tvHelpAbout, @NonNull TextView tvHelpContactUs) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.tvAbout = tvAbout;
    this.tvHelpAbout = tvHelpAbout;
    this.tvHelpContactUs = tvHelpContactUs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutTaxesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater creates no layout params for the root, so its layout_
    // attributes take effect only once a container gives it params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutTaxesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated view itself, which is then added by
    // hand. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_about_taxes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutTaxesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // toolbarLayout holds a ToolbarBinding built from the found view, not the view itself.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_help_about;
      TextView tvHelpAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpAbout == null) {
        break missingId;
      }

      id = R.id.tv_help_contact_us;
      TextView tvHelpContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpContactUs == null) {
        break missingId;
      }

      return new AboutTaxesBinding((LinearLayout) rootView, binding_toolbarLayout, tvAbout, tvHelpAbout,
          tvHelpContactUs);
    }
    // Example: if tv_help_about is absent, id still holds R.id.tv_help_about when the block is
    // left. The message names that id, and the tv_help_contact_us lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
