/*
 * Binds the dialog_buttons layout, with a ConstraintLayout root, to its two MaterialButtons, an
 * image and a message text. inflate creates the tree detached, attaches it only on request and
 * then runs bind. bind checks the four ids in a fixed order and throws a NullPointerException with
 * the resource name of the first one missing. No binding object is created unless all four ids
 * resolve.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.syredex.android.R;

public final class DialogButtonsBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton positiveButton;

  public final MaterialButton negativeButton;

  public final ImageView image;

  public final TextView message;

  private DialogButtonsBinding2(ConstraintLayout rootView, MaterialButton positiveButton,
      MaterialButton negativeButton, ImageView image, TextView message) {
    this.rootView = rootView;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.image = image;
    this.message = message;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogButtonsBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to build layout params; with attachToParent true the root is added
    // afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogButtonsBinding2 bind(View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.positiveButton;
      MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      // image reads the id image_second and message reads text_fourth; the search is limited to
      // this root's descendants, so the same ids used in other layouts do not interfere.
      id = R.id.image_second;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text_fourth;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new DialogButtonsBinding2((ConstraintLayout) rootView, positiveButton, negativeButton,
          image, message);
    }
    // getResourceName turns the int id into a package:type/name string so the crash shows which
    // view is absent; for example, a layout lacking negativeButton gets past positiveButton and
    // then reports negativeButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
