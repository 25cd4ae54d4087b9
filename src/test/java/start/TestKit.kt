package start

import android.app.Application
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.core.UserInfoRepository
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import ru.syredex.android.common.app.App
import user.UserProfile

/** What the tests share: a user registered at the backend stand-in, plain calls to it, views that record calls, the main looper run. */
object TestKit {
    private var userId = 0

    /**
     * Starts WorkManager as androidx.startup's provider does on a device, for [app]: Robolectric starts none, and leaves
     * the app's process name unset (WorkManager would take this for a secondary process and run no work).
     */
    fun startWorkManager(app: Application) =
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().setDefaultProcessName(Application.getProcessName()).build()))

    /** Every fragment of the manager and of its fragments' child managers, depth first, as a screen nests them. */
    fun fragments(m: FragmentManager): List<Fragment> = m.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** Registers a new user at the stand-in (POST newuser, as the app's start does) and stores it where the app's interceptor reads it. */
    fun registerUser(): Int {
        // Robolectric leaves no default handler: the app's background coroutines that fail would stall the others.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        val body = call("POST", backend.Backend.apiUrl() + "newuser", null, "adid=")
        val id = Regex("\"userId\"\\s*:\\s*(\\d+)").find(body)!!.groupValues[1].toInt()
        val salt = Regex("\"salt\"\\s*:\\s*\"([^\"]*)\"").find(body)!!.groupValues[1]
        val c = App.appComponent()
        runBlocking { UserInfoRepository(c.database(), c.crashlyticsLogger()).saveUser(UserProfile(id, salt)) }
        userId = id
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

    /** What the stand-in now answers the last registered user at [path] (what the app has sent it). */
    fun get(path: String): String = call("GET", backend.Backend.apiUrl() + path, userId)

    /** The views handed out: Moxy keeps a presenter's views weakly, as an activity would hold its own; here the kit holds them. */
    @PublishedApi
    internal val views = mutableListOf<Any>()

    /** A view of type [T] that hands each call the app makes on it to [record] (name, arguments). */
    inline fun <reified T> proxy(crossinline record: (String, List<Any?>) -> Unit): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { p, m, args ->
            when (m.name) {
                "hashCode" -> System.identityHashCode(p)
                "equals" -> p === args?.get(0)
                "toString" -> "view"
                else -> {
                    record(m.name, args?.toList() ?: emptyList())
                    if (m.returnType == java.lang.Boolean.TYPE) false else null
                }
            }
        }.also { views += it } as T

    /** A view of type [T] that records each call as "method" -> arguments. */
    inline fun <reified T> recordingView(calls: MutableList<Pair<String, List<Any?>>>): T =
        proxy { name, args -> synchronized(calls) { calls += name to args } }

    /** A view of type [T] that writes "method(args)" for each call into [calls]. */
    inline fun <reified T> recorder(calls: MutableList<String>): T =
        proxy { name, args -> synchronized(calls) { calls += name + args.joinToString(",", "(", ")") } }

    /** Runs the main looper until [done] holds (the app's Rx and coroutine work answers on it), [tries] times 50 ms at most. */
    fun idleUntil(tries: Int = 600, done: () -> Boolean) {
        repeat(tries) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
    }
}
