/*
 * Binds the payment_card layout, with a ConstraintLayout root, to a button, three images and four
 * text views. inflate creates the tree, attaches it if asked and calls bind. bind resolves the
 * eight ids in the order the fields are declared and builds the binding only when all of them are
 * present. Field names follow the ids except the button, which comes from add_payment. When views
 * are missing, the error names only the first one missed: a layout lacking both image_third and
 * text_first reports image_third.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class PaymentCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Any Button subclass under add_payment is accepted; a view of an unrelated class fails with
   * ClassCastException when bind assigns it.
   */
  public final Button button;

  public final ImageView imageFirst;

  public final ImageView imageSecond;

  public final ImageView imageThird;

  public final TextView textFirst;

  public final TextView textSecond;

  public final TextView textThird;

  public final TextView textFourth;

  private PaymentCardBinding(ConstraintLayout rootView, Button button, ImageView imageFirst,
      ImageView imageSecond, ImageView imageThird, TextView textFirst, TextView textSecond,
      TextView textThird, TextView textFourth) {
    this.rootView = rootView;
    this.button = button;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PaymentCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView on the next
    // lines, and only when the flag is true.
    View root = inflater.inflate(R.layout.payment_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PaymentCardBinding bind(View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.add_payment;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.image_first;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.image_second;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.image_third;
      ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.text_third;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.text_fourth;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      return new PaymentCardBinding((ConstraintLayout) rootView, button, imageFirst, imageSecond,
          imageThird, textFirst, textSecond, textThird, textFourth);
    }
    // This line runs only on the failure path, so a successful bind never touches Resources; id
    // holds the last lookup that ran, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
