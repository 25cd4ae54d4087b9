/*
 * Binds fragment_second_renbelix to a holder for its input layout, scan image, offer text, two
 * buttons and a CustomKeyboardView, all under a root LinearLayout. inflate builds the tree without
 * attaching, optionally adds it to the parent, then passes it to bind. bind looks up the six ids
 * in declaration order and stops at the first one absent, so a returned instance always carries
 * all six views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputLayout;
import ru.syredex.android.common.ui.widget.keyboard.CustomKeyboardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

/**
 * Holds the views of R.layout.fragment_second_renbelix. Once bind returns, every field is non-null.
 */
public final class SecondRenbeLixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout tilUin;

  @NonNull
  public final ImageView ivOderQrScan;

  @NonNull
  public final TextView tvOffer;

  @NonNull
  public final Button btnOffer;

  @NonNull
  public final Button btnNext;

  /**
   * Typed as CustomKeyboardView, so a view of another class under keyboardView throws
   * ClassCastException at its assignment in bind.
   */
  @NonNull
  public final CustomKeyboardView keyboardView;

  private SecondRenbeLixBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout tilUin, @NonNull ImageView ivOderQrScan, @NonNull TextView tvOffer, @NonNull Button btnOffer, @NonNull Button btnNext, @NonNull CustomKeyboardView keyboardView) {
    this.rootView = rootView;
    this.tilUin = tilUin;
    this.ivOderQrScan = ivOderQrScan;
    this.tvOffer = tvOffer;
    this.btnOffer = btnOffer;
    this.btnNext = btnNext;
    this.keyboardView = keyboardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondRenbeLixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent only as a source of layout params; the
    // manual addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_second_renbelix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondRenbeLixBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Lookup order decides the error: if both btnOffer and keyboardView are missing, the exception
    // names btnOffer, since it is checked first.
    missingId: {
      id = R.id.tilUin;
      TextInputLayout tilUin = ViewBindings.findChildViewById(rootView, id);
      if (tilUin == null) {
        break missingId;
      }

      id = R.id.ivOderQrScan;
      ImageView ivOderQrScan = ViewBindings.findChildViewById(rootView, id);
      if (ivOderQrScan == null) {
        break missingId;
      }

      id = R.id.tvOffer;
      TextView tvOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvOffer == null) {
        break missingId;
      }

      id = R.id.btnOffer;
      Button btnOffer = ViewBindings.findChildViewById(rootView, id);
      if (btnOffer == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.keyboardView;
      CustomKeyboardView keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }

      return new SecondRenbeLixBinding((LinearLayout) rootView, tilUin, ivOderQrScan, tvOffer, btnOffer, btnNext, keyboardView);
    }
    // id holds the last id assigned before the break; getResourceName renders it as
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
