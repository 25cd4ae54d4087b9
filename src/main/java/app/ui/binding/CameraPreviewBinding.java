/*
 * Gathers the thirteen required child views of the camera_preview layout under a ConstraintLayout
 * root: a button, the camera preview surface, a constraint group, four image views, a progress
 * bar, three text labels and two divider views. inflate creates the layout detached, optionally
 * adds it to the parent, then hands the root to bind. bind looks the views up one by one in
 * declaration order. It either returns an instance in which every view field holds a found view,
 * or it throws an exception naming the first missing id.
 */
package app.ui.binding;

import ru.syredex.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

public final class CameraPreviewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatButton button;

  public final PreviewView preview;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references. Here it is looked up
   * and checked like any other child.
   */
  public final Group group;

  public final ImageView overlay;

  public final ImageView iconFront;

  public final ImageView iconBack;

  public final ImageView flashIcon;

  public final ProgressBar progress;

  public final TextView statusText;

  public final TextView hintText;

  public final TextView timerText;

  public final View topDivider;

  public final View bottomDivider;

  private CameraPreviewBinding(ConstraintLayout rootView, AppCompatButton button,
      PreviewView preview, Group group, ImageView overlay, ImageView iconFront, ImageView iconBack,
      ImageView flashIcon, ProgressBar progress, TextView statusText, TextView hintText,
      TextView timerText, View topDivider, View bottomDivider) {
    this.rootView = rootView;
    this.button = button;
    this.preview = preview;
    this.group = group;
    this.overlay = overlay;
    this.iconFront = iconFront;
    this.iconBack = iconBack;
    this.flashIcon = flashIcon;
    this.progress = progress;
    this.statusText = statusText;
    this.hintText = hintText;
    this.timerText = timerText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CameraPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached so that root is the layout itself. It is attached manually
    // only when requested, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.camera_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CameraPreviewBinding bind(View rootView) {
    // id is declared outside the labeled block so the value assigned just before the failing
    // lookup survives the break and reaches the error message below.
    int id;
    missingId: {
      id = R.id.cameraButton;
      AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.preview;
      PreviewView preview = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.overlay;
      ImageView overlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.icon;
      // iconFront comes from the view with id icon, not from an id named after the field.
      ImageView iconFront = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconFront == null) {
        break missingId;
      }

      id = R.id.iconBack;
      ImageView iconBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.flashIcon;
      ImageView flashIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (flashIcon == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.timerText;
      TextView timerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.top_divider;
      // The dividers are kept as plain View with no cast, so a view of any type carrying these ids
      // is accepted.
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded. A root that is not a
      // ConstraintLayout therefore fails with a ClassCastException here rather than with the
      // missing-view message.
      return new CameraPreviewBinding((ConstraintLayout) rootView, button, preview, group, overlay,
          iconFront, iconBack, flashIcon, progress, statusText, hintText, timerText, topDivider,
          bottomDivider);
    }
    // Reached only through a break. getResourceName returns the package:type/entry form, so a
    // missing timerText gives a message ending in id/timerText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
