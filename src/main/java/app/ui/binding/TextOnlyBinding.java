/*
 * Wraps the text_only layout, whose root is itself a TextView, so there are no children to look up
 * and the root is the only view exposed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ru.syredex.android.R;

public final class TextOnlyBinding implements ViewBinding {
  private final TextView rootView;

  private TextOnlyBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static TextOnlyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TextOnlyBinding bind(View rootView) {
    // The explicit check gives a named error for null, because the cast below would let null
    // through without throwing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TextOnlyBinding((TextView) rootView);
  }
}
