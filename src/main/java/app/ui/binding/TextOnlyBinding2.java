/*
 * Binds a layout that is a single TextView, exposing it both as the root and as messageText.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextOnlyBinding2 implements ViewBinding {
  private final TextView rootView;

  public final TextView messageText;

  private TextOnlyBinding2(TextView rootView, TextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static TextOnlyBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131558698, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The explicit null check matters because casting null succeeds, so without it a null root would
   * yield a binding with null fields. The same cast object fills both fields.
   */
  public static TextOnlyBinding2 bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    TextView messageText = (TextView) rootView;
    return new TextOnlyBinding2((TextView) rootView, messageText);
  }
}
