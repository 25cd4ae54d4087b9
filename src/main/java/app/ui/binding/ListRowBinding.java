/*
 * Binds the list_row_2 layout, a LinearLayout root holding an image and a text view. Besides the
 * three-argument inflate there is a one-argument form for rows built without a parent. bind
 * exposes the root twice, as rootView and as content. It checks the two child ids in order and
 * throws a NullPointerException that names the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class ListRowBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView icon;

  public final LinearLayout content;

  public final TextView text;

  private ListRowBinding(LinearLayout rootView, ImageView icon, LinearLayout content,
      TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.content = content;
    this.text = text;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListRowBinding inflate(LayoutInflater inflater) {
    // With no parent the inflater cannot build layout params for the root, so its layout_
    // attributes from the XML are dropped; false keeps addView from being called on null.
    return inflate(inflater, null, false);
  }

  public static ListRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_row_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListRowBinding bind(View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.image;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // content is the root itself, not a looked-up child, so it needs no null check, and both
      // references point at the same view.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ListRowBinding((LinearLayout) rootView, icon, content, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
