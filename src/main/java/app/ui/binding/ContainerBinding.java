/*
 * Binds a FrameLayout root that nests three included layouts, wrapping each found child view in
 * its own binding type. Callers reach the inner views through headerContainer, bodyContainer and
 * footerContainer, and the lookups run in that order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContainerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageTextBinding3 headerContainer;

  public final TwoImageBinding bodyContainer;

  public final ShimmerPlaceholderBinding footerContainer;

  private ContainerBinding(FrameLayout rootView, ImageTextBinding3 headerContainer,
      TwoImageBinding bodyContainer, ShimmerPlaceholderBinding footerContainer) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.bodyContainer = bodyContainer;
    this.footerContainer = footerContainer;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Each child is wrapped by its binding's bind right after it is found and before the next lookup
   * starts. Only a child missing from rootView itself breaks out to the message below, which names
   * that child's ID.
   */
  public static ContainerBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131363592;
      View headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }
      ImageTextBinding3 binding_headerContainer = ImageTextBinding3.bind(headerContainer);

      id = 2131363602;
      View bodyContainer = ViewBindings.findChildViewById(rootView, id);
      if (bodyContainer == null) {
        break missingId;
      }
      TwoImageBinding binding_bodyContainer = TwoImageBinding.bind(bodyContainer);

      id = 2131363607;
      View footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }
      ShimmerPlaceholderBinding binding_footerContainer = ShimmerPlaceholderBinding.bind(footerContainer);

      return new ContainerBinding((FrameLayout) rootView, binding_headerContainer,
          binding_bodyContainer, binding_footerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
