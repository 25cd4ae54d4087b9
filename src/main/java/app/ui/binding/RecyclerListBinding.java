/*
 * Binds the recycler_list layout, rooted at a CoordinatorLayout, into a list, an image, a title, a
 * plain View under the emptyView id, and two nested bindings. inflate creates the tree and passes
 * it to bind. bind resolves six ids in order. For the headerBinding and footerBinding ids it first
 * checks that the view exists, then builds MainScreenBinding3 and FooterBinding from it, storing
 * those objects instead of the views. Any missing id ends the search with a NullPointerException
 * naming it.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import ru.syredex.android.R;

public final class RecyclerListBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  /**
   * Holds the object returned by MainScreenBinding3.bind for the view under the headerBinding id,
   * not the view itself.
   */
  public final MainScreenBinding3 headerBinding;

  public final RecyclerView recyclerView;

  public final ImageView imageView;

  public final FooterBinding footerBinding;

  public final TextView titleView;

  /**
   * Typed as View, so the layout may use any view class under this id without a cast failing in
   * bind.
   */
  public final View emptyView;

  private RecyclerListBinding(CoordinatorLayout rootView,
      MainScreenBinding3 headerBinding, RecyclerView recyclerView,
      ImageView imageView, FooterBinding footerBinding,
      TextView titleView, View emptyView) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.recyclerView = recyclerView;
    this.imageView = imageView;
    this.footerBinding = footerBinding;
    this.titleView = titleView;
    this.emptyView = emptyView;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static RecyclerListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root joins it only when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerListBinding bind(View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.headerBinding;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // Built right after its presence check and before the later lookups, so an exception thrown
      // inside MainScreenBinding3.bind propagates before recyclerView is even searched.
      MainScreenBinding3 binding_headerBinding = MainScreenBinding3.bind(headerBinding);

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // imageView is fed by the view with id recyclerImageView.
      id = R.id.recyclerImageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.footerBinding;
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      // Like the header, this nested bind runs before titleView and emptyView are looked up, and
      // any exception it throws passes out unchanged.
      FooterBinding binding_footerBinding = FooterBinding.bind(footerBinding);

      // titleView is fed by the view with id listTitleView.
      id = R.id.listTitleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException after all six
      // lookups succeed.
      return new RecyclerListBinding((CoordinatorLayout) rootView, binding_headerBinding,
          recyclerView, imageView, binding_footerBinding, titleView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
