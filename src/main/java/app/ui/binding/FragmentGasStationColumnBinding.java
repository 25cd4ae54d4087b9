/*
 * Wraps an inflated fragment_gas_station_column tree in typed references: inflate builds the tree
 * and hands it to bind, which looks up four required children by id and stops at the first one
 * that is absent. The content child is wrapped by LayoutGasStationColumnContentBinding.bind, so
 * the views inside it are checked in the same pass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

/** Binding of R.layout.fragment_gas_station_column: the views that the code reads. */
public final class FragmentGasStationColumnBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnTertiary;
  public final TextView tvSubtitle;
  /**
   * A nested binding rather than a raw view, so callers reach the views inside the content
   * container through its fields.
   */
  public final LayoutGasStationColumnContentBinding content;
  public final Button btnSecondary;

  private FragmentGasStationColumnBinding(LinearLayout rootView, Button btnTertiary, TextView tvSubtitle, LayoutGasStationColumnContentBinding content, Button btnSecondary) {
    this.rootView = rootView;
    this.btnTertiary = btnTertiary;
    this.tvSubtitle = tvSubtitle;
    this.content = content;
    this.btnSecondary = btnSecondary;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentGasStationColumnBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout parameters without adding the view, and
    // attaching is then done explicitly, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gas_station_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order btnTertiary, tvSubtitle, content, btnSecondary. The first null throws
   * a NullPointerException carrying that id's resource name, and later ids are not looked up.
   */
  public static FragmentGasStationColumnBinding bind(View rootView) {
    View btnTertiaryView = ViewBindings.findChildViewById(rootView, R.id.btnTertiary);
    if (btnTertiaryView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btnTertiary)));
    }
    View tvSubtitleView = ViewBindings.findChildViewById(rootView, R.id.tvSubtitle);
    if (tvSubtitleView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvSubtitle)));
    }
    View contentView = ViewBindings.findChildViewById(rootView, R.id.content);
    if (contentView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.content)));
    }
    View btnSecondaryView = ViewBindings.findChildViewById(rootView, R.id.btnSecondary);
    if (btnSecondaryView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btnSecondary)));
    }
    // The root cast needs a LinearLayout root, and each child cast throws ClassCastException if
    // the layout gives that id a different view type.
    return new FragmentGasStationColumnBinding((LinearLayout) rootView, (Button) btnTertiaryView, (TextView) tvSubtitleView, LayoutGasStationColumnContentBinding.bind(contentView), (Button) btnSecondaryView);
  }
}
