/*
 * Assembles a binding for card_details whose toolbar part is itself a binding. bind finds the
 * toolbar container and hands it to ToolbarBinding.bind to get the nested binding. It then finds
 * the card image and the number text. Each failure leaves its id in id and ends in the exception
 * after the block.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

/**
 * Typed references to the views of the card_details layout. Every field is non-null once
 * bind returns.
 */
public final class CardDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding created from the view with id toolbar_layout, not the raw view.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final TextView tvCardNumber;

  private CardDetailsBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarLayout,
      @NonNull ImageView ivCard, @NonNull TextView tvCardNumber) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.ivCard = ivCard;
    this.tvCardNumber = tvCardNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_details, parent, false);
    // parent must be non-null when attachToParent is true. root stays the layout's own root for
    // bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested binding is created before iv_card is searched, so whatever ToolbarBinding.bind
      // does with the toolbar view happens even when a later lookup fails.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.iv_card;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.tv_card_number;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      return new CardDetailsBinding((LinearLayout) rootView, binding_toolbarLayout, ivCard, tvCardNumber);
    }
    // Only the three ids above reach this message. A failure inside ToolbarBinding.bind surfaces
    // from that call instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
