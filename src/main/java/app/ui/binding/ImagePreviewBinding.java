/*
 * Holds typed references to the four views of the activity_image_preview layout, which has a
 * LinearLayout root. The inflate overloads create the view tree and hand its root to bind. bind
 * looks up each view by id in a fixed order and either returns a fully populated binding or
 * throws, naming the first id it could not find. Callers reach the views through the public final
 * fields and the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import ru.syredex.android.common.ui.widget.TouchImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

public final class ImagePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TouchImageView image;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final MaterialButton btnDownload;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
   */
  private ImagePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar,
      @NonNull TouchImageView image,
      @NonNull ProgressBar pbLoading,
      @NonNull MaterialButton btnDownload) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.image = image;
    this.pbLoading = pbLoading;
    this.btnDownload = btnDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout's own root rather than
    // parent. Attaching, when asked for, is done by hand on the next lines, and parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was missing,
    // which skips the constructor call.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.image;
      TouchImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.btn_download;
      MaterialButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ImagePreviewBinding((LinearLayout) rootView, toolbar, image, pbLoading, btnDownload);
    }
    // Example: if toolbar is found but image is not, id still holds R.id.image here, and
    // getResourceName turns it into the package:id/image form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
