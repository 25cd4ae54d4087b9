/*
 * Binds a LinearLayout root holding title, time and sum TextViews, a TextViewsPointSeparated for
 * fuel, and a done Button. inflate builds the view tree detached, adds it to the parent on
 * request, and passes the root to bind. bind resolves the five ids in order and constructs the
 * binding only when each one was found.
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
 * Typed references to the views of the fragment_fueling_success layout. Every field is non-null once bind returns.
 */
public final class JalsaLioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextViewsPointSeparated tvFuel;

  @NonNull
  public final TextView tvSum;

  @NonNull
  public final Button btnDone;

  private JalsaLioBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvTime, @NonNull TextViewsPointSeparated tvFuel, @NonNull TextView tvSum, @NonNull Button btnDone) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvTime = tvTime;
    this.tvFuel = tvFuel;
    this.tvSum = tvSum;
    this.btnDone = btnDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JalsaLioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes yield no layout params; the caller's container
    // supplies them when it adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JalsaLioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root. If attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_fueling_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id missing from the layout.
   */
  @NonNull
  public static JalsaLioBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it pointing at the view that failed; views
    // found earlier are dropped.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_fuel;
      TextViewsPointSeparated tvFuel = ViewBindings.findChildViewById(rootView, id);
      if (tvFuel == null) {
        break missingId;
      }

      id = R.id.tv_sum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // All five views exist at this point; the root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new JalsaLioBinding((LinearLayout) rootView, tvTitle, tvTime, tvFuel, tvSum, btnDone);
    }
    // For example, if tv_fuel is absent, id holds R.id.tv_fuel and the message ends with its
    // package:id/tv_fuel resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
