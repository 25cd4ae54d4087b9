/*
 * Turns Android network callbacks into a Flowable of Boolean that reports whether at least one
 * network is available. Subscribing registers a callback for a default network request. Each
 * available or lost event moves a shared counter and emits whether the counter is above zero.
 * Cancelling unregisters the callback and resets the counter, so the next subscription starts from
 * zero.
 */
package galmelor.dialog

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import io.reactivex.Flowable
import io.reactivex.BackpressureStrategy
import io.reactivex.FlowableEmitter
import java.util.concurrent.atomic.AtomicInteger

class NetworkMonitor(private val context: Context) {
    private val counter = AtomicInteger(0)
    private var callback: ConnectivityManager.NetworkCallback? = null

    private val flow = createFlow()

    private fun registerCallback(
        manager: ConnectivityManager?,
        callback: ConnectivityManager.NetworkCallback?,
    ) {
        if (callback != null) {
            val request = NetworkRequest.Builder().build()
            manager?.registerNetworkCallback(request, callback)
        }
    }

    private fun unregisterCallback() {
        callback?.let { networkCallback ->
            getConnectivityManager(context)?.unregisterNetworkCallback(networkCallback)
        }

        callback = null
        counter.set(0)
    }

    private fun createFlow(): Flowable<Boolean> {
        return Flowable.create({ emitter: FlowableEmitter<Boolean> ->
            try {
                // The cancel hook is set before registering, so a disposal after this point
                // unregisters the callback. Registration failures reach the subscriber through
                // onError.
                emitter.setCancellable {
                    unregisterCallback()
                }

                callback = createCallback(emitter)
                registerCallback(
                    manager = getConnectivityManager(context),
                    callback = callback
                )
            } catch (throwable: Throwable) {
                emitter.onError(throwable)
            }
        }, BackpressureStrategy.LATEST)
    }

    private fun createCallback(
        emitter: FlowableEmitter<Boolean>,
    ): ConnectivityManager.NetworkCallback {
        return object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                if (!emitter.isCancelled) {
                    // Example: two networks come up and emit true, true. One is lost, which emits
                    // true with a count of 1. The other is lost, which emits false.
                    emitter.onNext(counter.incrementAndGet() > 0)
                }
            }

            override fun onLost(network: Network) {
                if (!emitter.isCancelled) {
                    emitter.onNext(counter.decrementAndGet() > 0)
                }
            }
        }
    }

    private fun getConnectivityManager(context: Context): ConnectivityManager? {
        return context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    }
}
