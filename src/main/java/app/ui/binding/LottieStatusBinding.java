/*
 * Binds the lottie_status_dialog layout, whose root is a ConstraintLayout, to a Lottie animation
 * view and two text views. inflate creates the layout detached, attaches it on request and returns
 * bind on its root, while bind works on any already inflated root. The three lookups run in order,
 * and the first failure produces an exception naming its id.
 */
package app.ui.binding;

import ru.syredex.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieStatusBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LottieAnimationView animation;

  public final TextView title;

  public final TextView subtitle;

  private LottieStatusBinding(ConstraintLayout rootView, LottieAnimationView animation,
      TextView title, TextView subtitle) {
    this.rootView = rootView;
    this.animation = animation;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LottieStatusBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own root for bind. The later
    // addView call needs a non-null parent.
    View root = inflater.inflate(R.layout.lottie_status_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LottieStatusBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.animation;
      LottieAnimationView animation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      // title is read from the view with id lottieTitle, and subtitle from the view with id title.
      id = R.id.lottieTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root is cast only after all three views are found, so a non-ConstraintLayout root
      // fails here with a ClassCastException.
      return new LottieStatusBinding((ConstraintLayout) rootView, animation, title, subtitle);
    }
    // For example, if animation is present but lottieTitle is missing, the message ends in
    // id/lottieTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
