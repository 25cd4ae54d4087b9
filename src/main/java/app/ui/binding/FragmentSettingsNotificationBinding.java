/*
 * Gives typed access to the notification settings form in fragment_settings_notification: a
 * container, email and phone input layouts, and a submit button. inflate creates the view tree and
 * delegates to bind, which resolves the four children in a fixed order and either returns the
 * binding or throws naming the missing id. The one-argument inflate passes no parent, so the root
 * gets no layout parameters from a container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class FragmentSettingsNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNotification;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final MaterialButton btnSubmit;

  private FragmentSettingsNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNotification,
      @NonNull TextInputLayout tilEmail,
      @NonNull TextInputLayout tilPhone,
      @NonNull MaterialButton btnSubmit) {
    this.rootView = rootView;
    this.llNotification = llNotification;
    this.tilEmail = tilEmail;
    this.tilPhone = tilPhone;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only shapes layout parameters here; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsNotificationBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves the labeled block as soon as a lookup returns null, and id still holds the id
    // just tried, so the code after the block reports exactly that one. For example, if til_email
    // is absent, id equals R.id.til_email at the break and til_phone is never searched.
    missingId: {
      id = R.id.ll_notification;
      // findChildViewById returns the assignment's type unchecked, so a view of another class
      // under this id fails here with ClassCastException rather than with the missing-view error.
      LinearLayout llNotification = ViewBindings.findChildViewById(rootView, id);
      if (llNotification == null) {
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

      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a LinearLayout for the
      // cast.
      return new FragmentSettingsNotificationBinding((LinearLayout) rootView, llNotification, tilEmail, tilPhone, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
