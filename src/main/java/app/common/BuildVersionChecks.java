/*
 * Compares the device's API level with fixed thresholds.
 */
package app.common;

import android.os.Build;

/**
 * Checks of {@link android.os.Build.VERSION#SDK_INT Build.VERSION.SDK_INT}.
 */
public final class BuildVersionChecks {

  public final boolean isAndroid7OrLater() {
    // True from N_MR1 (API 25) upward, so an API 24 device gets false.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;
  }

  public final boolean isAndroid10OrLater() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
  }
}
