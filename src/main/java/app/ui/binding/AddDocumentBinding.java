/*
 * Wraps an inflated view tree whose root is a FrameLayout and exposes its required children as
 * typed final fields. The static bind method looks up each child by resource ID in a fixed order
 * and stops at the first one that is absent, throwing with that ID's resource name. If all are
 * found, it builds the binding once, and the references never change. Callers inflate the layout
 * elsewhere and pass its root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;
import ru.syredex.android.common.ui.widget.AddDocumentLayout;

public final class AddDocumentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AddDocumentLayout containerView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  /**
   * A child ConstraintLayout found under R.id.root, a different object from the FrameLayout
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Filled from R.id.tvLabel; the field name does not match the ID.
   */
  @NonNull
  public final TextView textView;

  private AddDocumentBinding(@NonNull FrameLayout rootView,
      @NonNull AddDocumentLayout containerView, @NonNull FrameLayout frameLayout,
      @NonNull ImageView imageView, @NonNull ConstraintLayout root, @NonNull TextView textView) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.root = root;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDocumentBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.containerView;
      AddDocumentLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      // frameLayout is the root itself cast, so frameLayout and getRoot() return the same object.
      // A root of another type throws ClassCastException here, but only after containerView has
      // been found.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new AddDocumentBinding((FrameLayout) rootView, containerView, frameLayout, imageView,
          root, textView);
    }
    // Example: if containerView is found but R.id.imageView is not, id still holds R.id.imageView,
    // so getResourceName gives a name of the form package:id/imageView for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
