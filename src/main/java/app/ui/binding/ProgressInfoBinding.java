/*
 * Binds details_progress_info and exposes a progress bar, an icon, a message text and an overlay
 * view. Unlike the labelled-block bindings in this package, bind throws at each failed lookup
 * instead of breaking to a shared error path, but the outcome is the same: a NullPointerException
 * naming the first missing id. inflate creates the tree detached and attaches it only on request.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

/**
 * Binding of details_progress_info.xml with the views its holder reads.
 */
public final class ProgressInfoBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ProgressBar pbLoading;

  public final ImageView ivIcon;

  public final TextView messageText;

  /**
   * Typed as a plain View, so a view of any class carrying the overlay id satisfies the lookup.
   */
  public final View overlay;

  private ProgressInfoBinding(ConstraintLayout rootView, ProgressBar pbLoading, ImageView ivIcon, TextView messageText, View overlay) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.ivIcon = ivIcon;
    this.messageText = messageText;
    this.overlay = overlay;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProgressInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root, so bind gets the layout itself rather than
    // parent.
    View root = inflater.inflate(R.layout.details_progress_info, parent, false);
    if (attachToParent) {
      // This branch requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProgressInfoBinding bind(View rootView) {
    int id;

    // Checks run in the order pb_loading, iv_icon, message_text, overlay; the first null throws at
    // once, so later ids are never looked up.
    id = R.id.pb_loading;
    ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
    if (pbLoading == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.iv_icon;
    ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
    if (ivIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.message_text;
    TextView messageText = ViewBindings.findChildViewById(rootView, id);
    if (messageText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.overlay;
    View overlay = ViewBindings.findChildViewById(rootView, id);
    if (overlay == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast requires a ConstraintLayout root.
    return new ProgressInfoBinding((ConstraintLayout) rootView, pbLoading, ivIcon, messageText, overlay);
  }
}
