/*
 * Resolves the sixteen required child views of the detail_screen_2 layout into typed final fields:
 * a toolbar, three text views, an image view, seven LinearLayouts, a FrameLayout, a RatingBar and
 * two plain Views. inflate feeds its result to bind, and bind may also be called on a root
 * inflated elsewhere. bind walks the ids in the same order as the fields are declared, stops at
 * the first id it cannot find and throws NullPointerException with that id's resource name. The
 * private constructor is reached only when all sixteen lookups succeed, so every field of a built
 * instance is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import ru.syredex.android.R;

/**
 * Holds the views of R.layout.detail_screen_2; bind stops at the first missing id.
 */
public final class DetailScreenBinding2 implements ViewBinding {

    /**
     * The bound root, returned by getRoot; it is cast to LinearLayout only after all child lookups
     * have passed.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView ivDocumentsBadge;

    /**
     * secondItem through sixthItem are LinearLayouts; the cast on assignment in bind throws
     * ClassCastException if the layout gives any of those ids to a view of another class.
     */
    @NonNull
    public final LinearLayout secondItem;

    @NonNull
    public final LinearLayout thirdItem;

    @NonNull
    public final LinearLayout fourthItem;

    @NonNull
    public final LinearLayout fifthItem;

    @NonNull
    public final LinearLayout sixthItem;

    /**
     * tvSupportFaq and tvSupport are both TextViews and are looked up one after the other,
     * tv_support_faq first.
     */
    @NonNull
    public final TextView tvSupportFaq;

    @NonNull
    public final TextView tvSupport;

    /**
     * A FrameLayout, unlike the LinearLayout item fields; bind's typed lookup depends on this
     * declared class matching the layout.
     */
    @NonNull
    public final FrameLayout fllMeldetroProfile;

    /**
     * Typed as plain View, so bind accepts any view class under meldetro_profile_divider and only
     * checks that the id exists.
     */
    @NonNull
    public final View meldetroProfileDivider;

    @NonNull
    public final LinearLayout llAppRate;

    /**
     * Looked up after ll_app_rate, so a layout missing both reports ll_app_rate.
     */
    @NonNull
    public final RatingBar ratingBar;

    /**
     * Like meldetroProfileDivider, only the existence of rating_bar_shadow is checked, not its
     * class.
     */
    @NonNull
    public final View ratingBarShadow;

    /**
     * Resolved last, so a missing footer_container is reported only when every other id has been
     * found.
     */
    @NonNull
    public final LinearLayout footerContainer;

    /**
     * Private and called only from bind, with each argument already checked for null; its
     * parameters follow the same order as the lookups in bind.
     */
    private DetailScreenBinding2(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView titleText, @NonNull ImageView ivDocumentsBadge, @NonNull LinearLayout secondItem, @NonNull LinearLayout thirdItem, @NonNull LinearLayout fourthItem, @NonNull LinearLayout fifthItem, @NonNull LinearLayout sixthItem, @NonNull TextView tvSupportFaq, @NonNull TextView tvSupport, @NonNull FrameLayout fllMeldetroProfile, @NonNull View meldetroProfileDivider, @NonNull LinearLayout llAppRate, @NonNull RatingBar ratingBar, @NonNull View ratingBarShadow, @NonNull LinearLayout footerContainer) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.ivDocumentsBadge = ivDocumentsBadge;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.fifthItem = fifthItem;
        this.sixthItem = sixthItem;
        this.tvSupportFaq = tvSupportFaq;
        this.tvSupport = tvSupport;
        this.fllMeldetroProfile = fllMeldetroProfile;
        this.meldetroProfileDivider = meldetroProfileDivider;
        this.llAppRate = llAppRate;
        this.ratingBar = ratingBar;
        this.ratingBarShadow = ratingBarShadow;
        this.footerContainer = footerContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailScreenBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params because attachToRoot is false; attaching is done
        // by addView, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.detail_screen_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailScreenBinding2 bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so a break leaves it naming the failed one. E.g. if
        // tv_support_faq is absent, the eight lookups before it succeed, id becomes
        // R.id.tv_support_faq, the null check breaks, and the remaining seven ids are never looked
        // up.
        missingId: {
            id = R.id.toolbar;
            // findChildViewById searches below the root for the id and returns null if none
            // matches; the result is cast to the declared type on assignment.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.iv_documents_badge;
            ImageView ivDocumentsBadge = ViewBindings.findChildViewById(rootView, id);
            if (ivDocumentsBadge == null) {
                break missingId;
            }
            id = R.id.second_item;
            LinearLayout secondItem = ViewBindings.findChildViewById(rootView, id);
            if (secondItem == null) {
                break missingId;
            }
            id = R.id.third_item;
            LinearLayout thirdItem = ViewBindings.findChildViewById(rootView, id);
            if (thirdItem == null) {
                break missingId;
            }
            id = R.id.fourth_item;
            LinearLayout fourthItem = ViewBindings.findChildViewById(rootView, id);
            if (fourthItem == null) {
                break missingId;
            }
            id = R.id.fifth_item;
            LinearLayout fifthItem = ViewBindings.findChildViewById(rootView, id);
            if (fifthItem == null) {
                break missingId;
            }
            id = R.id.sixth_item;
            LinearLayout sixthItem = ViewBindings.findChildViewById(rootView, id);
            if (sixthItem == null) {
                break missingId;
            }
            id = R.id.tv_support_faq;
            TextView tvSupportFaq = ViewBindings.findChildViewById(rootView, id);
            if (tvSupportFaq == null) {
                break missingId;
            }
            id = R.id.tv_support;
            TextView tvSupport = ViewBindings.findChildViewById(rootView, id);
            if (tvSupport == null) {
                break missingId;
            }
            id = R.id.fll_meldetro_profile;
            FrameLayout fllMeldetroProfile = ViewBindings.findChildViewById(rootView, id);
            if (fllMeldetroProfile == null) {
                break missingId;
            }
            id = R.id.meldetro_profile_divider;
            // Plain View lookup: any view with this id satisfies it, whatever its class.
            View meldetroProfileDivider = ViewBindings.findChildViewById(rootView, id);
            if (meldetroProfileDivider == null) {
                break missingId;
            }
            id = R.id.ll_app_rate;
            LinearLayout llAppRate = ViewBindings.findChildViewById(rootView, id);
            if (llAppRate == null) {
                break missingId;
            }
            id = R.id.rating_bar;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }
            id = R.id.rating_bar_shadow;
            // Plain View lookup like the divider above; only a null result breaks out.
            View ratingBarShadow = ViewBindings.findChildViewById(rootView, id);
            if (ratingBarShadow == null) {
                break missingId;
            }
            id = R.id.footer_container;
            LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
            if (footerContainer == null) {
                break missingId;
            }
            // The cast to LinearLayout happens only here, so a root of another class passes every
            // lookup first and then fails with ClassCastException.
            return new DetailScreenBinding2((LinearLayout) rootView, toolbar, titleText, ivDocumentsBadge, secondItem, thirdItem, fourthItem, fifthItem, sixthItem, tvSupportFaq, tvSupport, fllMeldetroProfile, meldetroProfileDivider, llAppRate, ratingBar, ratingBarShadow, footerContainer);
        }
        // getResourceName yields the package:id/name form of the id that was not found, which is
        // appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
