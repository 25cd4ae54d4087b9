/*
 * Binds the fine_detail layout, whose root is a FrameLayout, to 33 typed references: app bar
 * parts, containers, groups, icons, two lists, many text views, a PayButtonsView and a nested
 * EmptyLayoutBinding. inflate creates the tree and passes its root to bind. bind resolves every
 * child by resource ID in field order and stops at the first absent one. Only after all lookups
 * succeed does it construct the binding, so a returned instance never holds a missing view. The
 * nested binding is built inside bind, so its children are checked as part of the same call.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.syredex.android.R;
import ru.syredex.android.common.ui.widget.PayButtonsView;
import ru.syredex.android.common.ui.widget.RoundedButton;

public final class FineDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field below is assigned once in the constructor from a view that bind has already
   * checked for null.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar appBarToolbar;

  /**
   * IDs in snake_case, such as R.id.btn_ok, map to camelCase fields; search by the ID, not the
   * field name, when changing the layout.
   */
  @NonNull
  public final RoundedButton btnOk;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final CollapsingToolbarLayout headerContent;

  @NonNull
  public final CardView headerIconLayout;

  /**
   * A ConstraintLayout Group only controls the visibility of the views it references, so toggling
   * it shows or hides that whole set at once.
   */
  @NonNull
  public final Group headerInfoGroup;

  @NonNull
  public final Group headerInvoiceGroup;

  @NonNull
  public final ImageView icCar;

  @NonNull
  public final ImageView icInfoFine;

  @NonNull
  public final ImageView icReason;

  @NonNull
  public final LinearLayout layoutDetails;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final CoordinatorLayout parallax;

  /**
   * Two separate RecyclerViews, found under R.id.recycler_view and
   * R.id.recycler_view_invoice_data; each needs its own adapter.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewInvoiceData;

  /**
   * Fourteen TextView fields follow, all of the same type. Their order here, in the constructor
   * and in bind must stay aligned.
   */
  @NonNull
  public final TextView textCarNumber;

  @NonNull
  public final TextView textDebtsFor;

  @NonNull
  public final TextView textDriverLicense;

  @NonNull
  public final TextView textFineNumber;

  @NonNull
  public final TextView textFineSum;

  @NonNull
  public final TextView textInvoiceNumber;

  @NonNull
  public final TextView textInvoiceStatus;

  @NonNull
  public final TextView textNote;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView titleInvoiceDate;

  @NonNull
  public final TextView titleInvoiceIssuedAccounted;

  @NonNull
  public final TextView titleInvoiceLimitDate;

  @NonNull
  public final TextView titleInvoiceMadeAccounted;

  @NonNull
  public final TextView titleInvoiceVin;

  /**
   * Found under R.id.tv_pay, but its type is the custom PayButtonsView, not TextView.
   */
  @NonNull
  public final PayButtonsView tvPay;

  /**
   * Holds a binding, not a raw view. Children of the included layout are reached through it, and
   * its own root sits under R.id.view_empty_layout.
   */
  @NonNull
  public final EmptyLayoutBinding viewEmptyLayout;

  /**
   * Private, so bind is the only caller. It takes 34 arguments, and many share a type, so swapping
   * two TextView arguments still compiles but silently wires the wrong view to a field.
   */
  private FineDetailBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Toolbar appBarToolbar,
      @NonNull RoundedButton btnOk, @NonNull ConstraintLayout content,
      @NonNull ConstraintLayout footer, @NonNull CollapsingToolbarLayout headerContent,
      @NonNull CardView headerIconLayout, @NonNull Group headerInfoGroup,
      @NonNull Group headerInvoiceGroup, @NonNull ImageView icCar, @NonNull ImageView icInfoFine,
      @NonNull ImageView icReason, @NonNull LinearLayout layoutDetails,
      @NonNull NestedScrollView nestedScrollView, @NonNull CoordinatorLayout parallax,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewInvoiceData,
      @NonNull TextView textCarNumber, @NonNull TextView textDebtsFor,
      @NonNull TextView textDriverLicense, @NonNull TextView textFineNumber,
      @NonNull TextView textFineSum, @NonNull TextView textInvoiceNumber,
      @NonNull TextView textInvoiceStatus, @NonNull TextView textNote,
      @NonNull TextView textViewTitle,
      @NonNull TextView titleInvoiceDate, @NonNull TextView titleInvoiceIssuedAccounted,
      @NonNull TextView titleInvoiceLimitDate, @NonNull TextView titleInvoiceMadeAccounted,
      @NonNull TextView titleInvoiceVin,
      @NonNull PayButtonsView tvPay, @NonNull EmptyLayoutBinding viewEmptyLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appBarToolbar = appBarToolbar;
    this.btnOk = btnOk;
    this.content = content;
    this.footer = footer;
    this.headerContent = headerContent;
    this.headerIconLayout = headerIconLayout;
    this.headerInfoGroup = headerInfoGroup;
    this.headerInvoiceGroup = headerInvoiceGroup;
    this.icCar = icCar;
    this.icInfoFine = icInfoFine;
    this.icReason = icReason;
    this.layoutDetails = layoutDetails;
    this.nestedScrollView = nestedScrollView;
    this.parallax = parallax;
    this.recyclerView = recyclerView;
    this.recyclerViewInvoiceData = recyclerViewInvoiceData;
    this.textCarNumber = textCarNumber;
    this.textDebtsFor = textDebtsFor;
    this.textDriverLicense = textDriverLicense;
    this.textFineNumber = textFineNumber;
    this.textFineSum = textFineSum;
    this.textInvoiceNumber = textInvoiceNumber;
    this.textInvoiceStatus = textInvoiceStatus;
    this.textNote = textNote;
    this.textViewTitle = textViewTitle;
    this.titleInvoiceDate = titleInvoiceDate;
    this.titleInvoiceIssuedAccounted = titleInvoiceIssuedAccounted;
    this.titleInvoiceLimitDate = titleInvoiceLimitDate;
    this.titleInvoiceMadeAccounted = titleInvoiceMadeAccounted;
    this.titleInvoiceVin = titleInvoiceVin;
    this.tvPay = tvPay;
    this.viewEmptyLayout = viewEmptyLayout;
  }

  /**
   * Returns the FrameLayout root, the same view that was passed to bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the view tree from R.layout.fine_detail and binds it in one step.
   */
  @NonNull
  public static FineDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root, which bind needs. Attaching
    // to parent happens separately below.
    View root = inflater.inflate(R.layout.fine_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and each one overwrites id before checking. Whichever lookup
   * first returns null decides the ID reported in the exception.
   */
  @NonNull
  public static FineDetailBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID for the error below.
    int id;
    missingId: {
      // If both appBar and a later view are absent, only appBar is reported, because the block
      // exits on the first null.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.appBarToolbar;
      Toolbar appBarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appBarToolbar == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      RoundedButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.headerContent;
      CollapsingToolbarLayout headerContent = ViewBindings.findChildViewById(rootView, id);
      if (headerContent == null) {
        break missingId;
      }

      id = R.id.headerIconLayout;
      CardView headerIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerIconLayout == null) {
        break missingId;
      }

      // A Group is found by ID like any other view, so removing it from the layout fails binding
      // just as a missing widget would.
      id = R.id.headerInfoGroup;
      Group headerInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (headerInfoGroup == null) {
        break missingId;
      }

      id = R.id.headerInvoiceGroup;
      Group headerInvoiceGroup = ViewBindings.findChildViewById(rootView, id);
      if (headerInvoiceGroup == null) {
        break missingId;
      }

      id = R.id.ic_car;
      ImageView icCar = ViewBindings.findChildViewById(rootView, id);
      if (icCar == null) {
        break missingId;
      }

      id = R.id.ic_info_fine;
      ImageView icInfoFine = ViewBindings.findChildViewById(rootView, id);
      if (icInfoFine == null) {
        break missingId;
      }

      id = R.id.ic_reason;
      ImageView icReason = ViewBindings.findChildViewById(rootView, id);
      if (icReason == null) {
        break missingId;
      }

      id = R.id.layout_details;
      LinearLayout layoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.parallax;
      CoordinatorLayout parallax = ViewBindings.findChildViewById(rootView, id);
      if (parallax == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_invoice_data;
      RecyclerView recyclerViewInvoiceData = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewInvoiceData == null) {
        break missingId;
      }

      id = R.id.text_car_number;
      TextView textCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (textCarNumber == null) {
        break missingId;
      }

      id = R.id.text_debts_for;
      TextView textDebtsFor = ViewBindings.findChildViewById(rootView, id);
      if (textDebtsFor == null) {
        break missingId;
      }

      id = R.id.text_driver_license;
      TextView textDriverLicense = ViewBindings.findChildViewById(rootView, id);
      if (textDriverLicense == null) {
        break missingId;
      }

      id = R.id.text_fine_number;
      TextView textFineNumber = ViewBindings.findChildViewById(rootView, id);
      if (textFineNumber == null) {
        break missingId;
      }

      id = R.id.text_fine_sum;
      TextView textFineSum = ViewBindings.findChildViewById(rootView, id);
      if (textFineSum == null) {
        break missingId;
      }

      id = R.id.text_invoice_number;
      TextView textInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (textInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.text_invoice_status;
      TextView textInvoiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (textInvoiceStatus == null) {
        break missingId;
      }

      id = R.id.text_note;
      TextView textNote = ViewBindings.findChildViewById(rootView, id);
      if (textNote == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.title_invoice_date;
      TextView titleInvoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (titleInvoiceDate == null) {
        break missingId;
      }

      id = R.id.title_invoice_issued_accounted;
      TextView titleInvoiceIssuedAccounted = ViewBindings.findChildViewById(rootView, id);
      if (titleInvoiceIssuedAccounted == null) {
        break missingId;
      }

      id = R.id.title_invoice_limit_date;
      TextView titleInvoiceLimitDate = ViewBindings.findChildViewById(rootView, id);
      if (titleInvoiceLimitDate == null) {
        break missingId;
      }

      id = R.id.title_invoice_made_accounted;
      TextView titleInvoiceMadeAccounted = ViewBindings.findChildViewById(rootView, id);
      if (titleInvoiceMadeAccounted == null) {
        break missingId;
      }

      id = R.id.title_invoice_vin;
      TextView titleInvoiceVin = ViewBindings.findChildViewById(rootView, id);
      if (titleInvoiceVin == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      PayButtonsView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      // The included layout's root is fetched as a plain View, because its children are resolved
      // by the nested binding rather than here.
      id = R.id.view_empty_layout;
      View viewEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewEmptyLayout == null) {
        break missingId;
      }
      // This runs before the final cast. If EmptyLayoutBinding.bind throws, that exception leaves
      // bind directly, not through the missingId path below.
      EmptyLayoutBinding binding_viewEmptyLayout = EmptyLayoutBinding.bind(viewEmptyLayout);

      // The root is cast to FrameLayout only after every lookup succeeds. A root of another type
      // throws ClassCastException here rather than a missing-view error.
      return new FineDetailBinding((FrameLayout) rootView, appBar, appBarToolbar, btnOk, content,
          footer, headerContent, headerIconLayout, headerInfoGroup, headerInvoiceGroup, icCar,
          icInfoFine, icReason, layoutDetails, nestedScrollView, parallax, recyclerView,
          recyclerViewInvoiceData, textCarNumber, textDebtsFor, textDriverLicense, textFineNumber,
          textFineSum, textInvoiceNumber, textInvoiceStatus, textNote, textViewTitle,
          titleInvoiceDate, titleInvoiceIssuedAccounted, titleInvoiceLimitDate,
          titleInvoiceMadeAccounted, titleInvoiceVin, tvPay, binding_viewEmptyLayout);
    }
    // Example: if every view up to R.id.text_note is found but R.id.text_view_title is not, id
    // holds R.id.text_view_title, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
