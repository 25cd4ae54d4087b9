/*
 * Binds a main-screen layout that has no inflate method, so the caller supplies an already
 * inflated root that must be a ConstraintLayout. content is the root itself. The guideline, list,
 * divider and footer are plain id lookups. The included toolbar is found as a View, passed to
 * ButtonTextBinding.bind, and only the returned binding is stored. Lookups run top to bottom, and
 * the first absent id stops binding with a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class MainScreenBinding3 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout content;

  public final Guideline guideline;

  public final ButtonTextBinding toolbarInclude;

  public final RecyclerView list;

  public final View divider;

  public final View footer;

  private MainScreenBinding3(ConstraintLayout rootView, ConstraintLayout content,
      Guideline guideline, ButtonTextBinding toolbarInclude, RecyclerView list, View divider,
      View footer) {
    this.rootView = rootView;
    this.content = content;
    this.guideline = guideline;
    this.toolbarInclude = toolbarInclude;
    this.list = list;
    this.divider = divider;
    this.footer = footer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MainScreenBinding3 bind(View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The nested bind runs before list, divider and footer are checked, so if it fails, that
      // failure surfaces before those ids are examined.
      ButtonTextBinding binding_toolbarInclude = ButtonTextBinding.bind(toolbarInclude);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // footer is filled from the id empty_view; search by that id, not the field name, when
      // tracing it to the layout.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      return new MainScreenBinding3((ConstraintLayout) rootView, content, guideline,
          binding_toolbarInclude, list, divider, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
