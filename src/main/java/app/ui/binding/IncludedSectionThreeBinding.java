/*
 * Wraps the root of the included_section_three layout without looking up any child views, so the
 * binding exposes only its ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

/**
 * Binding of the included layout included_section_three; only the views that the code reads are looked up.
 */
public final class IncludedSectionThreeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private IncludedSectionThreeBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  public static IncludedSectionThreeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.included_section_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No ids are checked, so this cannot fail for missing views; it throws ClassCastException only
   * if rootView is not a ConstraintLayout.
   */
  public static IncludedSectionThreeBinding bind(View rootView) {
    return new IncludedSectionThreeBinding((ConstraintLayout) rootView);
  }
}
