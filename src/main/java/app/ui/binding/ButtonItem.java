/*
 * Binds the two buttons of the communal_thanks layout. inflate creates the tree and optionally
 * attaches it. bind finds close_button and then done_button, and either returns a binding or
 * throws for the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

/**
 * Typed references to the views of the communal_thanks layout (CommunalThanksFragment): its close and done buttons.
 */
public final class ButtonItem implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button doneButton;

  private ButtonItem(@NonNull ConstraintLayout rootView, @NonNull Button closeButton, @NonNull Button doneButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.doneButton = doneButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.communal_thanks, parent, false);
    // Attaching is left to addView so that root, not parent, goes to bind. parent must be non-null
    // when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonItem bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      // The cast assumes the communal_thanks root is a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new ButtonItem((ConstraintLayout) rootView, closeButton, doneButton);
    }
    // If close_button is missing, done_button is never searched, and the message names
    // close_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
