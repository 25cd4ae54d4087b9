/*
 * Keeps typed references to the views of a form layout, so screens can use them without repeated
 * id lookups. inflate creates the layout from its resource id and hands the new root to bind. bind
 * looks up nineteen descendant views by id in a fixed order and calls the private constructor only
 * after all of them were found. When any lookup returns null, bind leaves the labelled block and
 * throws an exception naming that resource, so every view field of a returned instance is
 * non-null. Instances hold no other state and are not changed after construction.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;

import ru.syredex.android.common.ui.widget.SelectionEndEditText;
import ru.syredex.android.common.ui.widget.keyboard.CustomKeyboardView;

public final class FormBinding6 implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind fills it by casting the view it was given
   * to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final AppCompatButton button;

  public final AppCompatEditText firstEditText;

  public final AppCompatEditText secondEditText;

  public final AppCompatEditText thirdEditText;

  /**
   * Bound from the id looked up right after thirdEditText; KeyboardInputBinding binds the same id
   * to its own selectionEditText field.
   */
  public final SelectionEndEditText selectionEditText;

  public final AppCompatEditText fourthEditText;

  public final AppCompatEditText fifthEditText;

  public final ImageView imageView;

  public final CustomKeyboardView keyboardView;

  public final LinearLayout contentLayout;

  public final ScrollView scrollView;

  public final TextInputLayout firstInputLayout;

  public final TextInputLayout secondInputLayout;

  public final TextInputLayout thirdInputLayout;

  public final TextInputLayout fourthInputLayout;

  public final TextInputLayout fifthInputLayout;

  public final TextInputLayout sixthInputLayout;

  public final Toolbar toolbar;

  public final AppCompatTextView titleView;

  /**
   * Private, so instances come only from bind, which passes each view after its null check; the
   * constructor itself does no checks.
   */
  private FormBinding6(ConstraintLayout rootView, AppCompatButton button,
      AppCompatEditText firstEditText, AppCompatEditText secondEditText,
      AppCompatEditText thirdEditText, SelectionEndEditText selectionEditText,
      AppCompatEditText fourthEditText, AppCompatEditText fifthEditText, ImageView imageView,
      CustomKeyboardView keyboardView, LinearLayout contentLayout, ScrollView scrollView,
      TextInputLayout firstInputLayout, TextInputLayout secondInputLayout,
      TextInputLayout thirdInputLayout, TextInputLayout fourthInputLayout,
      TextInputLayout fifthInputLayout, TextInputLayout sixthInputLayout,
      Toolbar toolbar, AppCompatTextView titleView) {
    this.rootView = rootView;
    this.button = button;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.thirdEditText = thirdEditText;
    this.selectionEditText = selectionEditText;
    this.fourthEditText = fourthEditText;
    this.fifthEditText = fifthEditText;
    this.imageView = imageView;
    this.keyboardView = keyboardView;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.firstInputLayout = firstInputLayout;
    this.secondInputLayout = secondInputLayout;
    this.thirdInputLayout = thirdInputLayout;
    this.fourthInputLayout = fourthInputLayout;
    this.fifthInputLayout = fifthInputLayout;
    this.sixthInputLayout = sixthInputLayout;
    this.toolbar = toolbar;
    this.titleView = titleView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the layout and binds it in one call; the result is the same as calling bind on a layout
   * inflated by other means.
   */
  public static FormBinding6 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new layout root rather than the
    // parent, and that root is what bind needs; attaching is then done by hand below.
    View root = inflater.inflate(2131558626, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: the lookups run in the listed order and the first missing view ends the search, so
   * only that one id is reported even if later views are also absent.
   */
  public static FormBinding6 bind(View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error code below, with id
    // still holding the value set just before the failing call; a successful run returns from
    // inside the block and never reaches the throw.
    missingId: {
      // id is assigned before each lookup, not after, so a failed lookup reports its own view and
      // not the previous one; for example, if the button is found but the first edit text is not,
      // id holds 2131362268 when the block is left.
      id = 2131361994;
      AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362268;
      AppCompatEditText firstEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = 2131362274;
      AppCompatEditText secondEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = 2131362280;
      AppCompatEditText thirdEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (thirdEditText == null) {
        break missingId;
      }

      id = 2131362281;
      SelectionEndEditText selectionEditText = (SelectionEndEditText) ViewBindings.findChildViewById(rootView, id);
      if (selectionEditText == null) {
        break missingId;
      }

      id = 2131362283;
      AppCompatEditText fourthEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (fourthEditText == null) {
        break missingId;
      }

      id = 2131362291;
      AppCompatEditText fifthEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (fifthEditText == null) {
        break missingId;
      }

      id = 2131362514;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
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

      id = 2131363155;
      TextInputLayout firstInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      id = 2131363162;
      TextInputLayout secondInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = 2131363166;
      TextInputLayout thirdInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdInputLayout == null) {
        break missingId;
      }

      id = 2131363167;
      TextInputLayout fourthInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (fourthInputLayout == null) {
        break missingId;
      }

      id = 2131363170;
      TextInputLayout fifthInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (fifthInputLayout == null) {
        break missingId;
      }

      id = 2131363176;
      TextInputLayout sixthInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (sixthInputLayout == null) {
        break missingId;
      }

      id = 2131363191;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363343;
      AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast of rootView happens only after every lookup succeeded, so a root of another type
      // throws ClassCastException here instead of the missing-view message.
      return new FormBinding6((ConstraintLayout) rootView, button, firstEditText, secondEditText,
          thirdEditText, selectionEditText, fourthEditText, fifthEditText, imageView, keyboardView,
          contentLayout, scrollView, firstInputLayout, secondInputLayout, thirdInputLayout,
          fourthInputLayout, fifthInputLayout, sixthInputLayout, toolbar, titleView);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name; the exception is unchecked,
    // so callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
