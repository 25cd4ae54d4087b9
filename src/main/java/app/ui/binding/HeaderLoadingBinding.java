/*
 * Binds details_header_loading, a ConstraintLayout with two text views and three image views.
 * inflate creates the tree and passes it to bind, which looks up the five ids one after another
 * and throws at the first missing one, so later ids are not searched. The single id variable is
 * reassigned before each lookup and supplies the resource name for the message.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

/**
 * Binding of details_header_loading.xml with the views its holder reads.
 */
public final class HeaderLoadingBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView tvDescription;

  public final ImageView ivDescription;

  public final ImageView ivAmount;

  public final ImageView ivName;

  public final TextView tvName;

  private HeaderLoadingBinding(ConstraintLayout rootView, TextView tvDescription, ImageView ivDescription, ImageView ivAmount, ImageView ivName, TextView tvName) {
    this.rootView = rootView;
    this.tvDescription = tvDescription;
    this.ivDescription = ivDescription;
    this.ivAmount = ivAmount;
    this.ivName = ivName;
    this.tvName = tvName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HeaderLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only shapes layout parameters; the add below runs only when
    // asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.details_header_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeaderLoadingBinding bind(View rootView) {
    int id;

    // The order is tv_description, iv_description, iv_amount, iv_name, tv_name. If iv_amount is
    // missing, the first two succeed and the exception names iv_amount.
    id = R.id.tv_description;
    TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
    if (tvDescription == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.iv_description;
    ImageView ivDescription = ViewBindings.findChildViewById(rootView, id);
    if (ivDescription == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.iv_amount;
    ImageView ivAmount = ViewBindings.findChildViewById(rootView, id);
    if (ivAmount == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.iv_name;
    ImageView ivName = ViewBindings.findChildViewById(rootView, id);
    if (ivName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.tv_name;
    TextView tvName = ViewBindings.findChildViewById(rootView, id);
    if (tvName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // Reached only after all five checks pass; the root cast requires a ConstraintLayout.
    return new HeaderLoadingBinding((ConstraintLayout) rootView, tvDescription, ivDescription, ivAmount, ivName, tvName);
  }
}
