/*
 * Wraps the toolbar_recycler layout: a Toolbar, a ProgressPayButton, a RecyclerView and an
 * included empty-state view under a FrameLayout root. bind finds the children by ID in order,
 * wraps the empty-state view in an EmptyLayoutBinding, and throws on the first missing ID. inflate
 * builds the tree and passes it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;
import ru.syredex.android.common.ui.widget.ProgressPayButton;

public final class ToolbarRecyclerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is not a separate child: it is the root itself, so container and getRoot refer to the
   * same FrameLayout.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressPayButton payButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EmptyLayoutBinding footer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter order differs from field order, with toolbar second. The only caller, bind, passes
   * the arguments in this order.
   */
  private ToolbarRecyclerBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar,
      @NonNull FrameLayout container, @NonNull ProgressPayButton payButton,
      @NonNull RecyclerView recyclerView, @NonNull EmptyLayoutBinding footer) {
    this.rootView = rootView;
    this.container = container;
    this.payButton = payButton;
    this.recyclerView = recyclerView;
    this.footer = footer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a FrameLayout throws
      // ClassCastException here, after the toolbar lookup.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.payButton;
      ProgressPayButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      // The recyclerView field is read from the itemsRecyclerView ID, and footer below is read
      // from emptyLayout.
      id = R.id.itemsRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      EmptyLayoutBinding binding_footer = EmptyLayoutBinding.bind(footer);

      return new ToolbarRecyclerBinding((FrameLayout) rootView, toolbar, container, payButton,
          recyclerView, binding_footer);
    }
    // If payButton is missing, id holds R.id.payButton and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
