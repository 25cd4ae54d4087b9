// Stand-in for the Yandex Mobile Ads SDK, which no registry serves: lets the app's code run; never shows an ad.
package com.yandex.mobile.ads.common;

import android.content.Context;

/** Nothing to set up, so initialisation completes at once. */
public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, InitializationListener listener) {
        if (listener != null) {
            listener.onInitializationCompleted();
        }
    }
}
