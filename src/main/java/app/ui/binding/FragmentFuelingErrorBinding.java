/*
 * Binds fragment_fueling_error to seven views under a LinearLayout root: five TextViews, a
 * TextViewsPointSeparated and a Button. Both inflate overloads end in bind, which looks up the ids
 * in a fixed order and constructs the binding only once all are found. The first missing id ends
 * the search and is reported in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import ru.syredex.android.common.ui.widget.TextViewsPointSeparated;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

/**
 * Typed references to the views of the fragment_fueling_error layout. Every field is non-null once bind returns.
 */
public final class FragmentFuelingErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvErrorMessage;

  /**
   * Typed as TextViewsPointSeparated, so the view under R.id.tv_fuel_name must be of that class or
   * bind throws ClassCastException.
   */
  @NonNull
  public final TextViewsPointSeparated tvFuelName;

  @NonNull
  public final TextView tvSum;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final TextView tvSupport;

  private FragmentFuelingErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvError, @NonNull TextView tvErrorMessage, @NonNull TextViewsPointSeparated tvFuelName, @NonNull TextView tvSum, @NonNull Button btnRetry, @NonNull TextView tvSupport) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvError = tvError;
    this.tvErrorMessage = tvErrorMessage;
    this.tvFuelName = tvFuelName;
    this.tvSum = tvSum;
    this.btnRetry = btnRetry;
    this.tvSupport = tvSupport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuelingErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; with a null parent the inflater has no container
    // to build layout params from, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuelingErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False makes the inflater return this layout's root for bind; when attachToParent is true the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_fueling_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id missing from the layout.
   */
  @NonNull
  public static FragmentFuelingErrorBinding bind(@NonNull View rootView) {
    int id;
    // The checks run tv_title, tv_error, tv_error_message, tv_fuel_name, tv_sum, btn_retry,
    // tv_support; if tv_sum and tv_support are both absent, id stays at tv_sum when the block
    // breaks, so only it is named.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_fuel_name;
      TextViewsPointSeparated tvFuelName = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelName == null) {
        break missingId;
      }

      id = R.id.tv_sum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.tv_support;
      TextView tvSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvSupport == null) {
        break missingId;
      }

      // Reached only after all seven lookups pass; the root must be a LinearLayout for this cast.
      return new FragmentFuelingErrorBinding((LinearLayout) rootView, tvTitle, tvError, tvErrorMessage, tvFuelName, tvSum, btnRetry, tvSupport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
