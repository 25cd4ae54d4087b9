package payments

import android.os.Looper
import app.core.UserInfoRepository
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import ru.syredex.android.common.app.App
import user.UserProfile
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL

/** What the payments tests share: a registered user of the backend stand-in, a view that records its calls, the main looper. */
object PaymentsTestKit {

    /** Registers a new user at the stand-in (POST newuser, as the app's start does) and stores it where the app's interceptor reads it. */
    fun registerUser(): Int {
        val body = call("POST", backend.Backend.apiUrl() + "newuser", null, "adid=")
        val id = Regex("\"userId\"\\s*:\\s*(\\d+)").find(body)!!.groupValues[1].toInt()
        val salt = Regex("\"salt\"\\s*:\\s*\"([^\"]*)\"").find(body)!!.groupValues[1]
        val c = App.appComponent()
        runBlocking { UserInfoRepository(c.database(), c.crashlyticsLogger()).saveUser(UserProfile(id, salt)) }
        return id
    }

    /** A plain call to the stand-in as [userId] (what a bank page or another device would do). */
    fun call(method: String, url: String, userId: Int?, form: String? = null): String {
        val c = URL(url).openConnection() as HttpURLConnection
        c.requestMethod = method
        userId?.let { c.setRequestProperty("X-User-Id", it.toString()) }
        if (form != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            c.outputStream.use { it.write(form.toByteArray()) }
        }
        return (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
    }

    /** A view of type [T] that records each call as "method" -> arguments. */
    inline fun <reified T> recordingView(calls: MutableList<Pair<String, List<Any?>>>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, m, args ->
            when (m.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.get(0)
                "toString" -> "view"
                else -> {
                    synchronized(calls) { calls += m.name to (args?.toList() ?: emptyList()) }
                    if (m.returnType == java.lang.Boolean.TYPE) false else null
                }
            }
        } as T

    /** Runs the main looper until [done] holds (the app's Rx and coroutine work answers on it), for at most 60 s (a loaded machine is slow). */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        error("timed out")
    }
}
