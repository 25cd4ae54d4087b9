/*
 * Binds the profile_form layout, a LinearLayout root, to eleven views: a save button, a constraint
 * Group, two images, a RecyclerView, three TextInputLayouts, a Toolbar and two text views. inflate
 * builds the tree detached, adds it to the parent only when asked and then calls bind. bind walks
 * the ids in one fixed order and stops at the first that does not resolve, so the
 * NullPointerException names one id even if several are absent. Each field is final and set once
 * in the private constructor after its null check, so a binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import ru.syredex.android.R;

public final class ProfileFormBinding2 implements ViewBinding {
  private final LinearLayout rootView;

  public final MaterialButton saveButton;

  /**
   * A constraint Group is a helper rather than visible content, but bind still needs its id to
   * resolve.
   */
  public final Group group;

  public final ImageView imageFirst;

  public final ImageView imageSecond;

  public final RecyclerView recyclerView;

  /**
   * These hold the TextInputLayout wrappers, not the edit fields inside them; the entered text is
   * reached through each layout's getEditText.
   */
  public final TextInputLayout inputFirst;

  public final TextInputLayout inputSecond;

  public final TextInputLayout inputThird;

  public final Toolbar toolbar;

  public final TextView textFirst;

  public final TextView textSecond;

  private ProfileFormBinding2(LinearLayout rootView, MaterialButton saveButton, Group group,
      ImageView imageFirst, ImageView imageSecond, RecyclerView recyclerView,
      TextInputLayout inputFirst, TextInputLayout inputSecond, TextInputLayout inputThird,
      Toolbar toolbar, TextView textFirst, TextView textSecond) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.group = group;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.recyclerView = recyclerView;
    this.inputFirst = inputFirst;
    this.inputSecond = inputSecond;
    this.inputThird = inputThird;
    this.toolbar = toolbar;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProfileFormBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileFormBinding2 bind(View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // saveButton is read from the plain id button, not an id named after the field, so search by
      // button when tracing it to the layout.
      id = R.id.button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.form_image_first;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.form_image_second;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.input_first;
      TextInputLayout inputFirst = ViewBindings.findChildViewById(rootView, id);
      if (inputFirst == null) {
        break missingId;
      }

      id = R.id.input_second;
      TextInputLayout inputSecond = ViewBindings.findChildViewById(rootView, id);
      if (inputSecond == null) {
        break missingId;
      }

      id = R.id.input_third;
      TextInputLayout inputThird = ViewBindings.findChildViewById(rootView, id);
      if (inputThird == null) {
        break missingId;
      }

      // The type is the androidx appcompat Toolbar; a platform android.widget.Toolbar under this
      // id would fail the assignment with ClassCastException.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.form_text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.form_text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes last, so a root of another class throws
      // ClassCastException only after all eleven children were found.
      return new ProfileFormBinding2((LinearLayout) rootView, saveButton, group, imageFirst,
          imageSecond, recyclerView, inputFirst, inputSecond, inputThird, toolbar, textFirst,
          textSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
