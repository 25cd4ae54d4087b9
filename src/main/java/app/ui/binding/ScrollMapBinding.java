/*
 * Gathers typed references for a scrolling detail layout whose root is a NestedScrollView. It
 * covers a card, two guidelines, four images, a MapView, fourteen text views and three dividers,
 * plus a further group of text and image views looked up through R.id constants. inflate builds
 * the tree from a fixed layout resource and passes it to bind, which resolves each child in a
 * fixed order and throws with the resource name of the first one missing. An instance exists only
 * after all thirty lookups succeed.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.yandex.mapkit.mapview.MapView;

public final class ScrollMapBinding implements ViewBinding {
  /**
   * Backs getRoot. bind stores rootView both here and in scrollView, so the two always refer to
   * the same view.
   */
  private final NestedScrollView rootScrollView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final ImageView imageFourth;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView websiteText;

  @NonNull
  public final TextView hoursText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView reviewText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView typeText;

  /**
   * The three dividers are typed as plain View, so a view of any class under their ids is accepted
   * without a cast.
   */
  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final TextView tvRefund;

  @NonNull
  public final TextView tvReceipt;

  @NonNull
  public final ImageView ivReceipt;

  @NonNull
  public final ImageView ivSupport;

  @NonNull
  public final ImageView ivOffer;

  /**
   * Thirty-two parameters, assigned field by field. The order must match the call in bind; many
   * share TextView or ImageView, so a swapped pair compiles and silently binds the wrong views.
   */
  private ScrollMapBinding(@NonNull NestedScrollView rootScrollView, @NonNull CardView cardView,
      @NonNull Guideline topGuideline, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull ImageView imageThird,
      @NonNull ImageView imageFourth, @NonNull MapView mapView, @NonNull Guideline bottomGuideline,
      @NonNull NestedScrollView scrollView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView priceText, @NonNull TextView addressText,
      @NonNull TextView phoneText, @NonNull TextView emailText, @NonNull TextView websiteText,
      @NonNull TextView hoursText, @NonNull TextView ratingText, @NonNull TextView reviewText,
      @NonNull TextView distanceText, @NonNull TextView dateText, @NonNull TextView statusText,
      @NonNull TextView typeText, @NonNull View dividerOne, @NonNull View dividerTwo,
      @NonNull View dividerThree, @NonNull TextView tvRefund, @NonNull TextView tvReceipt,
      @NonNull ImageView ivReceipt, @NonNull ImageView ivSupport, @NonNull ImageView ivOffer) {
    this.rootScrollView = rootScrollView;
    this.cardView = cardView;
    this.topGuideline = topGuideline;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.imageFourth = imageFourth;
    this.mapView = mapView;
    this.bottomGuideline = bottomGuideline;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.addressText = addressText;
    this.phoneText = phoneText;
    this.emailText = emailText;
    this.websiteText = websiteText;
    this.hoursText = hoursText;
    this.ratingText = ratingText;
    this.reviewText = reviewText;
    this.distanceText = distanceText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.typeText = typeText;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.tvRefund = tvRefund;
    this.tvReceipt = tvReceipt;
    this.ivReceipt = ivReceipt;
    this.ivSupport = ivSupport;
    this.ivOffer = ivOffer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static ScrollMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. addView follows when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(2131558508, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollMapBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported
    int id;
    // Lookups run in the order written, and only the first absent view is reported. For example,
    // with both the map view and the refund text missing, the message names the map view's id.
    missingId: {
      id = 2131362173;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131362248;
      // Guidelines are required like any other child here, so a layout lacking this id fails
      // binding.
      Guideline topGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = 2131362490;
      ImageView imageFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = 2131362584;
      ImageView imageSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = 2131362606;
      ImageView imageThird = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = 2131362637;
      ImageView imageFourth = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFourth == null) {
        break missingId;
      }

      id = 2131362768;
      // A view under this id that is not a MapView throws ClassCastException here, instead of the
      // missing-view exception.
      MapView mapView = (MapView) ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = 2131363079;
      Guideline bottomGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      // Taken by casting rootView rather than by lookup, because findChildViewById searches only
      // below rootView. A root of another class fails here, after the first eight lookups have
      // succeeded.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = 2131363221;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363246;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363273;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131363330;
      TextView addressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = 2131363333;
      TextView phoneText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = 2131363367;
      TextView emailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = 2131363369;
      TextView websiteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (websiteText == null) {
        break missingId;
      }

      id = 2131363400;
      TextView hoursText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hoursText == null) {
        break missingId;
      }

      id = 2131363447;
      TextView ratingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = 2131363448;
      TextView reviewText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      id = 2131363457;
      TextView distanceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = 2131363459;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131363503;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131363507;
      TextView typeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = 2131363599;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = 2131363606;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = 2131363615;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      // From here on the ids come from R.id constants instead of numeric literals; they are
      // resolved and reported the same way.
      id = R.id.tvRefund;
      // No cast is written because findChildViewById is generic. The result type is inferred from
      // the TextView variable and checked on assignment.
      TextView tvRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvRefund == null) {
        break missingId;
      }

      id = R.id.tvReceipt;
      TextView tvReceipt = ViewBindings.findChildViewById(rootView, id);
      if (tvReceipt == null) {
        break missingId;
      }

      id = R.id.ivReceipt;
      // Same inference as above, this time to ImageView. If the view under R.id.ivReceipt is not
      // an ImageView, the implicit cast throws ClassCastException.
      ImageView ivReceipt = ViewBindings.findChildViewById(rootView, id);
      if (ivReceipt == null) {
        break missingId;
      }

      id = R.id.ivSupport;
      ImageView ivSupport = ViewBindings.findChildViewById(rootView, id);
      if (ivSupport == null) {
        break missingId;
      }

      id = R.id.ivOffer;
      ImageView ivOffer = ViewBindings.findChildViewById(rootView, id);
      if (ivOffer == null) {
        break missingId;
      }

      // Reached only when every one of the thirty lookups returned non-null, so every field of the
      // new binding is non-null.
      return new ScrollMapBinding((NestedScrollView) rootView, cardView, topGuideline, imageFirst,
          imageSecond, imageThird, imageFourth, mapView, bottomGuideline, scrollView, titleText,
          subtitleText, priceText, addressText, phoneText, emailText, websiteText, hoursText,
          ratingText, reviewText, distanceText, dateText, statusText, typeText, dividerOne,
          dividerTwo, dividerThree, tvRefund, tvReceipt, ivReceipt, ivSupport, ivOffer);
    }
    // getResourceName yields the package:type/entry form of the id for the message, for R.id
    // constants as for literal ids.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, so callers that want to handle missing views must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
