/*
 * Binds an inflated fragment_tax_details tree to typed fields: the app bar and toolbar, the detail
 * text views, two constraint groups, two lists, the payment-description block and the pay
 * controls. inflate builds the tree and calls bind. bind resolves each id in a fixed order through
 * the private find helper and passes the results to the private constructor. Because find throws
 * as soon as an id is absent, a binding is only built with all views present. The view under
 * R.id.includedBinding is exposed only through includedBinding, a ViewBinding whose root is that
 * FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import ru.syredex.android.R;
import ru.syredex.android.common.ui.widget.PayButtonsView;

/**
 * Binding of fragment_tax_details, the tax details screen; only the views that TaxDetailsFragment
 * reads are looked up. includedBinding wraps the block that fades in and out below the details.
 */
public final class TaxDetailsBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView under a public name, so getRoot and coordinatorLayout return one
   * CoordinatorLayout.
   */
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Typed only as ViewBinding, so callers reach the included FrameLayout through getRoot rather
   * than through named child fields.
   */
  public final ViewBinding includedBinding;

  public final AppBarLayout appBarLayout;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final Toolbar toolbar;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView detailOneView;

  public final TextView tvIncorrect;

  public final TextView detailSixView;

  public final ImageView iconThree;

  public final TextView detailTwoView;

  public final TextView detailThreeView;

  public final TextView detailFourView;

  public final TextView tvUnitedIncorrect;

  public final Group grDefaultTax;

  public final Group grUnitedTax;

  public final RecyclerView rvStatuses;

  public final CardView cvPaidByService;

  public final ImageView ivArrow;

  public final TextView tvPaidByServiceText;

  public final LinearLayout llPaymentDescription;

  public final TextView tvPaymentDescriptionStatus;

  public final TextView tvPaymentDescriptionTitle;

  public final TextView tvPaymentDescriptionText;

  public final RecyclerView rvDetails;

  public final Button continueButton;

  public final PayButtonsView viewPayButtons;

  private TaxDetailsBinding(CoordinatorLayout rootView, FrameLayout included,
      AppBarLayout appBarLayout,
      CollapsingToolbarLayout collapsingToolbar,
      Toolbar toolbar,
      TextView titleView,
      TextView subtitleView,
      TextView detailOneView,
      TextView tvIncorrect,
      TextView detailSixView,
      ImageView iconThree,
      TextView detailTwoView,
      TextView detailThreeView,
      TextView detailFourView,
      TextView tvUnitedIncorrect,
      Group grDefaultTax,
      Group grUnitedTax,
      RecyclerView rvStatuses,
      CardView cvPaidByService,
      ImageView ivArrow,
      TextView tvPaidByServiceText,
      LinearLayout llPaymentDescription,
      TextView tvPaymentDescriptionStatus,
      TextView tvPaymentDescriptionTitle,
      TextView tvPaymentDescriptionText,
      RecyclerView rvDetails,
      Button continueButton,
      PayButtonsView viewPayButtons) {
    this.rootView = rootView;
    this.coordinatorLayout = rootView;
    // ViewBinding's single abstract method is getRoot, so this lambda implements it. Every call
    // returns the FrameLayout found under R.id.includedBinding.
    this.includedBinding = () -> included;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.toolbar = toolbar;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailOneView = detailOneView;
    this.tvIncorrect = tvIncorrect;
    this.detailSixView = detailSixView;
    this.iconThree = iconThree;
    this.detailTwoView = detailTwoView;
    this.detailThreeView = detailThreeView;
    this.detailFourView = detailFourView;
    this.tvUnitedIncorrect = tvUnitedIncorrect;
    this.grDefaultTax = grDefaultTax;
    this.grUnitedTax = grUnitedTax;
    this.rvStatuses = rvStatuses;
    this.cvPaidByService = cvPaidByService;
    this.ivArrow = ivArrow;
    this.tvPaidByServiceText = tvPaidByServiceText;
    this.llPaymentDescription = llPaymentDescription;
    this.tvPaymentDescriptionStatus = tvPaymentDescriptionStatus;
    this.tvPaymentDescriptionTitle = tvPaymentDescriptionTitle;
    this.tvPaymentDescriptionText = tvPaymentDescriptionText;
    this.rvDetails = rvDetails;
    this.continueButton = continueButton;
    this.viewPayButtons = viewPayButtons;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static TaxDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root's layout params come from parent when one is given. With attachToParent true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_tax_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first view the layout lacks. */
  public static TaxDetailsBinding bind(View rootView) {
    // Lookups run top to bottom, so when several ids are absent the exception names the earliest
    // one here. For example, with both toolbar and rvDetails missing, only toolbar is reported.
    FrameLayout included = find(rootView, R.id.includedBinding);
    AppBarLayout appBarLayout = find(rootView, R.id.appBarLayout);
    CollapsingToolbarLayout collapsingToolbar = find(rootView, R.id.collapsingToolbar);
    Toolbar toolbar = find(rootView, R.id.toolbar);
    TextView titleView = find(rootView, R.id.titleView);
    TextView subtitleView = find(rootView, R.id.subtitleView);
    TextView detailOneView = find(rootView, R.id.detailOneView);
    TextView tvIncorrect = find(rootView, R.id.tvIncorrect);
    TextView detailSixView = find(rootView, R.id.detailSixView);
    ImageView iconThree = find(rootView, R.id.iconThree);
    TextView detailTwoView = find(rootView, R.id.detailTwoView);
    TextView detailThreeView = find(rootView, R.id.detailThreeView);
    TextView detailFourView = find(rootView, R.id.detailFourView);
    TextView tvUnitedIncorrect = find(rootView, R.id.tvUnitedIncorrect);
    Group grDefaultTax = find(rootView, R.id.grDefaultTax);
    Group grUnitedTax = find(rootView, R.id.grUnitedTax);
    RecyclerView rvStatuses = find(rootView, R.id.rvStatuses);
    CardView cvPaidByService = find(rootView, R.id.cvPaidByService);
    ImageView ivArrow = find(rootView, R.id.ivArrow);
    TextView tvPaidByServiceText = find(rootView, R.id.tvPaidByServiceText);
    LinearLayout llPaymentDescription = find(rootView, R.id.llPaymentDescription);
    TextView tvPaymentDescriptionStatus = find(rootView, R.id.tvPaymentDescriptionStatus);
    TextView tvPaymentDescriptionTitle = find(rootView, R.id.tvPaymentDescriptionTitle);
    TextView tvPaymentDescriptionText = find(rootView, R.id.tvPaymentDescriptionText);
    RecyclerView rvDetails = find(rootView, R.id.rvDetails);
    Button continueButton = find(rootView, R.id.continueButton);
    PayButtonsView viewPayButtons = find(rootView, R.id.viewPayButtons);
    // The cast requires the inflated root itself to be a CoordinatorLayout. Another root type
    // throws ClassCastException here, after every lookup has already succeeded.
    return new TaxDetailsBinding((CoordinatorLayout) rootView, included,
        appBarLayout, collapsingToolbar, toolbar, titleView, subtitleView, detailOneView, tvIncorrect, detailSixView, iconThree, detailTwoView, detailThreeView, detailFourView, tvUnitedIncorrect, grDefaultTax, grUnitedTax, rvStatuses, cvPaidByService, ivArrow, tvPaidByServiceText, llPaymentDescription, tvPaymentDescriptionStatus, tvPaymentDescriptionTitle, tvPaymentDescriptionText, rvDetails, continueButton, viewPayButtons);
  }

  /**
   * T is inferred from the variable the result is assigned to and is not checked here. A view of
   * another class with the right id therefore fails with ClassCastException at that assignment in
   * bind, not with this message.
   */
  private static <T extends View> T find(View rootView, int id) {
    // ViewBindings.findChildViewById searches only the descendants of rootView, so an id placed on
    // the root itself is not found.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // getResourceName gives the full package:type/entry name, so the message carries the package
      // prefix and the id/ entry, not the bare integer.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
