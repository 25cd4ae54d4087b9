/*
 * Wraps the ad_banner layout. inflate builds it, and bind finds its single banner_ad child, typed
 * as the ads library's BannerAdView. bind returns the child together with the root cast to
 * FrameLayout. A missing banner_ad ends in a NullPointerException that names that id.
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
import com.yandex.mobile.ads.banner.BannerAdView;
import ru.syredex.android.R;

/**
 * Holds the views of R.layout.ad_banner; bind stops at the first missing id.
 */
public final class AdBannerBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final BannerAdView bannerAd;

    private AdBannerBinding(@NonNull FrameLayout rootView, @NonNull BannerAdView bannerAd) {
        this.rootView = rootView;
        this.bannerAd = bannerAd;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attaching, so attachToParent is false and the null parent
        // is never touched.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ad_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdBannerBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this labeled block with break skips the return. Control then reaches the throw
        // with id still set to the lookup that failed.
        missingId: {
            id = R.id.banner_ad;
            BannerAdView bannerAd = ViewBindings.findChildViewById(rootView, id);
            if (bannerAd == null) {
                break missingId;
            }
            // bind accepts any View, so a root that is not a FrameLayout only shows up here as a
            // ClassCastException.
            return new AdBannerBinding((FrameLayout) rootView, bannerAd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
