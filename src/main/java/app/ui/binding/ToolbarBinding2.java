/*
 * Binds the toolbar layout, a LinearLayout root around one appcompat Toolbar. inflate builds the
 * tree, attaches it if asked, then bind checks the single id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class ToolbarBinding2 implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  private ToolbarBinding2(LinearLayout rootView, Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ToolbarBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarBinding2 bind(View rootView) {
    // With only one required view there is no labelled block; the id is checked directly, and its
    // resource name goes into the NullPointerException if the lookup returns null.
    int id = R.id.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast only after the toolbar is found, so a non-LinearLayout root surfaces as
    // ClassCastException here.
    return new ToolbarBinding2((LinearLayout) rootView, toolbar);
  }
}
