/*
 * Wraps a layout whose root is itself a FragmentContainerView, exposing that same view both
 * through getRoot and as container. inflate creates the layout and passes it to bind, which does
 * no id lookup and only checks for null and casts.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;


public final class FragmentContainerBinding implements ViewBinding {
  private final FragmentContainerView rootView;

  public final FragmentContainerView container;

  private FragmentContainerBinding(FragmentContainerView rootView,
      FragmentContainerView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  public FragmentContainerView getRoot() {
    return rootView;
  }

  public static FragmentContainerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558492, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentContainerBinding bind(View rootView) {
    // A null root is rejected here with the message "rootView"; a root of another type fails with
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the container
    FragmentContainerView container = (FragmentContainerView) rootView;

    // rootView and container therefore refer to the same object.
    return new FragmentContainerBinding((FragmentContainerView) rootView, container);
  }
}
