/*
 * Binds a list screen under a ConstraintLayout root that mixes direct views, including a
 * RecyclerView, with two included sections wrapped in their own binding types. inflate creates the
 * layout, and bind resolves everything in one pass, calling a nested bind for each included
 * section as soon as its view is found. A binding is built only when every view is present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding4 implements ViewBinding {
  private final ConstraintLayout root;

  public final Button sendButton;

  /**
   * Wraps the included view found under its ID; the inner views are reached through this object,
   * not directly from the root.
   */
  public final HeaderBinding headerSection;

  public final ProgressIndicatorBinding footerSection;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final RecyclerView listView;

  public final TextView titleText;

  public final TextView hintText;

  private ListScreenBinding4(ConstraintLayout root, Button sendButton, HeaderBinding headerSection,
      ProgressIndicatorBinding footerSection, ImageView leftIcon, ImageView rightIcon,
      RecyclerView listView, TextView titleText, TextView hintText) {
    this.root = root;
    this.sendButton = sendButton;
    this.headerSection = headerSection;
    this.footerSection = footerSection;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.listView = listView;
    this.titleText = titleText;
    this.hintText = hintText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With attachToParent false, parent may be null. With true, the inflated root is added as the
   * last child of parent before bind runs.
   */
  public static ListScreenBinding4 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131558553, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Direct views and included sections share one failure path. A missing included root breaks like
   * any other view, before its nested bind is called.
   */
  public static ListScreenBinding4 bind(View rootView) {
    int id;
    missingId: {
      id = 2131362037;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = 2131362101;
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      HeaderBinding binding_headerSection = HeaderBinding.bind(headerSection);

      id = 2131362121;
      View footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }
      ProgressIndicatorBinding binding_footerSection = ProgressIndicatorBinding.bind(footerSection);

      id = 2131362501;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = 2131362613;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = 2131362971;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = 2131363481;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363516;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The RecyclerView is stored as found; this binding sets no adapter or layout manager on it.
      return new ListScreenBinding4((ConstraintLayout) rootView, sendButton,
          binding_headerSection, binding_footerSection, leftIcon, rightIcon, listView, titleText,
          hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
