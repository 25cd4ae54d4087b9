/*
 * Holds typed references to the views of the button_image_text layout so callers can reach them
 * without repeated lookups. inflate builds the view tree detached, adds it to the parent only when
 * asked, then hands it to bind. bind looks up four required children in a fixed order, throws on
 * the first one absent, and otherwise wraps them with the root in a new instance. Every field is
 * final and set once in the private constructor, so instances come only from bind.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.syredex.android.R;

public final class ButtonImageTextBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatButton actionButton;

  public final ImageView imageView;

  public final TextView titleView;

  public final TextView subtitleView;

  private ButtonImageTextBinding(ConstraintLayout rootView,
      AppCompatButton actionButton, ImageView imageView,
      TextView titleView, TextView subtitleView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ButtonImageTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from the parent
    // without adding the view; adding happens below only on request, and a true flag with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.button_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ButtonImageTextBinding bind(View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.actionButton;
      // The search covers the descendants of rootView; a view with this id but of another class
      // makes the cast throw ClassCastException instead of reaching the missing-view path.
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The imageView field is filled from the view whose id is iconView.
      id = R.id.iconView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all four
      // lookups have succeeded.
      return new ButtonImageTextBinding((ConstraintLayout) rootView, actionButton, imageView,
          titleView, subtitleView);
    }
    // The id is turned into a resource name only after a failure, so a successful bind does no
    // name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
