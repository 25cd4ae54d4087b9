/*
 * Wraps one inflated card layout and exposes its eight required child views as typed final fields,
 * so callers never look them up themselves. inflate builds the layout detached, optionally adds it
 * to a parent, and passes its root to bind. bind finds each child by ID and either builds the
 * binding through the private constructor or throws on the first child it cannot find. Once built,
 * the object never changes, and getRoot returns the same ConstraintLayout that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CardInputBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it already typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final Group previousGroup;

  @NonNull
  public final ImageView previousIcon;

  @NonNull
  public final ProgressBar previousProgress;

  @NonNull
  public final TextInputLayout previousTitleLayout;

  @NonNull
  public final TextView previousTitleText;

  @NonNull
  public final TextView title;

  private CardInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull TextInputEditText input,
      @NonNull Group previousGroup, @NonNull ImageView previousIcon,
      @NonNull ProgressBar previousProgress, @NonNull TextInputLayout previousTitleLayout,
      @NonNull TextView previousTitleText, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.input = input;
    this.previousGroup = previousGroup;
    this.previousIcon = previousIcon;
    this.previousProgress = previousProgress;
    this.previousTitleLayout = previousTitleLayout;
    this.previousTitleText = previousTitleText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs, while
    // parent still supplies its layout params; passing true would return parent instead.
    View root = inflater.inflate(2131558502, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardInputBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so breaking out of this block leaves it holding the first ID
    // not found, and later views are not searched. Example: with actionButton present but input
    // absent, the exception names the input ID.
    missingId: {
      id = 2131362052;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362277;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = 2131362398;
      Group previousGroup = ViewBindings.findChildViewById(rootView, id);
      if (previousGroup == null) {
        break missingId;
      }

      id = 2131362501;
      ImageView previousIcon = ViewBindings.findChildViewById(rootView, id);
      if (previousIcon == null) {
        break missingId;
      }

      id = 2131362916;
      ProgressBar previousProgress = ViewBindings.findChildViewById(rootView, id);
      if (previousProgress == null) {
        break missingId;
      }

      id = 2131363164;
      TextInputLayout previousTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (previousTitleLayout == null) {
        break missingId;
      }

      id = 2131363500;
      TextView previousTitleText = ViewBindings.findChildViewById(rootView, id);
      if (previousTitleText == null) {
        break missingId;
      }

      id = 2131363516;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other type fails here with
      // ClassCastException, after all eight children were found.
      return new CardInputBinding((ConstraintLayout) rootView, actionButton, input, previousGroup,
          previousIcon, previousProgress, previousTitleLayout, previousTitleText, title);
    }
    // getResourceName turns the numeric ID into its resource name, so the message reads as a name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
