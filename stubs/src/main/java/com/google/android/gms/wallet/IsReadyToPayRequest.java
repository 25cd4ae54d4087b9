// Stand-in for the Google Pay wallet library, which no registry serves: lets the app's code run; Google Pay is never available.
package com.google.android.gms.wallet;

/** A readiness request, kept as the JSON it was made from. */
public final class IsReadyToPayRequest {
    private final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    public static IsReadyToPayRequest fromJson(String json) {
        return new IsReadyToPayRequest(json);
    }
}
