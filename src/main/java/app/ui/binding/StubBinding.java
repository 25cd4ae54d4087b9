/*
 * Wraps the inflated details_stub layout and exposes only its FrameLayout root. bind looks up no
 * child ids, so it cannot fail on a missing view; it fails only on a root that is not a
 * FrameLayout, through the cast's ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

/**
 * Binding of details_stub.xml with the views its holder reads.
 */
public final class StubBinding implements ViewBinding {
  private final FrameLayout rootView;

  private StubBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static StubBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.details_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StubBinding bind(View rootView) {
    return new StubBinding((FrameLayout) rootView);
  }
}
