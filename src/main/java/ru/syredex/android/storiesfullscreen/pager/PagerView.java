/*
 * Declares a view that receives tracked events as a topic with string parameters, and a helper
 * that supplies default parameters.
 */
package ru.syredex.android.storiesfullscreen.pager;

import java.util.Map;

import kotlin.collections.MapsKt;

public interface PagerView {

    void trackEvent(String topic, Map<String, String> params);

    abstract class PagerViewDefaults {
        public static void trackEventWithDefaults(
                PagerView view, String topic, Map<String, String> params, int mask, Object handler) {
            if (handler != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: trackEvent");
            // Mask bit 2 stands for params, so mask 2 sends an empty map instead of the value
            // passed in.
            if ((mask & 2) != 0) params = MapsKt.emptyMap();

            view.trackEvent(topic, params);
        }
    }
}
