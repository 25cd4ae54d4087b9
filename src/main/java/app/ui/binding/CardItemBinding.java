/*
 * Binds the icon, title and subtitle of home_card_item. inflate creates the tree and delegates to
 * bind. bind checks each id in turn and throws at the first null, so a built binding always has
 * all three views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

/**
 * Binding of home_card_item.xml with the views its holder reads.
 */
public final class CardItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView iconImage;

  public final TextView titleText;

  public final TextView subtitleText;

  private CardItemBinding(ConstraintLayout rootView, ImageView iconImage, TextView titleText, TextView subtitleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_card_item, parent, false);
    // Passing parent to inflate but attaching by hand keeps root as the layout's own root. parent
    // must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardItemBinding bind(View rootView) {
    // id mirrors the current lookup, so each message builds the resource name of the view just
    // searched.
    int id;

    id = R.id.icon_image;
    ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
    // An absent icon_image stops bind here, before title_text and subtitle_text are looked up.
    if (iconImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.title_text;
    TextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.subtitle_text;
    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
    if (subtitleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
    return new CardItemBinding((ConstraintLayout) rootView, iconImage, titleText, subtitleText);
  }
}
