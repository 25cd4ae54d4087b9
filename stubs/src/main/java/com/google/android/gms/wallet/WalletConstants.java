// Stand-in for the Google Pay wallet library, which no registry serves: lets the app's code run; Google Pay is never available.
package com.google.android.gms.wallet;

public final class WalletConstants {
    public static final int ENVIRONMENT_PRODUCTION = 1;

    private WalletConstants() {
    }
}
