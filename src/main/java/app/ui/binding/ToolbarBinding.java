/*
 * Binds an inflated toolbar layout to its LinearLayout root and the Toolbar inside it. bind does a
 * single lookup: if R.id.toolbar is absent among the root's descendants, it throws
 * NullPointerException with that id's resource name; otherwise it builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

/**
 * Binding of the included layout toolbar; only the views that the code reads are looked up.
 */
public final class ToolbarBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  private ToolbarBinding(LinearLayout rootView, Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the root is added to it by hand below.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarBinding bind(View rootView) {
    int id;

    id = R.id.toolbar;
    // The search covers descendants only, so the Toolbar must be nested under the LinearLayout; a
    // root that is itself the Toolbar would not match.
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new ToolbarBinding((LinearLayout) rootView, toolbar);
  }
}
