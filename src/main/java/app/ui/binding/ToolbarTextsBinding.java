/*
 * Binds layout_toolbar_texts, whose root is a LinearLayout, to final fields for an action button,
 * a toolbar and four text views, and exposes the root a second time as content. inflate builds the
 * tree and passes it to bind. bind checks the button first, then casts the root, then finds the
 * toolbar and the texts in order. A missing id ends the binding with an exception naming it, and a
 * root of the wrong type ends it with ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class ToolbarTextsBinding implements ViewBinding {
  /**
   * This is the same object as content, since bind passes the root cast to LinearLayout for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  private ToolbarTextsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull LinearLayout content,
      @NonNull Toolbar toolbar, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.content = content;
    this.toolbar = toolbar;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. The view is attached by the check below when
    // requested.
    View root = inflater.inflate(R.layout.layout_toolbar_texts, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTextsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // A break leaves id holding the id that was being searched for, which the code after the block
    // reports.
    missingId: {
      id = R.id.actionButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // This cast runs after the button lookup. For example, a FrameLayout root without
      // actionButton yields the missing-view error naming actionButton, while a FrameLayout root
      // that has the button yields ClassCastException here.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The four text views are found under R.id.firstText through R.id.fourthText, in that order,
      // so the first absent one is the one reported.
      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.fourthText;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // The root is cast a second time here, for getRoot. This always succeeds, because the same
      // cast already passed above.
      return new ToolbarTextsBinding((LinearLayout) rootView, actionButton, content, toolbar,
          firstText, secondText, thirdText, fourthText);
    }
    // This line is reached only from a break. The message ends with the resource name of the id
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
