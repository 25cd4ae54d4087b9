/*
 * Wraps an existing ConstraintLayout root holding a circular progress indicator and a text label.
 * The root is also exposed as contentContainer. bind checks both children and throws an exception
 * naming the first id it cannot find.
 */
package app.ui.binding;

import ru.syredex.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ProgressIndicatorBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as the root, under a second name.
   */
  public final ConstraintLayout contentContainer;

  public final CircularProgressIndicator progressIndicator;

  public final TextView label;

  private ProgressIndicatorBinding(ConstraintLayout rootView,
      ConstraintLayout contentContainer, CircularProgressIndicator progressIndicator,
      TextView label) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.progressIndicator = progressIndicator;
    this.label = label;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProgressIndicatorBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast happens before the lookups, so a root of the wrong type fails with a
      // ClassCastException before any id is checked.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      // progressIndicator comes from the view with id progress, and label from the view with id
      // title. Both must be present.
      id = R.id.progress;
      CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ProgressIndicatorBinding((ConstraintLayout) rootView, contentContainer,
          progressIndicator, label);
    }
    // If the indicator exists but title does not, id is R.id.title here and the message ends in
    // id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
