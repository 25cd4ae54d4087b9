/*
 * Binds the views of a dialog layout with a code entry field, an icon, a progress indicator and a
 * message, all under a ConstraintLayout root. inflate creates the layout and hands the new root to
 * bind, which resolves each required child and throws naming the first one that is absent. The
 * root is held twice: once for getRoot and once as contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ConfirmDialogBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final Button actionButton;

  public final ConstraintLayout contentLayout;

  public final TextInputEditText codeInput;

  public final Group contentGroup;

  public final ImageView iconImage;

  public final CircularProgressIndicator progressIndicator;

  public final TextInputLayout inputLayout;

  public final TextView messageText;

  private ConfirmDialogBinding(ConstraintLayout root, Button actionButton,
      ConstraintLayout contentLayout, TextInputEditText codeInput, Group contentGroup,
      ImageView iconImage, CircularProgressIndicator progressIndicator, TextInputLayout inputLayout,
      TextView messageText) {
    this.root = root;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.codeInput = codeInput;
    this.contentGroup = contentGroup;
    this.iconImage = iconImage;
    this.progressIndicator = progressIndicator;
    this.inputLayout = inputLayout;
    this.messageText = messageText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout parameters, then adds the
   * root to parent itself when attachToParent is true; parent must be non-null in that case. bind
   * runs after the optional addView, so a missing child throws when the root may already be
   * attached to parent.
   */
  public static ConfirmDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131558552, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the views in a fixed order: the button, then the root cast as contentLayout, then the
   * input, group, icon, indicator, input layout and message. The first lookup that returns null
   * leaves the labeled block with id still set to that view's ID.
   */
  public static ConfirmDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131362047;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root view itself doubles as the content layout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131362263;
      TextInputEditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = 2131362382;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = 2131362501;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362931;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = 2131363149;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = 2131363516;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new ConfirmDialogBinding((ConstraintLayout) rootView, actionButton, contentLayout,
          codeInput, contentGroup, iconImage, progressIndicator, inputLayout, messageText);
    }
    // Reached only through a break, never after the return. getResourceName turns the failed ID
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
