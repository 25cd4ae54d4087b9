// Stand-in for the Yandex Mobile Ads SDK, which no registry serves: lets the app's code run; never shows an ad.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.yandex.mobile.ads.common.AdRequest;

/** A plain, empty FrameLayout: keeps the size and unit id; a load finds no ad and shows nothing. */
public class BannerAdView extends FrameLayout {
    private BannerAdSize adSize;
    private String adUnitId;

    public BannerAdView(Context context) {
        super(context);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(BannerAdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // No ad network: there is never an ad, and no listener to tell.
    }
}
