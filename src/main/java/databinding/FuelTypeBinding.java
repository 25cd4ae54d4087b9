/*
 * Binds the fuel_type layout: a LinearLayout root with a close icon, a title, an info icon, a
 * description and a content group. It also holds three included layouts for content, loading and
 * error, each wrapped in its own binding. bind throws as soon as one of its views is not found. It
 * then casts the found views to their field types and builds the included bindings last.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

/** Binding of R.layout.fuel_type: the views that the code reads. */
public final class FuelTypeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivClose;
  public final TextView tvTitle;
  public final ImageView ivInfo;
  public final TextView tvDescription;
  /**
   * Kept as a plain View, so any view class is accepted under this id.
   */
  public final View groupContent;
  /**
   * Bindings for the included layouts, built from their root views by their own bind methods.
   */
  public final FuelTypeContentBinding layoutContent;
  public final FuelTypeLoadingBinding layoutLoading;
  public final FuelTypeErrorBinding layoutError;

  private FuelTypeBinding(LinearLayout rootView, ImageView ivClose, TextView tvTitle, ImageView ivInfo, TextView tvDescription, View groupContent, FuelTypeContentBinding layoutContent, FuelTypeLoadingBinding layoutLoading, FuelTypeErrorBinding layoutError) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.ivInfo = ivInfo;
    this.tvDescription = tvDescription;
    this.groupContent = groupContent;
    this.layoutContent = layoutContent;
    this.layoutLoading = layoutLoading;
    this.layoutError = layoutError;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FuelTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; with attachToParent true the root is added to parent, which then must
    // be non-null.
    View root = inflater.inflate(R.layout.fuel_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FuelTypeBinding bind(View rootView) {
    // Lookups search below rootView, not rootView itself, and run in field order, so the first
    // missing id in that order is the one reported.
    View ivCloseView = ViewBindings.findChildViewById(rootView, R.id.ivClose);
    if (ivCloseView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ivClose)));
    }
    View tvTitleView = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
    if (tvTitleView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvTitle)));
    }
    View ivInfoView = ViewBindings.findChildViewById(rootView, R.id.ivInfo);
    if (ivInfoView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ivInfo)));
    }
    View tvDescriptionView = ViewBindings.findChildViewById(rootView, R.id.tvDescription);
    if (tvDescriptionView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvDescription)));
    }
    View groupContentView = ViewBindings.findChildViewById(rootView, R.id.groupContent);
    if (groupContentView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.groupContent)));
    }
    // Only the roots of the included layouts are checked here; the views inside them are left to
    // the nested bind calls.
    View layoutContentView = ViewBindings.findChildViewById(rootView, R.id.layoutContent);
    if (layoutContentView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.layoutContent)));
    }
    View layoutLoadingView = ViewBindings.findChildViewById(rootView, R.id.layoutLoading);
    if (layoutLoadingView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.layoutLoading)));
    }
    View layoutErrorView = ViewBindings.findChildViewById(rootView, R.id.layoutError);
    if (layoutErrorView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.layoutError)));
    }
    // The casts and the three nested binds run only after all eight lookups have succeeded. A view
    // of the wrong class throws ClassCastException here.
    return new FuelTypeBinding((LinearLayout) rootView, (ImageView) ivCloseView, (TextView) tvTitleView, (ImageView) ivInfoView, (TextView) tvDescriptionView, groupContentView, FuelTypeContentBinding.bind(layoutContentView), FuelTypeLoadingBinding.bind(layoutLoadingView), FuelTypeErrorBinding.bind(layoutErrorView));
  }
}
