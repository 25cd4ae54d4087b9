package ru.syredex.android.carbox.meldetro

import android.content.Intent
import android.os.Looper
import java.lang.reflect.Proxy
import org.robolectric.Shadows.shadowOf
import ru.syredex.android.registration.Screens
import ru.syredex.android.splash.SplashActivity

/** A presenter's view of any interface: records each call the presenter makes on it, by name. */
class RecordingView {
    val calls = mutableListOf<Pair<String, List<Any?>>>()

    inline fun <reified V> of(): V = Proxy.newProxyInstance(V::class.java.classLoader, arrayOf(V::class.java)) { proxy, m, a ->
        when (m.name) {
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === a?.get(0)
            "toString" -> "RecordingView"
            else -> { calls += m.name to (a?.toList() ?: emptyList()); null }
        }
    } as V

    /** Runs the main looper until the presenter has called [name] with arguments [that] match (the backend answers on other threads). */
    fun await(name: String, that: (List<Any?>) -> Boolean = { true }): List<Any?> {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            calls.lastOrNull { it.first == name && that(it.second) }?.let { return it.second }
            Thread.sleep(50)
        }
        error("no $name among ${calls.map { it.first }}")
    }
}

/** The app's own start: a new user gets an id and token from the backend. */
fun newUser() {
    val s = Screens()
    s.launch(Intent(s.app, SplashActivity::class.java).setAction(Intent.ACTION_MAIN))
    // The splash leaves for registration once the user is stored.
    repeat(20) { if (s.top() is SplashActivity) s.settle() }
}
