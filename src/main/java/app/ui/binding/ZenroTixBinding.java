/*
 * Binds an inflated fragment_hidden_inns tree to typed fields: a horizontally scrolling image
 * container and its image, title and subtitle texts, a TextInputLayout for text entry, and accept
 * and cancel buttons. Both inflate overloads end in bind. bind resolves the seven ids in a fixed
 * order and builds the binding only when all are found; otherwise it throws NullPointerException
 * with the first missing id's resource name. The binding keeps the TextInputLayout rather than its
 * inner edit field, so callers reach the entered text through tilInn.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

/**
 * Typed references to the views of the fragment_hidden_inns layout. Every field is non-null once bind returns.
 */
public final class ZenroTixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollView hsvImageContainer;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextInputLayout tilInn;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnCancel;

  private ZenroTixBinding(@NonNull LinearLayout rootView, @NonNull HorizontalScrollView hsvImageContainer, @NonNull ImageView ivImage, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle, @NonNull TextInputLayout tilInn, @NonNull Button btnAccept, @NonNull Button btnCancel) {
    this.rootView = rootView;
    this.hsvImageContainer = hsvImageContainer;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tilInn = tilInn;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenroTixBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to be resolved against and are
    // dropped, and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenroTixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the root is added with parent.addView.
    View root = inflater.inflate(R.layout.fragment_hidden_inns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenroTixBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.hsv_image_container;
      // The search covers the whole subtree, so iv_image may sit inside hsv_image_container or
      // anywhere else under the root; only presence and type are required.
      HorizontalScrollView hsvImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (hsvImageContainer == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.til_inn;
      // The assignment to TextInputLayout is where a wrongly typed view with this id would fail,
      // with ClassCastException instead of the missing-id error.
      TextInputLayout tilInn = ViewBindings.findChildViewById(rootView, id);
      if (tilInn == null) {
        break missingId;
      }

      id = R.id.btn_accept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout or this cast throws, even though all seven children
      // were found.
      return new ZenroTixBinding((LinearLayout) rootView, hsvImageContainer, ivImage, tvTitle, tvSubtitle, tilInn, btnAccept, btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
