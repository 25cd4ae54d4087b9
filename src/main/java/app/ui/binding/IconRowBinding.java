/*
 * Binds a row under a ForegroundConstraintLayout root with an icon and four text views. inflate
 * creates the layout detached, optionally attaches it to parent, and passes the root to bind. bind
 * looks up all five children and either returns a binding with every field set or throws naming
 * the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.common.ui.widget.ForegroundConstraintLayout;

public final class IconRowBinding implements ViewBinding {
  private final ForegroundConstraintLayout root;

  public final ImageView iconImage;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView detailText;

  public final TextView valueText;

  private IconRowBinding(ForegroundConstraintLayout root, ImageView iconImage, TextView titleText,
      TextView subtitleText, TextView detailText, TextView valueText) {
    this.root = root;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.valueText = valueText;
  }

  @Override
  public ForegroundConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflation uses parent only for layout parameters. Attaching is done separately with addView
   * because inflating with attachToRoot true would return parent, and bind needs the new row root.
   */
  public static IconRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131558821, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order icon, title, subtitle, detail, value. id is reassigned before each
   * lookup, so after a break it holds the ID of the view that was not found.
   */
  public static IconRowBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131362627;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131363228;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363273;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363375;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131363516;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new IconRowBinding((ForegroundConstraintLayout) rootView, iconImage, titleText,
          subtitleText, detailText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
