/*
 * Binds the image_viewer layout: a FrameLayout root holding a toolbar, a zoomable TouchImageView,
 * a progress bar, two ImageViews and a floating action button. inflate builds the tree without
 * attaching it, optionally adds it to the parent, and passes the root to bind. bind resolves the
 * six ids in declaration order and stops at the first one not found, reporting it by resource
 * name. Otherwise it returns a binding whose public fields are all set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import ru.syredex.android.R;
import ru.syredex.android.common.ui.widget.TouchImageView;

/**
 * Binding of layout image_viewer (a policy photo with its toolbar, delete icon and download button).
 */
public final class ImageViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TouchImageView zoomImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView ivDeletePhoto;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final FloatingActionButton fabDownload;

  private ImageViewerBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TouchImageView zoomImage, @NonNull ProgressBar progressBar,
      @NonNull ImageView ivDeletePhoto, @NonNull ImageView imageTwo,
      @NonNull FloatingActionButton fabDownload) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.zoomImage = zoomImage;
    this.progressBar = progressBar;
    this.ivDeletePhoto = ivDeletePhoto;
    this.imageTwo = imageTwo;
    this.fabDownload = fabDownload;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the root
    // element's layout attributes while still returning the root itself. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageViewerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names exactly the view that was
    // missing. Views found before it are discarded.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.zoom_image;
      TouchImageView zoomImage = ViewBindings.findChildViewById(rootView, id);
      if (zoomImage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.iv_delete_photo;
      ImageView ivDeletePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivDeletePhoto == null) {
        break missingId;
      }

      id = R.id.image_two;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.fab_download;
      FloatingActionButton fabDownload = ViewBindings.findChildViewById(rootView, id);
      if (fabDownload == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires the inflated root to be a
      // FrameLayout.
      return new ImageViewerBinding((FrameLayout) rootView, toolbar, zoomImage, progressBar,
          ivDeletePhoto, imageTwo, fabDownload);
    }
    // getResourceName turns the int id into package:type/entry text; for example, a missing
    // fab_download yields a message ending in id/fab_download.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
