/*
 * Binds a ConstraintLayout-rooted list item to a nested ConstraintLayout, an image and two text
 * views, and also exposes the root itself as root. bind casts the root first, then looks up each
 * child in field order. The first absent ID becomes the exception message, and no binding is
 * created. All fields are fixed after construction.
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

public final class ListItemBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as getRoot(), produced by the cast at the start of bind.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * A child ConstraintLayout under R.id.view, distinct from root.
   */
  @NonNull
  public final ConstraintLayout view;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * Filled from R.id.tvText, while textView comes from R.id.textView. The two should not be
   * confused when changing the layout.
   */
  @NonNull
  public final TextView textView2;

  private ListItemBinding2(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root,
      @NonNull ConstraintLayout view, @NonNull ImageView imageView, @NonNull TextView textView,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.root = root;
    this.view = view;
    this.imageView = imageView;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding2 bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID for the error below.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any child
      // lookup runs.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.view;
      ConstraintLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new ListItemBinding2((ConstraintLayout) rootView, root, view, imageView, textView,
          textView2);
    }
    // Example: if view and imageView are found but R.id.textView is not, id holds R.id.textView
    // and the message names it; tvText is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
