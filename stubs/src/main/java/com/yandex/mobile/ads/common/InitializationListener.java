// Stand-in for the Yandex Mobile Ads SDK, which no registry serves: lets the app's code run; never shows an ad.
package com.yandex.mobile.ads.common;

public interface InitializationListener {
    void onInitializationCompleted();
}
