/*
 * Binds a list screen whose root holds a RecyclerView, a SmartRefreshLayout, a PayButtonsView and
 * three nested sub-layouts, each wrapped in its own binding object rather than stored as a raw
 * view. bind locates every child by ID in ascending order. For a nested sub-layout it finds the
 * view and immediately calls that binding type's bind on it, so an exception there stops the whole
 * bind before later children are searched. inflate creates the layout detached, optionally
 * attaches it, and ends in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ru.syredex.android.common.ui.widget.PayButtonsView;

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding built from the nested view, not the view itself.
   */
  @NonNull
  public final ContainerBinding statusPanel;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final PayButtonsView controls;

  @NonNull
  public final PayButtonsBinding toolbar;

  @NonNull
  public final ImageTextPairBinding topPanel;

  private ListScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContainerBinding statusPanel, @NonNull RecyclerView content,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull PayButtonsView controls,
      @NonNull PayButtonsBinding toolbar, @NonNull ImageTextPairBinding topPanel) {
    this.rootView = rootView;
    this.statusPanel = statusPanel;
    this.content = content;
    this.refreshLayout = refreshLayout;
    this.controls = controls;
    this.toolbar = toolbar;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the screen's own root for bind; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(2131558577, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362101;
      // Nested sub-layouts are looked up as plain View, since only the bind of their own binding
      // type needs their concrete class.
      View statusPanel = ViewBindings.findChildViewById(rootView, id);
      if (statusPanel == null) {
        break missingId;
      }
      // Any exception from ContainerBinding.bind propagates out of this method uncaught, before
      // content and the later views are checked.
      ContainerBinding binding_statusPanel = ContainerBinding.bind(statusPanel);

      id = 2131362986;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131363101;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131363614;
      PayButtonsView controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = 2131363621;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // toolbar is bound through PayButtonsBinding, while the separate PayButtonsView lookup above
      // fills controls.
      PayButtonsBinding binding_toolbar = PayButtonsBinding.bind(toolbar);

      id = 2131363626;
      View topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }
      ImageTextPairBinding binding_topPanel = ImageTextPairBinding.bind(topPanel);

      return new ListScreenBinding((ConstraintLayout) rootView, binding_statusPanel, content,
          refreshLayout, controls, binding_toolbar, binding_topPanel);
    }
    // Only a null from this method's own lookups reaches this path, where the stored ID becomes a
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
