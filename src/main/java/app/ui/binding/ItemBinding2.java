/*
 * Binds a ConstraintLayout-rooted item view to an icon child and a text child, and also exposes
 * the root itself as root. bind resolves the two children in order and throws, naming the first
 * absent ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class ItemBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as getRoot(), taken by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView textView;

  private ItemBinding2(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root,
      @NonNull ImageView iconView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.root = root;
    this.iconView = iconView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBinding2 bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID for the error below.
    int id;
    missingId: {
      // The cast runs before any lookup. A root of the wrong type fails with ClassCastException
      // before a missing child could be reported.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // iconView comes from R.id.ivIcon and textView from R.id.tvText; neither field name matches
      // its ID.
      id = R.id.ivIcon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ItemBinding2((ConstraintLayout) rootView, root, iconView, textView);
    }
    // Example: if ivIcon is found but tvText is not, the message names tvText's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
