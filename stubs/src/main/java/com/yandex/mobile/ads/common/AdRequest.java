// Stand-in for the Yandex Mobile Ads SDK, which no registry serves: lets the app's code run; never shows an ad.
package com.yandex.mobile.ads.common;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** An ad request: only the targeting parameters it carries. */
public final class AdRequest {
    private final Map<String, String> parameters;

    private AdRequest(Map<String, String> parameters) {
        this.parameters = parameters;
    }

    public static final class Builder {
        private Map<String, String> parameters = Collections.emptyMap();

        public Builder setParameters(Map<String, String> parameters) {
            this.parameters = new HashMap<String, String>(parameters);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(parameters);
        }
    }
}
