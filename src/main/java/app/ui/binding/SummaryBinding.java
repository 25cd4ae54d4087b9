/*
 * Binds a summary layout whose ConstraintLayout root contains three included rows of one binding
 * type and two included placeholder cards of another. bind finds each included root in turn and
 * wraps it with the matching bind call. Callers reach the inner views through the row and card
 * bindings.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SummaryBinding implements ViewBinding {
  private final ConstraintLayout root;

  /**
   * Same object as getRoot(), since bind assigns the root itself here.
   */
  public final ConstraintLayout contentLayout;

  public final ItemRowBinding firstItem;

  public final ItemRowBinding secondItem;

  public final ItemRowBinding thirdItem;

  public final ShimmerPlaceholderBinding2 firstCard;

  public final ShimmerPlaceholderBinding2 secondCard;

  private SummaryBinding(ConstraintLayout root, ConstraintLayout contentLayout,
      ItemRowBinding firstItem, ItemRowBinding secondItem, ItemRowBinding thirdItem,
      ShimmerPlaceholderBinding2 firstCard, ShimmerPlaceholderBinding2 secondCard) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static SummaryBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast happens first, before any lookup. A root of the wrong type therefore throws
      // ClassCastException even when children are missing, and the missing-view message is never
      // reached.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The five included roots are looked up in order, and the first absent one breaks out with
      // its ID left in id.
      id = 2131362333;
      View firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }
      ItemRowBinding binding_firstItem = ItemRowBinding.bind(firstItem);

      id = 2131362334;
      View secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }
      ItemRowBinding binding_secondItem = ItemRowBinding.bind(secondItem);

      id = 2131362335;
      View thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }
      ItemRowBinding binding_thirdItem = ItemRowBinding.bind(thirdItem);

      id = 2131362336;
      View firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }
      ShimmerPlaceholderBinding2 binding_firstCard = ShimmerPlaceholderBinding2.bind(firstCard);

      id = 2131362337;
      View secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }
      // Both cards use the same binding type as each other, and the three rows likewise share one,
      // so each field is told apart only by the ID it was found under.
      ShimmerPlaceholderBinding2 binding_secondCard = ShimmerPlaceholderBinding2.bind(secondCard);

      return new SummaryBinding((ConstraintLayout) rootView, contentLayout, binding_firstItem,
          binding_secondItem, binding_thirdItem, binding_firstCard, binding_secondCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
