/*
 * Binds simple_item to a holder of a close image and two MaterialButtons under a root
 * LinearLayout. inflate creates the tree unattached, adds it to the parent if asked and passes it
 * to bind, which finds the three ids in order and throws on the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

/**
 * A ViewBinding whose three view fields are final, non-null and set only through bind.
 */
public final class SimpleItem implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * Typed MaterialButton, so a plain Button under btnIncorrectPolicyInfo throws ClassCastException
   * in bind.
   */
  @NonNull
  public final MaterialButton btnIncorrectPolicyInfo;

  @NonNull
  public final MaterialButton btnNotificationsSettings;

  private SimpleItem(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull MaterialButton btnIncorrectPolicyInfo, @NonNull MaterialButton btnNotificationsSettings) {
    this.rootView = rootView;
    this.close = close;
    this.btnIncorrectPolicyInfo = btnIncorrectPolicyInfo;
    this.btnNotificationsSettings = btnNotificationsSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleItem inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflate; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.simple_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleItem bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; with close present and btnIncorrectPolicyInfo absent, the
    // break leaves id at R.id.btnIncorrectPolicyInfo and the message names it.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.btnIncorrectPolicyInfo;
      MaterialButton btnIncorrectPolicyInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnIncorrectPolicyInfo == null) {
        break missingId;
      }

      id = R.id.btnNotificationsSettings;
      MaterialButton btnNotificationsSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationsSettings == null) {
        break missingId;
      }

      // The root must be a LinearLayout, else this cast throws ClassCastException.
      return new SimpleItem((LinearLayout) rootView, close, btnIncorrectPolicyInfo, btnNotificationsSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
