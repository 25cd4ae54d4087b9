/*
 * Binds the loading_list layout, whose root is a ConstraintLayout, to two buttons, a progress
 * indicator, a list, a toolbar and three text views, and exposes the root again as content.
 * inflate creates the tree and passes it to bind. bind resolves children in a fixed order, stops
 * at the first absent one and throws with its resource name. A returned binding therefore always
 * has every field non-null and fixed for the life of the view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import ru.syredex.android.R;

public final class LoadingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnTryAgain;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * Same object as getRoot(); bind fills it by casting the root, not by looking up an ID.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * tv1 and tv2 come from R.id.tv1 and R.id.tv2.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * Filled from R.id.tvText; the field name does not match the ID.
   */
  @NonNull
  public final TextView tvResult;

  private LoadingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnTryAgain, @NonNull MaterialButton cancelButton,
      @NonNull ConstraintLayout content, @NonNull CircularProgressIndicator progressBar,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.cancelButton = cancelButton;
    this.content = content;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the inflated root rather than the parent, and the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.loading_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingListBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.btnTryAgain;
      MaterialButton btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The cast sits between lookups. A missing btnTryAgain or cancelButton is reported before a
      // wrong root type, and a wrong root type throws ClassCastException before any later child is
      // checked.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // The third text view is looked up by R.id.tvText and stored as tvResult.
      id = R.id.tvText;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // This is reached only when all seven lookups returned non-null, so the constructor never
      // receives a null child.
      return new LoadingListBinding((ConstraintLayout) rootView, btnTryAgain, cancelButton, content,
          progressBar, recyclerView, toolbar, tv1, tv2, tvResult);
    }
    // Example: if everything through R.id.toolbar is found but R.id.tv1 is not, id holds R.id.tv1,
    // and tv2 and tvText are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
