/*
 * Wraps an existing tab view. bind is the sole way to build one: it takes the view and requires a
 * text child under it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

/**
 * Binding of calc_tab, one category tab of the NDFL deduction calculator: the tab itself and its label.
 */
public final class CalcTabBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout clTab;

  public final TextView text;

  private CalcTabBinding(ConstraintLayout rootView, TextView text) {
    this.rootView = rootView;
    // clTab and rootView are the same object. findChildViewById searches below the root and not
    // the root itself, so the tab is taken from the root instead of being looked up.
    this.clTab = rootView;
    this.text = text;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CalcTabBinding bind(View rootView) {
    TextView text = ViewBindings.findChildViewById(rootView, R.id.text);
    if (text == null) {
      throw new NullPointerException("Missing required view in calc_tab");
    }
    return new CalcTabBinding((ConstraintLayout) rootView, text);
  }
}
