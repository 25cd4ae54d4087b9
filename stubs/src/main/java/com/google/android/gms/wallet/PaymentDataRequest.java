// Stand-in for the Google Pay wallet library, which no registry serves: lets the app's code run; Google Pay is never available.
package com.google.android.gms.wallet;

/** A payment request, kept as the JSON it was made from. */
public final class PaymentDataRequest {
    private final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest(json);
    }
}
