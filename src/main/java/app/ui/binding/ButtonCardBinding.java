/*
 * Collects five views of the button_card layout into one object: a shimmer view, a count, an icon,
 * a message and an action button. bind looks all five up before checking any of them. It then
 * either throws one generic NullPointerException or returns the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

/**
 * Binding of the included layout button_card; only the views that the code reads are looked up: the feed's
 * bonuses header reads the count and its shimmer, the taxes pager's error header the icon, message and button.
 */
public final class ButtonCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class under that id satisfies bind.
   */
  public final View flShimmer;

  public final TextView tvCount;

  public final ImageView iconImage;

  public final TextView messageText;

  public final Button actionButton;

  private ButtonCardBinding(ConstraintLayout rootView, View flShimmer, TextView tvCount, ImageView iconImage,
      TextView messageText, Button actionButton) {
    this.rootView = rootView;
    this.flShimmer = flShimmer;
    this.tvCount = tvCount;
    this.iconImage = iconImage;
    this.messageText = messageText;
    this.actionButton = actionButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ButtonCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_card, parent, false);
    // parent must be non-null when attachToParent is true. Attaching after inflation keeps root as
    // the layout's own root for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ButtonCardBinding bind(View rootView) {
    View flShimmer = ViewBindings.findChildViewById(rootView, R.id.flShimmer);
    TextView tvCount = ViewBindings.findChildViewById(rootView, R.id.tvCount);
    ImageView iconImage = ViewBindings.findChildViewById(rootView, R.id.iconImage);
    TextView messageText = ViewBindings.findChildViewById(rootView, R.id.messageText);
    Button actionButton = ViewBindings.findChildViewById(rootView, R.id.actionButton);
    // All five lookups have already run by this point. The message does not say which view was
    // absent, so a layout missing two views gives the same text as one missing a single view.
    if (flShimmer == null || tvCount == null || iconImage == null || messageText == null || actionButton == null) {
      throw new NullPointerException("Missing required view in button_card");
    }
    // The cast needs the button_card root to be a ConstraintLayout.
    return new ButtonCardBinding((ConstraintLayout) rootView, flShimmer, tvCount, iconImage, messageText, actionButton);
  }
}
