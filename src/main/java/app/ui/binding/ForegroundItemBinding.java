/*
 * Binds a list-style item whose root is a ForegroundConstraintLayout to an icon and four text
 * views. inflate builds it from a fixed layout resource and passes it to bind. bind resolves the
 * five children in order and throws with the resource name of the first one missing.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.syredex.android.common.ui.widget.ForegroundConstraintLayout;

public final class ForegroundItemBinding implements ViewBinding {
  /**
   * getRoot returns this narrower type, so callers get the ForegroundConstraintLayout without
   * casting.
   */
  private final ForegroundConstraintLayout rootLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView captionText;

  private ForegroundItemBinding(@NonNull ForegroundConstraintLayout rootLayout,
      @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView valueText, @NonNull TextView captionText) {
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public ForegroundConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ForegroundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; attachToParent decides
    // separately whether addView is called on it.
    View root = inflater.inflate(2131558731, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForegroundItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported
    int id;
    // If rootView is not a ViewGroup, findChildViewById has no children to search. The first
    // lookup then breaks out at once, and the message names the icon's id.
    missingId: {
      id = 2131362548;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131363287;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363331;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363379;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131363446;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The root cast is the last step, so a root of another class surfaces as ClassCastException
      // only after all five children were found.
      return new ForegroundItemBinding((ForegroundConstraintLayout) rootView, iconImage, titleText,
          subtitleText, valueText, captionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
