/*
 * Holds typed references to the four required child views of the button_image_texts layout, whose
 * root is a ConstraintLayout. Callers either use inflate, which creates the layout and hands its
 * root to bind, or pass an already inflated view straight to bind. bind looks up each id in a
 * fixed order and stops at the first one it cannot find, turning that id into a readable
 * exception.
 */
package app.ui.binding;

import ru.syredex.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonImageTextsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatButton button;

  public final ImageView icon;

  public final TextView title;

  public final TextView subtitle;

  private ButtonImageTextsBinding(ConstraintLayout rootView, AppCompatButton button,
      ImageView icon, TextView title, TextView subtitle) {
    this.rootView = rootView;
    this.button = button;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ButtonImageTextsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root rather
    // than the parent, which is what bind expects; the view is then added by hand. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.button_image_texts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ButtonImageTextsBinding bind(View rootView) {
    int id;
    // Each step stores its id in id before searching, so after a break id names the view that was
    // missing. For example, if button and icon exist but buttonTitle does not, the message is
    // built from R.id.buttonTitle.
    missingId: {
      id = R.id.button;
      AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.buttonTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // title is read from the view with id buttonTitle, while subtitle is read from the view
      // whose id is title.
      id = R.id.title;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new ButtonImageTextsBinding((ConstraintLayout) rootView, button, icon, title,
          subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
