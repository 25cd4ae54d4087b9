/*
 * Binds an already inflated counter layout, whose root must be a ConstraintLayout, to one image
 * view and two text views. Only bind is offered, so the caller inflates or includes the layout and
 * passes its root. The three lookups run in order, and the first missing id is reported by
 * resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class CounterBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView icon;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  private CounterBinding(ConstraintLayout rootView, AppCompatImageView icon,
      AppCompatTextView titleText, AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CounterBinding bind(View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Field names and ids differ here: titleText comes from text_third and subtitleText from
      // text_fourth, so any id change in the layout must keep these pairings.
      id = R.id.text_third;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.text_fourth;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast runs only after all three views are found; a root of another type throws
      // ClassCastException here rather than a missing-id error.
      return new CounterBinding((ConstraintLayout) rootView, icon, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
