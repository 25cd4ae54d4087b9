/*
 * Binds the slide_1 layout, a FrameLayout root holding an image, an inner ConstraintLayout and a
 * text view. inflate creates the tree, attaches it if asked and calls bind. bind checks image,
 * item_container and text in that order and throws a NullPointerException naming the first id it
 * cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class SlideBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView icon;

  public final ConstraintLayout content;

  public final TextView text;

  private SlideBinding(FrameLayout rootView, ImageView icon, ConstraintLayout content,
      TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.content = content;
    this.text = text;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static SlideBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.slide_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SlideBinding bind(View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.image;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Here content is a real child looked up by item_container, so it is a different view from
      // the root and can be missing like the others.
      id = R.id.item_container;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the inner ConstraintLayout was already checked against its
      // type when it was assigned.
      return new SlideBinding((FrameLayout) rootView, icon, content, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
