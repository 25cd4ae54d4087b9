/*
 * Binds the coordinator_list_2 layout, whose root is a CoordinatorLayout, into final fields for a
 * container, a button, an image, two lists, four text views and one nested binding. inflate
 * produces the tree and delegates to bind, which resolves ten ids in a fixed order and stops at
 * the first absent one with a NullPointerException naming it. The view found under the
 * toolbarBinding id is not stored directly: it goes to ReviewRatingBinding.bind, and the object
 * that call returns is kept. Neither RecyclerView gets an adapter or layout manager here.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import ru.syredex.android.R;

public final class CoordinatorListBinding2 implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final FrameLayout containerLayout;

  public final AppCompatButton actionButton;

  public final ImageView imageView;

  /**
   * Holds the object returned by ReviewRatingBinding.bind for the view under the toolbarBinding
   * id, not the view itself.
   */
  public final ReviewRatingBinding toolbarBinding;

  public final RecyclerView firstRecyclerView;

  public final RecyclerView secondRecyclerView;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView captionView;

  public final TextView footerView;

  private CoordinatorListBinding2(CoordinatorLayout rootView,
      FrameLayout containerLayout, AppCompatButton actionButton,
      ImageView imageView, ReviewRatingBinding toolbarBinding,
      RecyclerView firstRecyclerView, RecyclerView secondRecyclerView,
      TextView titleView, TextView subtitleView, TextView captionView,
      TextView footerView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.actionButton = actionButton;
    this.imageView = imageView;
    this.toolbarBinding = toolbarBinding;
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.captionView = captionView;
    this.footerView = footerView;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static CoordinatorListBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root joins the parent below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.coordinator_list_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CoordinatorListBinding2 bind(View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.containerLayout;
      FrameLayout containerLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.listActionButton;
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.listImageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.toolbarBinding;
      // Kept as a plain View with no cast, because here only its presence is checked before it
      // goes to the nested bind.
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // Runs only after the null check, so a missing include ends in this method's message; an
      // exception raised inside the nested bind passes straight out and is not turned into that
      // message.
      ReviewRatingBinding binding_toolbarBinding = ReviewRatingBinding.bind(toolbarBinding);

      id = R.id.firstRecyclerView;
      RecyclerView firstRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (firstRecyclerView == null) {
        break missingId;
      }

      id = R.id.secondRecyclerView;
      RecyclerView secondRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      // titleView is fed by the view with id dateView.
      id = R.id.dateView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.listSubtitleView;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.captionView;
      TextView captionView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = R.id.footerView;
      TextView footerView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; several share a type, such as the
      // two RecyclerViews and the four TextViews, so a swap still compiles but wires the wrong
      // view.
      return new CoordinatorListBinding2((CoordinatorLayout) rootView, containerLayout,
          actionButton, imageView, binding_toolbarBinding, firstRecyclerView, secondRecyclerView,
          titleView, subtitleView, captionView, footerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
