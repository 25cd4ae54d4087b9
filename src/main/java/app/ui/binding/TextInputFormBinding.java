/*
 * Binds an existing view whose root is a LinearLayout to two TextInputLayout fields and a nested
 * FormBinding for an included sub-layout. Only bind exists, so the caller supplies the inflated
 * view. Lookups run in order, and the first missing id is reported by name.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputFormBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  @NonNull
  public final FormBinding includedBlock;

  @NonNull
  public final TextInputLayout firstInputLayout;

  @NonNull
  public final TextInputLayout secondInputLayout;

  private TextInputFormBinding(@NonNull LinearLayout rootLayout, @NonNull FormBinding includedBlock,
      @NonNull TextInputLayout firstInputLayout, @NonNull TextInputLayout secondInputLayout) {
    this.rootLayout = rootLayout;
    this.includedBlock = includedBlock;
    this.firstInputLayout = firstInputLayout;
    this.secondInputLayout = secondInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TextInputFormBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported
    int id;
    missingId: {
      id = 2131362439;
      View includedBlock = ViewBindings.findChildViewById(rootView, id);
      if (includedBlock == null) {
        break missingId;
      }
      // The nested binding is built before the two input layouts are looked up. A failure inside
      // FormBinding.bind therefore propagates even when those layouts are also missing.
      FormBinding binding_includedBlock = FormBinding.bind(includedBlock);

      id = 2131363141;
      TextInputLayout firstInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      id = 2131363169;
      TextInputLayout secondInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      // The LinearLayout cast is deferred to here, so it runs only once all three children have
      // been found.
      return new TextInputFormBinding((LinearLayout) rootView, binding_includedBlock,
          firstInputLayout, secondInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
