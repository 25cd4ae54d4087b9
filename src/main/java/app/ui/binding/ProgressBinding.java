package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * This class has no inflate method, so it can only wrap a view tree that already exists.
 */
public final class ProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TextView title;

  private ProgressBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
      @NonNull CircularProgressIndicator progress, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.progress = progress;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content is the root itself, cast before any lookup. A non-ConstraintLayout root therefore
      // throws ClassCastException before any missing child is reported.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = 2131362931;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = 2131363516;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The same object is passed as both rootView and content, so getRoot() and content always
      // refer to one view.
      return new ProgressBinding(content, content, progress, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
