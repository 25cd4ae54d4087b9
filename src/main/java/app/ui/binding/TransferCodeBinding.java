/*
 * Binds layout_transfer_code, whose root is a ConstraintLayout, to final fields for an action
 * button, a UserTransferCodeEditText input, an icon, a CustomKeyboardView and three text views,
 * and exposes the root again as content. inflate builds the tree and calls bind. bind checks the
 * button, casts the root, then finds the remaining six children in order. It constructs the
 * instance only if every lookup returns a view, and otherwise throws naming the first missing id.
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
import ru.syredex.android.common.ui.widget.UserTransferCodeEditText;
import ru.syredex.android.common.ui.widget.keyboard.CustomKeyboardView;

public final class TransferCodeBinding implements ViewBinding {
  /**
   * getRoot returns this field, which is the same object as content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final UserTransferCodeEditText transferCodeInput;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CustomKeyboardView keyboard;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  private TransferCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull ConstraintLayout content,
      @NonNull UserTransferCodeEditText transferCodeInput, @NonNull ImageView icon,
      @NonNull CustomKeyboardView keyboard, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.content = content;
    this.transferCodeInput = transferCodeInput;
    this.icon = icon;
    this.keyboard = keyboard;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the parent only supplies layout parameters. Adding the
    // view is a separate step below.
    View root = inflater.inflate(R.layout.layout_transfer_code, parent, false);
    // A true flag requires a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view that
    // was not found.
    missingId: {
      id = R.id.transferCodeButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root is taken by a cast because findChildViewById searches only below it. The cast
      // runs after the button check, so a wrong root type with the button present throws
      // ClassCastException here.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.input;
      // findChildViewById is generic, so a view with id input that is not a
      // UserTransferCodeEditText throws ClassCastException on this assignment instead of taking
      // the null path.
      UserTransferCodeEditText transferCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (transferCodeInput == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.keyboard;
      CustomKeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      // This layout reuses R.id.firstText for its first text, while its other two texts use
      // transferCode-prefixed ids.
      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.transferCodeSecondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.transferCodeThirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The constructor receives the root twice, once as rootView and once as content, so both
      // fields refer to one view.
      return new TransferCodeBinding((ConstraintLayout) rootView, actionButton, content,
          transferCodeInput, icon, keyboard, firstText, secondText, thirdText);
    }
    // Only a break reaches this line. The exception text ends with the resource name of the id
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
