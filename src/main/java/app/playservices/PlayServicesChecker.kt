/*
 * Availability holds only when the Play services check returns SUCCESS, so resolvable errors also
 * count as unavailable.
 */
package app.playservices

import android.content.Context

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

class PlayServicesChecker(private val context: Context) : Availability {
  override fun isAvailable(): Boolean {
    val api = GoogleApiAvailability.getInstance()
    return api.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
  }
}
