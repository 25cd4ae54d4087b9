// Stand-in for the Yandex Mobile Ads SDK, which no registry serves: lets the app's code run; never shows an ad.
package com.yandex.mobile.ads.banner;

import android.content.Context;

/** A banner size in dp. */
public final class BannerAdSize {
    private final int width;
    private final int height;

    private BannerAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static BannerAdSize inlineSize(Context context, int width, int height) {
        return new BannerAdSize(width, height);
    }
}
