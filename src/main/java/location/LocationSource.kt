/*
 * Supplies live location fixes and location status from the fused location client and GNSS status
 * callbacks. One replayed stream starts updates for its first subscriber, stops them when the last
 * one leaves, and writes each fix to DiskStorage. startUpdates pushes a status built from
 * permission and GPS state, and GNSS start and stop events push later statuses. getLocationUpdates
 * can emit the stored location, flagged false, before live fixes flagged true.
 */
package location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.GnssStatus
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.common.hasFineLocationPermission
import app.common.hasLocationPermission
import app.common.logMessage
import app.location2.LocationDataWrapper
import io.reactivex.subjects.PublishSubject
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.Priority
import java.util.concurrent.TimeUnit
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import geo.GeoLocationProvider
import ru.syredex.android.common.entities.location.LocationData
import ru.syredex.android.common.entities.location.LocationStatus
import com.google.android.gms.location.LocationServices
import androidx.core.content.ContextCompat

@SuppressLint("MissingPermission")
class LocationSource(private val context: Context, private val diskStorage: DiskStorage) : GeoLocationProvider {

    private val looper by lazy { Looper.getMainLooper() }
    private val handler by lazy { Handler(looper) }
    private val locationManager by lazy { context.getSystemService(Context.LOCATION_SERVICE) as LocationManager }
    private val fusedClient by lazy { LocationServices.getFusedLocationProviderClient(context) }

    private val locationSubject = PublishSubject.create<LocationDataWrapper>()
    private val statusSubject = PublishSubject.create<LocationStatus>()

    /**
     * Because of refCount, startUpdates runs once when the first subscriber connects and
     * stopUpdates when the last disposes. replay(1) gives later subscribers the latest fix at
     * once.
     */
    private val updatesLocationFlowable = locationSubject
        .doOnNext { diskStorage.location = it.location }
        .doOnSubscribe { startUpdates() }
        .doOnDispose { stopUpdates() }
        .replay(1)
        .refCount()

    private val locationCallback by lazy {
        object : LocationCallback() {

            /**
             * Only the newest fix of each batch is emitted.
             */
            override fun onLocationResult(locationResult: LocationResult) {
                locationResult.lastLocation?.let {
                    locationSubject.onNext(LocationDataWrapper(LocationData(it.latitude, it.longitude, it.time), true))
                }
            }
        }
    }

    private val gnssCallback by lazy {
        object : GnssStatus.Callback() {

            override fun onStarted() {
                logMessage(Log.DEBUG, "GnssStatus onStarted")
                statusSubject.onNext(LocationStatus.ENABLED_FINE)
            }

            override fun onStopped() {
                logMessage(Log.DEBUG, "GnssStatus onStopped")
                statusSubject.onNext(LocationStatus.ENABLED_AND_GPS_OFF)
            }
        }
    }

    private fun createRequest(highAccuracy: Boolean): LocationRequest {
        val accuracy = if (highAccuracy) Priority.PRIORITY_HIGH_ACCURACY else Priority.PRIORITY_BALANCED_POWER_ACCURACY
        // With GPS on, updates are requested at high accuracy every 3000 ms, otherwise at balanced
        // power every 10000 ms.
        val interval = if (highAccuracy) TimeUnit.SECONDS.toMillis(3) else TimeUnit.SECONDS.toMillis(10)

        return LocationRequest.Builder(accuracy, interval).build()
    }

    private fun supportsGnssStatus(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
    }

    private fun startUpdates() {
        var res = hasLocationPermission(context)

        val gpsEnabled = isGpsEnabled()

        try {
            if (res) {
                // Removing the callback first means a repeated start leaves it under just the new
                // request.
                fusedClient.removeLocationUpdates(locationCallback)
                fusedClient.requestLocationUpdates(createRequest(gpsEnabled), locationCallback, looper)
            }
        } catch (_: SecurityException) {
            res = false
        }

        // With permission, GPS on and only coarse access, the result is ENABLED_ONLY_COARSE. A
        // SecurityException from the request gives NO_PERMISSION.
        val status = if (res) {
            if (gpsEnabled) {
                if (hasFineLocationPermission(context)) {
                    LocationStatus.ENABLED_FINE
                } else {
                    LocationStatus.ENABLED_ONLY_COARSE
                }
            } else {
                LocationStatus.ENABLED_AND_GPS_OFF
            }
        } else {
            LocationStatus.NO_PERMISSION
        }

        statusSubject.onNext(status)

        // The GNSS callback is registered only on API 24 and above with fine permission, so only
        // then do onStarted and onStopped statuses arrive.
        if (supportsGnssStatus()) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationManager.registerGnssStatusCallback(gnssCallback, handler)
            }
        }
    }

    private fun stopUpdates() {
        fusedClient.removeLocationUpdates(locationCallback)

        if (supportsGnssStatus()) {
            locationManager.unregisterGnssStatusCallback(gnssCallback)
        }
    }

    override fun observeStatus(): Flowable<LocationStatus> {
        // statusSubject does not replay, so a subscriber sees only statuses pushed after it
        // subscribes. LATEST keeps the newest under backpressure.
        return statusSubject.hide().toFlowable(BackpressureStrategy.LATEST)
    }

    override fun isPermissionGranted(): Boolean = hasLocationPermission(context)

    override fun isGpsEnabled(): Boolean {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    override fun getLocationUpdates(useLastLocation: Boolean): Flowable<LocationDataWrapper> {
        val lastLocation = if (useLastLocation) {
            diskStorage.location
        } else {
            null
        }

        val lastLocationFlowable = if (lastLocation != null) {
            Observable.just(LocationDataWrapper(lastLocation, false))
        } else {
            Observable.empty()
        }

        // concat subscribes to live updates only after the stored value is emitted. When
        // useLastLocation is false or nothing is stored, only live fixes follow.
        return Flowable.concat(
            lastLocationFlowable.toFlowable(BackpressureStrategy.LATEST),
            updatesLocationFlowable.toFlowable(BackpressureStrategy.LATEST)
        )
    }
}
