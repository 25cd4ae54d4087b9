/*
 * Wraps an inflated fuel_type_content layout and exposes its list, select button and two spacer
 * views as typed fields. Callers either inflate the layout through inflate or hand an existing
 * view to bind, and both paths end in bind. bind looks up each id under the root in field order
 * and throws on the first one it cannot find, so a returned binding always has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

/** Binding of R.layout.fuel_type_content: the views that the code reads. */
public final class FuelTypeContentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so the root must be that type.
   */
  private final LinearLayout rootView;

  public final RecyclerView rv;
  public final Button btnSelect;
  public final View spaceStart;
  public final View spaceEnd;

  private FuelTypeContentBinding(LinearLayout rootView, RecyclerView rv, Button btnSelect, View spaceStart, View spaceEnd) {
    this.rootView = rootView;
    this.rv = rv;
    this.btnSelect = btnSelect;
    this.spaceStart = spaceStart;
    this.spaceEnd = spaceEnd;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FuelTypeContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding the view by hand keeps the layout root as the value
    // passed to bind, not the parent; when attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.fuel_type_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FuelTypeContentBinding bind(View rootView) {
    // If rv is absent, the exception names its resource and the later ids are never looked up.
    View rvView = ViewBindings.findChildViewById(rootView, R.id.rv);
    if (rvView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rv)));
    }
    View btnSelectView = ViewBindings.findChildViewById(rootView, R.id.btnSelect);
    if (btnSelectView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btnSelect)));
    }
    View spaceStartView = ViewBindings.findChildViewById(rootView, R.id.spaceStart);
    if (spaceStartView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.spaceStart)));
    }
    View spaceEndView = ViewBindings.findChildViewById(rootView, R.id.spaceEnd);
    if (spaceEndView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.spaceEnd)));
    }
    // The casts assume rv is a RecyclerView and btnSelect a Button; any other type fails here with
    // ClassCastException.
    return new FuelTypeContentBinding((LinearLayout) rootView, (RecyclerView) rvView, (Button) btnSelectView, spaceStartView, spaceEndView);
  }
}
