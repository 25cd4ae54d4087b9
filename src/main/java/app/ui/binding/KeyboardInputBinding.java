/*
 * Binds an input screen under a ConstraintLayout root: a toolbar, a scrolling content area, text
 * fields with their input layouts, a custom keyboard view and a button. inflate creates the layout
 * from its resource and passes the root to bind. bind finds nine descendant views by id in a fixed
 * order and builds the binding only when every one was found; the first missing view stops it with
 * an exception naming its resource. Every id looked up here is also looked up by FormBinding6, so
 * the two layouts share view ids while several field names differ.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;

import ru.syredex.android.common.ui.widget.SelectionEndEditText;
import ru.syredex.android.common.ui.widget.keyboard.CustomKeyboardView;

public final class KeyboardInputBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatButton button;

  /**
   * Uses the id that FormBinding6 binds as secondEditText, so code moved between the two classes
   * must match fields by id, not by name.
   */
  public final AppCompatEditText editText;

  public final SelectionEndEditText selectionEditText;

  public final CustomKeyboardView keyboardView;

  public final LinearLayout contentLayout;

  public final ScrollView scrollView;

  /**
   * Its id is the one FormBinding6 calls secondInputLayout; secondInputLayout below uses the id of
   * FormBinding6's fourthInputLayout.
   */
  public final TextInputLayout firstInputLayout;

  public final TextInputLayout secondInputLayout;

  public final Toolbar toolbar;

  private KeyboardInputBinding(ConstraintLayout rootView, AppCompatButton button,
      AppCompatEditText editText, SelectionEndEditText selectionEditText,
      CustomKeyboardView keyboardView, LinearLayout contentLayout,
      ScrollView scrollView, TextInputLayout firstInputLayout,
      TextInputLayout secondInputLayout, Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.selectionEditText = selectionEditText;
    this.keyboardView = keyboardView;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.firstInputLayout = firstInputLayout;
    this.secondInputLayout = secondInputLayout;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static KeyboardInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the return value is this layout's root; if attachToParent is
    // true, the view is added by hand and parent must not be null.
    View root = inflater.inflate(2131558625, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * On success every public field is non-null; the root is cast to ConstraintLayout only after all
   * nine lookups pass.
   */
  public static KeyboardInputBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131361994;
      AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362274;
      AppCompatEditText editText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = 2131362281;
      SelectionEndEditText selectionEditText = (SelectionEndEditText) ViewBindings.findChildViewById(rootView, id);
      if (selectionEditText == null) {
        break missingId;
      }

      id = 2131362666;
      CustomKeyboardView keyboardView = (CustomKeyboardView) ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }

      id = 2131362695;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131363011;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131363162;
      TextInputLayout firstInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      id = 2131363167;
      TextInputLayout secondInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = 2131363191;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new KeyboardInputBinding((ConstraintLayout) rootView, button, editText,
          selectionEditText, keyboardView, contentLayout, scrollView, firstInputLayout,
          secondInputLayout, toolbar);
    }
    // id still holds the value set just before the failed lookup, for example the toolbar's id if
    // only the toolbar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
