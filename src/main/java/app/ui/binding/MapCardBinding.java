/*
 * Wraps the details_map_card layout, whose root is a FrameLayout, and exposes its MapView and
 * loading ProgressBar. inflate creates the tree and hands it to bind, which checks mv_map first
 * and pb_loading second and throws on the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.maps.MapView;
import ru.syredex.android.R;

/**
 * Binding of details_map_card.xml with the views its holder reads.
 */
public final class MapCardBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final MapView mvMap;

  public final ProgressBar pbLoading;

  private MapCardBinding(FrameLayout rootView, MapView mvMap, ProgressBar pbLoading) {
    this.rootView = rootView;
    this.mvMap = mvMap;
    this.pbLoading = pbLoading;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static MapCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the returned view is the layout's own root and
    // not parent.
    View root = inflater.inflate(R.layout.details_map_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MapCardBinding bind(View rootView) {
    int id;

    id = R.id.mv_map;
    MapView mvMap = ViewBindings.findChildViewById(rootView, id);
    if (mvMap == null) {
      // The message joins the fixed prefix with the id's full resource name, of the form
      // package:id/mv_map.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.pb_loading;
    ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
    if (pbLoading == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast requires a FrameLayout root and otherwise throws ClassCastException.
    return new MapCardBinding((FrameLayout) rootView, mvMap, pbLoading);
  }
}
