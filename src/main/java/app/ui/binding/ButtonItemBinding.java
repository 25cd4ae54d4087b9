/*
 * Gives typed access to the title text and button of details_button_item. Unlike the
 * labelled-block bindings, bind throws directly at each failed lookup, so the title is checked
 * before the button and a missing title is the one reported when both are absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

/**
 * Binding of details_button_item.xml with the views its holder reads.
 */
public final class ButtonItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView title;

  public final AppCompatButton button;

  private ButtonItemBinding(LinearLayout rootView, TextView title, AppCompatButton button) {
    this.rootView = rootView;
    this.title = title;
    this.button = button;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ButtonItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.details_button_item, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    // Attaching separately keeps root as the layout root for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ButtonItemBinding bind(View rootView) {
    // id is reassigned before each lookup and is used only to build the message for that lookup.
    int id;

    id = R.id.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.button;
    AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
    if (button == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast requires the layout root to be a LinearLayout and throws ClassCastException
    // otherwise.
    return new ButtonItemBinding((LinearLayout) rootView, title, button);
  }
}
