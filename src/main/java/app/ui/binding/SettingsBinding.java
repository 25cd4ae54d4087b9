/*
 * Binds fragment_settings to a holder of its toolbar and three TextViews for notifications, auto
 * payment and user transfer. The one-argument inflate delegates with no parent and no attach; the
 * three-argument one inflates unattached, optionally adds to the parent, then calls bind. bind
 * resolves the four ids in order and throws on the first one missing, so a built instance has
 * every view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

/**
 * Fields are final and set only by the private constructor, which bind alone calls.
 */
public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView notificationButton;

  @NonNull
  public final TextView autoPaymentButton;

  @NonNull
  public final TextView userTransferButton;

  private SettingsBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar,
      @NonNull TextView notificationButton,
      @NonNull TextView autoPaymentButton,
      @NonNull TextView userTransferButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.notificationButton = notificationButton;
    this.autoPaymentButton = autoPaymentButton;
    this.userTransferButton = userTransferButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets default layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A given parent only sets layout params here; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view not found; a missing
    // auto_payment_button leaves id at R.id.auto_payment_button.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.notification_button;
      TextView notificationButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationButton == null) {
        break missingId;
      }

      id = R.id.auto_payment_button;
      TextView autoPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (autoPaymentButton == null) {
        break missingId;
      }

      id = R.id.user_transfer_button;
      TextView userTransferButton = ViewBindings.findChildViewById(rootView, id);
      if (userTransferButton == null) {
        break missingId;
      }

      return new SettingsBinding((LinearLayout) rootView, toolbar, notificationButton, autoPaymentButton, userTransferButton);
    }
    // getResourceName turns the numeric id into the package:type/entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
