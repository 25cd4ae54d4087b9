/*
 * Binds the fragment_after_payment_info layout under the class name QuareRexBinding. It gives
 * typed access to a close icon, an icon image, title, amount and date texts, a
 * TextViewsPointSeparated widget and a description text. Either inflate overload builds the tree
 * without letting the inflater attach it, optionally adds it to the parent, then calls bind. bind
 * resolves seven children in order and returns a binding only when all of them exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import ru.syredex.android.common.ui.widget.TextViewsPointSeparated;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

/**
 * Typed references to the views of the fragment_after_payment_info layout. Every field is non-null once bind returns.
 */
public final class QuareRexBinding implements ViewBinding {
  /**
   * The root of the inflated layout, cast to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  /**
   * A project widget type, assigned from the generic lookup without an explicit cast; a view of
   * another class under this id would throw ClassCastException at that assignment.
   */
  @NonNull
  public final TextViewsPointSeparated pointsSeparated;

  @NonNull
  public final TextView tvDescription;

  private QuareRexBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull TextView amountText, @NonNull TextView dateText, @NonNull TextViewsPointSeparated pointsSeparated, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.pointsSeparated = pointsSeparated;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, no layout params come from a parent and the view is not attached.
   */
  @NonNull
  public static QuareRexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuareRexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the return value the inflated root, so bind receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.fragment_after_payment_info, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id missing from the layout.
   */
  @NonNull
  public static QuareRexBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break leaves it pointing at the view that was
    // not found.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // Checked after date_text and before tv_description; a layout lacking both points_separated
      // and tv_description reports points_separated.
      id = R.id.points_separated;
      TextViewsPointSeparated pointsSeparated = ViewBindings.findChildViewById(rootView, id);
      if (pointsSeparated == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; a root that is not a LinearLayout fails the
      // cast here.
      return new QuareRexBinding((LinearLayout) rootView, ivClose, iconImage, titleText, amountText, dateText, pointsSeparated, tvDescription);
    }
    // Runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
