/*
 * Builds the Play services error dialog only when the user can fix the problem. It returns null
 * when services are available or the error cannot be resolved by the user.
 */
package app.playservices

import android.app.Activity
import android.app.Dialog

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

object ErrorDialogHelper {
  fun errorDialog(activity: Activity, play: Int = 0): Dialog? {
    val api = GoogleApiAvailability.getInstance()
    val playServiceErrorCode: Int = api.isGooglePlayServicesAvailable(activity)
    return when {
      playServiceErrorCode == ConnectionResult.SUCCESS -> null
      // The play argument is passed through as the dialog's request code and defaults to 0.
      api.isUserResolvableError(playServiceErrorCode) -> api.getErrorDialog(activity, playServiceErrorCode, play)
      else -> null
    }
  }
}
