package ru.syredex.android.galmelor

import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import ru.syredex.android.common.app.App
import user.UserProfile
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.time.Duration
import java.net.URL

/** Test helpers: a user registered at the backend stand-in as StartupController stores it, what the stand-in holds for it, a view that records calls, the main looper run. */
object TestUser {
    private var userId = 0

    fun register() {
        // Robolectric leaves no default handler: the app's background coroutines that fail would stall the others.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        val c = URL(System.getProperty("backend.url") + "newuser").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.outputStream.use { it.write("adid=test".toByteArray()) }
        val body = c.inputStream.reader().readText()
        val id = Regex("\"userId\"\\s*:\\s*(\\d+)").find(body)!!.groupValues[1].toInt()
        val salt = Regex("\"salt\"\\s*:\\s*\"([^\"]*)\"").find(body)!!.groupValues[1]
        runBlocking { App.appComponent().database().userDao().insertUser(UserProfile(id, salt).toEntity()) }
        userId = id
    }

    /** What the backend stand-in now answers the registered user at [path] (what the app has sent it). */
    fun get(path: String): String {
        val c = URL(System.getProperty("backend.url") + path).openConnection() as HttpURLConnection
        c.setRequestProperty("X-User-Id", userId.toString())
        return c.inputStream.reader().readText()
    }

    /** A view of type [V] that writes "method(args)" for each call into [calls]. */
    inline fun <reified V> recorder(calls: MutableList<String>): V =
        Proxy.newProxyInstance(V::class.java.classLoader, arrayOf(V::class.java)) { p, m, a ->
            when (m.name) {
                "hashCode" -> System.identityHashCode(p)
                "equals" -> p === a!![0]
                "toString" -> "view"
                else -> synchronized(calls) { calls += m.name + (a?.joinToString(",", "(", ")") ?: "()") }.let { null }
            }
        } as V

    /** Runs the main looper until [done] holds (background calls answer on it), [tries] times 50 ms at most. */
    fun idleUntil(tries: Int = 200, done: () -> Boolean) {
        repeat(tries) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
    }
}
