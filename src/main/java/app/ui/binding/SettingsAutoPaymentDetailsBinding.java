/*
 * Binds fragment_settings_autopayment_details to a holder of a toolbar, a card-info LinearLayout,
 * an image, a label, an amount input layout and two buttons. bind walks a parallel id array,
 * storing each found view at the same index, then casts slot by slot into the constructor, so the
 * array order and the cast order must stay in step.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import ru.syredex.android.R;

/**
 * Binding of fragment_settings_autopayment_details; only the views that the code reads are looked up.
 */
public final class SettingsAutoPaymentDetailsBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final Toolbar toolbar;
  public final LinearLayout clCardInfo;
  public final ImageView imageView;
  public final TextView labelOne;
  public final TextInputLayout tilPayAmount;
  public final Button btnDisable;
  public final Button secondButton;

  private SettingsAutoPaymentDetailsBinding(LinearLayout rootView, Toolbar toolbar, LinearLayout clCardInfo,
      ImageView imageView, TextView labelOne, TextInputLayout tilPayAmount, Button btnDisable, Button secondButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.clCardInfo = clCardInfo;
    this.imageView = imageView;
    this.labelOne = labelOne;
    this.tilPayAmount = tilPayAmount;
    this.btnDisable = btnDisable;
    this.secondButton = secondButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SettingsAutoPaymentDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_settings_autopayment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingsAutoPaymentDetailsBinding bind(View rootView) {
    // Positions here are fixed by the casts below: toolbar is slot 0 and secondButton slot 6, so a
    // new view has to be appended here and to the constructor call together.
    int[] ids = {R.id.toolbar, R.id.clCardInfo, R.id.imageView, R.id.labelOne, R.id.tilPayAmount, R.id.btnDisable,
        R.id.secondButton};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // The throw inside the loop stops at the first gap; with clCardInfo missing, i is 1 and the
      // message names that entry without ever looking up imageView.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // Each cast throws ClassCastException if the view under an id is of another class; the root
    // must be a LinearLayout.
    return new SettingsAutoPaymentDetailsBinding((LinearLayout) rootView, (Toolbar) views[0], (LinearLayout) views[1],
        (ImageView) views[2], (TextView) views[3], (TextInputLayout) views[4], (Button) views[5], (Button) views[6]);
  }
}
