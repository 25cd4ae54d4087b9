/*
 * Binds the foreground_card layout, whose root is the custom ForegroundConstraintLayout, to an
 * icon, three text views and a divider. getRoot returns that layout type directly, so callers can
 * use its own methods without a cast. inflate creates the tree detached, attaches it if asked and
 * then calls bind. bind resolves five ids in turn and throws on the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;
import ru.syredex.android.common.ui.widget.ForegroundConstraintLayout;

public final class ForegroundCardBinding implements ViewBinding {
  private final ForegroundConstraintLayout rootView;

  public final ImageView icon;

  public final TextView title;

  public final TextView subtitle;

  public final TextView value;

  /**
   * Typed as a plain View, so any view class carrying the id card_divider satisfies the lookup.
   */
  public final View divider;

  private ForegroundCardBinding(ForegroundConstraintLayout rootView, ImageView icon,
      TextView title, TextView subtitle, TextView value, View divider) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.value = value;
    this.divider = divider;
  }

  @Override
  public ForegroundConstraintLayout getRoot() {
    return rootView;
  }

  public static ForegroundCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.foreground_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ForegroundCardBinding bind(View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.card_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // value is filled from the id text_fourth rather than an id named after the field; search by
      // that id when tracing it to the layout.
      id = R.id.text_fourth;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.card_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast to ForegroundConstraintLayout happens last, so a root of a different class fails
      // with ClassCastException only after all five children were found.
      return new ForegroundCardBinding((ForegroundConstraintLayout) rootView, icon, title,
          subtitle, value, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
