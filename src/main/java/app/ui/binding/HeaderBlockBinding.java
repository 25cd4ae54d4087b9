/*
 * Binds header_block and exposes its single title TextView; bind checks that one id and throws
 * with its resource name when the view is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

/**
 * Binding of the included layout header_block; only the views that the code reads are looked up.
 */
public final class HeaderBlockBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView tvTitle;

  private HeaderBlockBinding(ConstraintLayout rootView, TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HeaderBlockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_block, parent, false);
    // With false, the returned root has no parent and the caller decides where it goes; with true,
    // parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeaderBlockBinding bind(View rootView) {
    int id;

    id = R.id.tv_title;
    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast requires a ConstraintLayout root.
    return new HeaderBlockBinding((ConstraintLayout) rootView, tvTitle);
  }
}
