/*
 * Binds a detail screen under a ConstraintLayout root with buttons, cards, an inner layout,
 * dividers, a spacer, a scroll view and five text fields. inflate builds the view tree and passes
 * it to bind, which resolves all fourteen children, so a constructed binding holds every one of
 * them. Any absent child stops the lookup with an exception that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailScreenBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final AppCompatButton primaryButton;

  public final AppCompatButton secondaryButton;

  public final CardView headerCard;

  public final ConstraintLayout bodyLayout;

  public final CardView footerCard;

  /**
   * Typed as plain View, so only View methods are available without a cast. The generic lookup in
   * bind accepts whatever view type carries this ID.
   */
  public final View dividerTop;

  public final View dividerBottom;

  public final Space spacer;

  public final ScrollView scrollView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView priceText;

  public final TextView descriptionText;

  public final TextView footnoteText;

  /**
   * Private, so instances come only from bind, which passes only views it has found.
   */
  private DetailScreenBinding(ConstraintLayout root, AppCompatButton primaryButton,
      AppCompatButton secondaryButton, CardView headerCard, ConstraintLayout bodyLayout,
      CardView footerCard, View dividerTop, View dividerBottom, Space spacer, ScrollView scrollView,
      TextView titleText, TextView subtitleText, TextView priceText, TextView descriptionText,
      TextView footnoteText) {
    this.root = root;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.headerCard = headerCard;
    this.bodyLayout = bodyLayout;
    this.footerCard = footerCard;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.spacer = spacer;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.descriptionText = descriptionText;
    this.footnoteText = footnoteText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates detached and attaches by hand, so the returned binding always wraps the new root and
   * never parent. parent may be null only when attachToParent is false, since it is dereferenced
   * by addView otherwise.
   */
  public static DetailScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131558612, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fourteen lookups run in a fixed order, and the value in id at a break is the one reported.
   * When several views are missing, only the first in this order is named and the rest are never
   * checked.
   */
  public static DetailScreenBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131362045;
      AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131362056;
      AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131362068;
      CardView headerCard = ViewBindings.findChildViewById(rootView, id);
      if (headerCard == null) {
        break missingId;
      }

      id = 2131362096;
      ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = 2131362176;
      CardView footerCard = ViewBindings.findChildViewById(rootView, id);
      if (footerCard == null) {
        break missingId;
      }

      id = 2131362480;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = 2131362591;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = 2131363058;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = 2131363094;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131363228;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363300;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363301;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131363489;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131363524;
      TextView footnoteText = ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root of the wrong type fails
      // with ClassCastException rather than with the missing-view message.
      return new DetailScreenBinding((ConstraintLayout) rootView, primaryButton, secondaryButton,
          headerCard, bodyLayout, footerCard, dividerTop, dividerBottom, spacer, scrollView,
          titleText, subtitleText, priceText, descriptionText, footnoteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
