/*
 * Binds the footer layout: a MapView and seven control views under a ConstraintLayout root. bind
 * looks up the ids in array order, keeps each hit at the matching index, and throws on the first
 * miss. Only slot 0 is cast, to MapView, so the other seven may be any View subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yandex.mapkit.mapview.MapView;
import ru.syredex.android.R;

/**
 * Binding of the included layout footer: the fuel map and the controls over it; only the views that the code reads
 * are looked up.
 */
public final class FooterBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MapView mapView;

  public final View firstFilterButton;

  public final View secondFilterButton;

  public final View thirdFilterButton;

  public final View ibClose;

  public final View fourthFilterButton;

  public final View filterCard;

  public final View sixthFilterButton;

  private FooterBinding(ConstraintLayout rootView, MapView mapView, View firstFilterButton,
      View secondFilterButton, View thirdFilterButton, View ibClose, View fourthFilterButton,
      View filterCard, View sixthFilterButton) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.firstFilterButton = firstFilterButton;
    this.secondFilterButton = secondFilterButton;
    this.thirdFilterButton = thirdFilterButton;
    this.ibClose = ibClose;
    this.fourthFilterButton = fourthFilterButton;
    this.filterCard = filterCard;
    this.sixthFilterButton = sixthFilterButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the footer root for bind; attaching afterwards means
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FooterBinding bind(View rootView) {
    // Array order fixes both the lookup order and which field each slot fills: index 5 is
    // fourthFilterButton and index 6 is filterCard, so reordering ids without the constructor call
    // mismatches fields.
    int[] ids = {R.id.mapView, R.id.firstFilterButton, R.id.secondFilterButton, R.id.thirdFilterButton,
        R.id.ibClose, R.id.fourthFilterButton, R.id.filterCard, R.id.sixthFilterButton};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // The throw stops the loop, so later ids are not checked and only the first missing one is
      // named.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new FooterBinding((ConstraintLayout) rootView, (MapView) views[0], views[1], views[2], views[3],
        views[4], views[5], views[6], views[7]);
  }
}
