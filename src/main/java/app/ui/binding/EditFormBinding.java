/*
 * Binds the edit_form layout, rooted at a ScrollView, into final fields for a toolbar, a submit
 * button, four edit texts with four TextInputLayouts, an icon and a message view. inflate builds
 * the tree detached, attaches it only on request and passes it to bind. bind resolves twelve ids
 * in a fixed order, so when several are missing, the one reported is the earliest; for example,
 * toolbar is reported before submitButton. Edit texts and input layouts are found separately by
 * their own ids, and this class does not pair any edit text with a layout.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;

import ru.syredex.android.R;

public final class EditFormBinding implements ViewBinding {
  /**
   * getRoot returns this with its ScrollView type, so callers need no cast.
   */
  private final ScrollView rootView;

  public final Toolbar toolbar;

  public final AppCompatButton submitButton;

  public final AppCompatEditText firstEditText;

  public final AppCompatEditText secondEditText;

  public final AppCompatEditText thirdEditText;

  public final AppCompatEditText fourthEditText;

  public final ImageView iconView;

  public final TextInputLayout firstInputLayout;

  public final TextInputLayout secondInputLayout;

  public final TextInputLayout thirdInputLayout;

  public final TextInputLayout fourthInputLayout;

  public final TextView messageView;

  private EditFormBinding(ScrollView rootView, Toolbar toolbar,
      AppCompatButton submitButton, AppCompatEditText firstEditText,
      AppCompatEditText secondEditText, AppCompatEditText thirdEditText,
      AppCompatEditText fourthEditText, ImageView iconView,
      TextInputLayout firstInputLayout, TextInputLayout secondInputLayout,
      TextInputLayout thirdInputLayout, TextInputLayout fourthInputLayout,
      TextView messageView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.submitButton = submitButton;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.thirdEditText = thirdEditText;
    this.fourthEditText = fourthEditText;
    this.iconView = iconView;
    this.firstInputLayout = firstInputLayout;
    this.secondInputLayout = secondInputLayout;
    this.thirdInputLayout = thirdInputLayout;
    this.fourthInputLayout = fourthInputLayout;
    this.messageView = messageView;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static EditFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; the root is added to it below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.edit_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditFormBinding bind(View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.submitButton;
      AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.firstEditText;
      // Each edit text is searched from the root, not from inside its TextInputLayout, so it is
      // found wherever it sits beneath the root.
      AppCompatEditText firstEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = R.id.secondEditText;
      AppCompatEditText secondEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.thirdEditText;
      AppCompatEditText thirdEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (thirdEditText == null) {
        break missingId;
      }

      id = R.id.fourthEditText;
      AppCompatEditText fourthEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (fourthEditText == null) {
        break missingId;
      }

      // iconView is fed by the view with id cardImageView.
      id = R.id.cardImageView;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.firstInputLayout;
      // The view under each input-layout id must be a Material TextInputLayout or subclass, or
      // this cast throws ClassCastException.
      TextInputLayout firstInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      id = R.id.secondInputLayout;
      TextInputLayout secondInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = R.id.thirdInputLayout;
      TextInputLayout thirdInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdInputLayout == null) {
        break missingId;
      }

      id = R.id.fourthInputLayout;
      TextInputLayout fourthInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (fourthInputLayout == null) {
        break missingId;
      }

      // messageView is fed by the view with id subtitleView.
      id = R.id.subtitleView;
      TextView messageView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException after all twelve
      // lookups have passed.
      return new EditFormBinding((ScrollView) rootView, toolbar, submitButton, firstEditText,
          secondEditText, thirdEditText, fourthEditText, iconView, firstInputLayout,
          secondInputLayout, thirdInputLayout, fourthInputLayout, messageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
