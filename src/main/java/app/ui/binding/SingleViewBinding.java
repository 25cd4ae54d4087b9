/*
 * Wraps an existing ConstraintLayout root that must contain a child with id separator. The root is
 * exposed both through getRoot and as contentContainer.
 */
package app.ui.binding;

import ru.syredex.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SingleViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout contentContainer;

  public final View separator;

  private SingleViewBinding(ConstraintLayout rootView,
      ConstraintLayout contentContainer, View separator) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.separator = separator;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SingleViewBinding bind(View rootView) {
    int id;
    missingId: {
      // Casting first means a root that is not a ConstraintLayout throws a ClassCastException
      // before separator is looked up.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      id = R.id.separator;
      // No cast is applied, so a view of any type carrying this id is accepted.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new SingleViewBinding((ConstraintLayout) rootView, contentContainer, separator);
    }
    // With only one lookup, a failure here always names separator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
