/*
 * Binds a sign-in form under a ConstraintLayout root with a submit button, two text input fields,
 * three input layouts, a logo, a progress bar and a text view. inflate creates the layout, and
 * bind collects all nine children. It returns a binding only when each child is present and
 * otherwise throws with the name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LoginFormBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final MaterialButton submitButton;

  public final TextInputEditText emailInput;

  public final TextInputEditText passwordInput;

  public final ImageView logoImage;

  public final ProgressBar loadingBar;

  public final TextInputLayout emailLayout;

  public final TextInputLayout passwordLayout;

  public final TextInputLayout phoneLayout;

  public final TextView errorText;

  private LoginFormBinding(ConstraintLayout root, MaterialButton submitButton,
      TextInputEditText emailInput, TextInputEditText passwordInput, ImageView logoImage,
      ProgressBar loadingBar, TextInputLayout emailLayout, TextInputLayout passwordLayout,
      TextInputLayout phoneLayout, TextView errorText) {
    this.root = root;
    this.submitButton = submitButton;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.logoImage = logoImage;
    this.loadingBar = loadingBar;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.phoneLayout = phoneLayout;
    this.errorText = errorText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates detached, then adds to parent only if asked, so parent can be null when
   * attachToParent is false. bind runs after any attach, so an exception can leave the view
   * already in parent.
   */
  public static LoginFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558477, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nine lookups run in a fixed order, from the submit button to the error text. id is reassigned
   * just before each lookup, so at a break it names the absent view, and later views are not
   * checked.
   */
  public static LoginFormBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131361996;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131362269;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = 2131362287;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = 2131362501;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = 2131362920;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = 2131363156;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = 2131363167;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = 2131363173;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = 2131363516;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // Casting rootView here, after all lookups, means a root that is not a ConstraintLayout
      // fails with ClassCastException only once every child has been found.
      return new LoginFormBinding((ConstraintLayout) rootView, submitButton, emailInput,
          passwordInput, logoImage, loadingBar, emailLayout, passwordLayout, phoneLayout,
          errorText);
    }
    // The local String named missingId does not clash with the label of the same name, since Java
    // keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
