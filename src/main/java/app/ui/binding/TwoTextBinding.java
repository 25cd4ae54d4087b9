package app.ui.binding;

import ru.syredex.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds the two_text layout, whose root is a ConstraintLayout, to two text views. inflate creates
 * the view detached, attaches it if requested, then calls bind. bind requires both views and
 * throws an exception naming whichever is missing first.
 */
public final class TwoTextBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView title;

  public final TextView subtitle;

  private TwoTextBinding(ConstraintLayout rootView, TextView title, TextView subtitle) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TwoTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps root as the layout itself. addView is then done manually and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.two_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TwoTextBinding bind(View rootView) {
    int id;
    missingId: {
      // title comes from firstText and subtitle from secondText. If firstText exists but
      // secondText does not, id is R.id.secondText at the break and the message ends in
      // id/secondText.
      id = R.id.firstText;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root cast happens after both lookups, so a wrongly typed root fails here with a
      // ClassCastException.
      return new TwoTextBinding((ConstraintLayout) rootView, title, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
