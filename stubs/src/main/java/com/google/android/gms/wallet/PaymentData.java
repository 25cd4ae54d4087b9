// Stand-in for the Google Pay wallet library, which no registry serves: lets the app's code run; Google Pay is never available.
package com.google.android.gms.wallet;

import android.content.Intent;

/**
 * The result of a Google Pay payment, as JSON; B() is the name the app's code calls to read it.
 * No payment is ever made, so no result intent carries one.
 */
public final class PaymentData {
    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    /** Always null: there is never payment data. */
    public static PaymentData getFromIntent(Intent intent) {
        return null;
    }

    public String B() {
        return json;
    }
}
