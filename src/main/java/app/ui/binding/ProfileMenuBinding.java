/*
 * Binds a profile menu screen with a LinearLayout root. It holds an avatar ImageView, a nested
 * LinearTextBinding2, six ForegroundLinearLayout rows, a ScrollView, a Toolbar and two TextViews.
 * inflate creates the tree from a layout resource and calls bind, and bind can also wrap a view
 * that is already inflated. bind checks twelve children by id in order. It either returns an
 * instance built from them or throws a NullPointerException naming the first absent child.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.commit451.foregroundviews.ForegroundLinearLayout;

public final class ProfileMenuBinding implements ViewBinding {
    /**
     * The bound root cast to LinearLayout; getRoot returns it.
     */
    private final LinearLayout rootLayout;

    /**
     * Same object as rootLayout, since bind passes rootView for both.
     */
    public final LinearLayout containerLayout;

    public final ImageView avatarImage;

    /**
     * Built by LinearTextBinding2.bind from the child with id 2131362693.
     */
    public final LinearTextBinding2 headerBinding;

    /**
     * The six rows share one type and differ only by id: 2131362713, 2131362728, 2131362730,
     * 2131362745, 2131362746 and 2131362747. Swapping two ids in bind therefore swaps which row
     * each field points to, and no cast catches it.
     */
    public final ForegroundLinearLayout menuItemOne;

    public final ForegroundLinearLayout menuItemTwo;

    public final ForegroundLinearLayout menuItemThree;

    public final ForegroundLinearLayout menuItemFour;

    public final ForegroundLinearLayout menuItemFive;

    public final ForegroundLinearLayout menuItemSix;

    public final ScrollView contentScroll;

    public final Toolbar toolbar;

    public final TextView titleText;

    public final TextView subtitleText;

    private ProfileMenuBinding(LinearLayout rootLayout, LinearLayout containerLayout,
            ImageView avatarImage, LinearTextBinding2 headerBinding, ForegroundLinearLayout menuItemOne,
            ForegroundLinearLayout menuItemTwo, ForegroundLinearLayout menuItemThree,
            ForegroundLinearLayout menuItemFour, ForegroundLinearLayout menuItemFive,
            ForegroundLinearLayout menuItemSix, ScrollView contentScroll, Toolbar toolbar, TextView titleText,
            TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.avatarImage = avatarImage;
        this.headerBinding = headerBinding;
        this.menuItemOne = menuItemOne;
        this.menuItemTwo = menuItemTwo;
        this.menuItemThree = menuItemThree;
        this.menuItemFour = menuItemFour;
        this.menuItemFive = menuItemFive;
        this.menuItemSix = menuItemSix;
        this.contentScroll = contentScroll;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static ProfileMenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent only provides layout params during inflation. When attachToParent is true, parent
        // must be non-null because addView is called on it.
        View root = inflater.inflate(2131558593, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileMenuBinding bind(View rootView) {
        // Leaves the block with the id of the first required child that is missing.
        int id;
        // id is set before every search, so after a break it names the failed child. With the
        // avatar and header present but 2131362713 absent, the message names the resource for
        // 2131362713.
        missingId: {
            // This cast runs before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException before the missing-id check can report anything.
            LinearLayout containerLayout = (LinearLayout) rootView;

            id = 2131362657;
            ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = 2131362693;
            View headerBinding = ViewBindings.findChildViewById(rootView, id);
            if (headerBinding == null) {
                break missingId;
            }
            // The nested bind runs before the six rows are checked. If it throws, that exception
            // leaves bind unchanged, and the rows are never searched.
            LinearTextBinding2 headerBinding1 = LinearTextBinding2.bind(headerBinding);

            id = 2131362713;
            ForegroundLinearLayout menuItemOne = (ForegroundLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (menuItemOne == null) {
                break missingId;
            }

            id = 2131362728;
            ForegroundLinearLayout menuItemTwo = (ForegroundLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (menuItemTwo == null) {
                break missingId;
            }

            id = 2131362730;
            ForegroundLinearLayout menuItemThree = (ForegroundLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (menuItemThree == null) {
                break missingId;
            }

            id = 2131362745;
            ForegroundLinearLayout menuItemFour = (ForegroundLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (menuItemFour == null) {
                break missingId;
            }

            id = 2131362746;
            ForegroundLinearLayout menuItemFive = (ForegroundLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (menuItemFive == null) {
                break missingId;
            }

            id = 2131362747;
            ForegroundLinearLayout menuItemSix = (ForegroundLinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (menuItemSix == null) {
                break missingId;
            }

            id = 2131363096;
            ScrollView contentScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (contentScroll == null) {
                break missingId;
            }

            id = 2131363191;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // titleText and subtitleText are both TextViews, so the casts cannot catch their ids
            // being mixed up; only the id values decide which view each field gets.
            id = 2131363261;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363538;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The root is cast a second time here. Both casts act on the same object, so a root
            // that passed the first cast also passes this one.
            return new ProfileMenuBinding((LinearLayout) rootView, containerLayout, avatarImage,
                    headerBinding1, menuItemOne, menuItemTwo, menuItemThree, menuItemFour, menuItemFive, menuItemSix,
                    contentScroll, toolbar, titleText, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
