/*
 * Binds a FrameLayout root that wraps one included layout with id content, and exposes that layout
 * as a DetailCardBinding. bind finds the included view, binds it through DetailCardBinding.bind,
 * and pairs the result with the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class IncludeFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DetailCardBinding content;

  private IncludeFrameBinding(@NonNull FrameLayout rootView, @NonNull DetailCardBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFrameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing included view.
    int id;
    missingId: {
      id = R.id.content;
      // Only the included view's own id is checked here. Anything DetailCardBinding.bind throws
      // for views inside it propagates unchanged.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      DetailCardBinding binding_content = DetailCardBinding.bind(content);

      // The root is cast after the lookup and the nested bind, so a root that is not a FrameLayout
      // throws ClassCastException rather than the missing-view error.
      return new IncludeFrameBinding((FrameLayout) rootView, binding_content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
