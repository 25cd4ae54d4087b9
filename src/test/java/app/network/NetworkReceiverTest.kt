/*
 * Checks NetworkReceiver against Robolectric's connectivity shadow. It first gives the active
 * network Wi-Fi capabilities and reads four boolean answers together. It then subscribes to
 * getSettings, marks the default network inactive, sends the CONNECTIVITY_ACTION broadcast and
 * waits until two values have arrived. The expected list shows one value emitted on subscription,
 * while Wi-Fi was active, and a second one after the broadcast.
 */
package app.network

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import start.TestKit

/** NetworkReceiver (the app's PreferencesSource): answers the active network's transports and, while subscribed, each connectivity broadcast. */
@RunWith(RobolectricTestRunner::class)
class NetworkReceiverTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun itAnswersTheActiveNetworkAndFollowsConnectivityBroadcasts() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val manager = shadowOf(connectivity)
        // As the app's component builds it.
        val receiver = NetworkReceiver(app)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        manager.setNetworkCapabilities(connectivity.activeNetwork, wifi)
        // The order is isEnabled, isOffline, isLoading, isAuthorized; with the Wi-Fi transport
        // set, only the first two are true.
        assertEquals(listOf(true, true, false, false), listOf(receiver.isEnabled(), receiver.isOffline(), receiver.isLoading(), receiver.isAuthorized()))

        val seen = mutableListOf<Boolean>()
        val subscription = receiver.getSettings().subscribe { seen += it }
        manager.setDefaultNetworkActive(false)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // Two values are awaited: one from subscribing and one from the broadcast. The
        // subscription is disposed before the assertion, so no later broadcast can add to the
        // list.
        TestKit.idleUntil { seen.size >= 2 }
        subscription.dispose()
        assertEquals(listOf(true, false), seen)
    }
}
