/*
 * Tracks device connectivity through ConnectivityManager and exposes it both as one-off checks and
 * as a stream of Boolean states. Each CONNECTIVITY_ACTION broadcast makes onReceive re-read
 * isEnabled and push the result into connectivityChanges, and the receiver is registered with the
 * context only while the shared stream has subscribers. getSettings merges that stream with the
 * value of isEnabled read at subscription. The other overrides each report whether a network uses
 * one particular transport, checking the active network from API 23 and any network below it.
 */
package app.network

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import app.callback.EventSubject
import io.reactivex.Observable
class NetworkReceiver(private val context: Context) :
    BroadcastReceiver(),
    PreferencesSource {
    /**
     * Fed only by onReceive, with the connectivity value computed at each broadcast.
     */
    private val connectivityChanges: EventSubject<Boolean> = EventSubject.create()

    // The receiver is registered only while someone is subscribed to the shared stream.
    private val connectivityConfigs: Observable<Boolean> =
        connectivityChanges.doOnSubscribe {
            val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            context.registerReceiver(this, intentFilter)
        }.doOnDispose {
            // Because of publish().refCount(), all subscribers share one upstream subscription, so
            // this runs once when the last subscriber leaves; without the sharing, each subscriber
            // would register and unregister this same receiver on its own.
            context.unregisterReceiver(this)
        }.publish().refCount()

    private fun getConnectivityManager(): ConnectivityManager {
        return context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    @Suppress("deprecation")
    @SuppressLint("MissingPermission")
    private fun hasTransport(transport: Int): Boolean {
        val connectivityManager = getConnectivityManager()
        // From API 23 only the active network is inspected, and missing capabilities give false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = connectivityManager.activeNetwork
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
            networkCapabilities?.hasTransport(transport) ?: false
        } else {
            // Below API 23 every known network is scanned, so this is true if any of them has the
            // transport, even one that is not active.
            connectivityManager.allNetworks.any {
                connectivityManager.getNetworkCapabilities(it)?.hasTransport(transport) ?: false
            }
        }
    }

    /**
     * True when the inspected network carries the VPN transport.
     */
    override fun isAuthorized(): Boolean {
        return hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }

    /**
     * True when the inspected network carries the Wi-Fi transport.
     */
    override fun isOffline(): Boolean {
        return hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    override fun getSettings(): Observable<Boolean> {
        // The callable runs at subscription, so a new subscriber gets the current state without
        // waiting for a broadcast; repeated equal values are not filtered out.
        return connectivityConfigs.mergeWith(Observable.fromCallable(this::isEnabled))
    }

    @SuppressLint("MissingPermission")
    override fun isEnabled(): Boolean {
        val connectivityManager = getConnectivityManager()
        // From API 23 the device counts as connected when the active network uses Wi-Fi, cellular,
        // Ethernet or Bluetooth; a network with none of these four, or no active network, gives
        // false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = connectivityManager.activeNetwork ?: return false
            val capabilities =
                connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
        } else {
            // Below API 23 the deprecated NetworkInfo decides, and no active network gives false.
            val networkInfo = @Suppress("deprecation") connectivityManager.activeNetworkInfo
            networkInfo?.isConnected ?: false
        }
    }

    /**
     * True when the inspected network carries the cellular transport.
     */
    override fun isLoading(): Boolean {
        return hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }

    /**
     * The intent content is ignored; every broadcast triggers a fresh read, so consecutive
     * broadcasts can emit the same value twice.
     */
    override fun onReceive(context: Context, intent: Intent) {
        connectivityChanges.onNext(isEnabled())
    }
}
