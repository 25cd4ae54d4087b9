/*
 * Binds the toolbar_header layout, whose root is a ConstraintLayout, to a toolbar, a title text
 * view and a nested QuadTextBinding. The nested block is resolved by finding its container and
 * calling QuadTextBinding.bind on it. inflate creates the layout detached, optionally adds it to
 * the parent and then calls bind, while bind also accepts an already inflated root.
 */
package app.ui.binding;

import ru.syredex.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ToolbarHeaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the view with id quadTextBlock, not from an id named headerBlock.
   */
  public final QuadTextBinding headerBlock;

  public final Toolbar toolbar;

  public final TextView title;

  private ToolbarHeaderBinding(ConstraintLayout rootView, QuadTextBinding headerBlock,
      Toolbar toolbar, TextView title) {
    this.rootView = rootView;
    this.headerBlock = headerBlock;
    this.toolbar = toolbar;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ToolbarHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so bind receives the layout root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      // This container is resolved first, and its nested bind runs at once. Anything that call
      // throws leaves this method before toolbar and headerTitle are looked up.
      id = R.id.quadTextBlock;
      View headerBlock = ViewBindings.findChildViewById(rootView, id);
      if (headerBlock == null) {
        break missingId;
      }
      QuadTextBinding headerBlockBinding = QuadTextBinding.bind(headerBlock);

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // title is read from the view with id headerTitle.
      id = R.id.headerTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded.
      return new ToolbarHeaderBinding((ConstraintLayout) rootView, headerBlockBinding, toolbar,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
