/*
 * Binds layout_grz_entry, whose root is a ConstraintLayout, to final fields for an action button,
 * a NewGrzEditText input, an icon, a CustomKeyboardView and a label. inflate builds the tree and
 * passes it to bind. bind finds the five children by id in a fixed order and then constructs the
 * instance, or it throws naming the first id it did not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;
import ru.syredex.android.common.ui.widget.NewGrzEditText;
import ru.syredex.android.common.ui.widget.keyboard.CustomKeyboardView;

public final class GrzEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final NewGrzEditText codeInput;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CustomKeyboardView keyboard;

  @NonNull
  public final TextView label;

  private GrzEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull NewGrzEditText codeInput,
      @NonNull ImageView icon, @NonNull CustomKeyboardView keyboard, @NonNull TextView label) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.codeInput = codeInput;
    this.icon = icon;
    this.keyboard = keyboard;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GrzEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create layout parameters. Attaching is handled
    // by the check below, so bind receives the same detached root in both cases.
    View root = inflater.inflate(R.layout.layout_grz_entry, parent, false);
    // With true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrzEntryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // On any break, id still holds the id of the lookup that returned null, and the code after the
    // block reports that id.
    missingId: {
      id = R.id.grzButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.grzInput;
      // Because findChildViewById is generic, a view with this id that is not a NewGrzEditText
      // fails here with ClassCastException, not through the missing-view path.
      NewGrzEditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.keyboard;
      CustomKeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root cast is the last step, after all five lookups have succeeded. A root that is not
      // a ConstraintLayout throws ClassCastException here.
      return new GrzEntryBinding((ConstraintLayout) rootView, actionButton, codeInput, icon,
          keyboard, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
