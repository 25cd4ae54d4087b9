package start

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import java.io.File
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.net.URL

/**
 * The start: does on the host what Android does when a user taps the launcher icon, then what the user does.
 * The backend stand-in (stubs/, backend.Backend) starts first, on 127.0.0.1, and the app is pointed at it.
 * Robolectric creates the manifest's Application (its real onCreate); this class launches the launcher activity,
 * follows every activity the app starts, and after each step saves a PNG of the screen to target/start and prints
 * the texts that show. Steps come in -Dsteps, separated by ';':
 *   tap:Text | tap:#view_id | type:#view_id=text | back | open:url | push:key=value,key=value | web:#link_id | web:url
 */
/** The steps of a new user's first run up to the main screen: car А123ВС 77 with its STS, no driving licence. */
const val REGISTER = "type:#etNumber=А123ВС;type:#etRegion=77;tap:#button_2;type:#input_field=7700123456;tap:#button_2;tap:#caption_view"

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val out = File("target/start").apply { mkdirs() }
    private var shot = 0

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
            // Robolectric leaves no default handler behind Crashlytics' own: print what reaches it, then fail.
            Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace(); throw e }
        }
    }

    @Test
    fun start() {
        run(System.getProperty("steps", ""))
    }

    init {
        TestKit.startWorkManager(app)
    }

    /** Launches the app, then does the steps; answers the texts on screen after the last one. */
    fun run(steps: String): List<String> {
        val texts = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        return if (steps.isBlank()) texts else steps(steps)
    }

    /** Starts [intent]'s activity as the system would; answers the texts on screen. */
    fun open(intent: Intent): List<String> {
        launch(intent)
        return show("launch ${intent.component?.shortClassName ?: intent.data}")
    }

    /** Does the steps on the screens that show; answers the texts on screen after the last one. */
    fun steps(steps: String): List<String> {
        var texts = emptyList<String>()
        for (step in steps.split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            val (verb, arg) = (step.split(':', limit = 2) + "").let { it[0] to it[1] }
            when (verb) {
                "tap" -> clickable(find(arg)).performClick()
                "type" -> (find(arg.substringBefore('=')) as EditText).setText(arg.substringAfter('='))
                "back" -> (top() as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: top().onBackPressed()
                "open" -> launch(Intent(Intent.ACTION_VIEW, Uri.parse(arg)).setPackage(app.packageName))
                "push" -> push(arg)
                "web" -> web(arg)
                else -> error("unknown step $step")
            }
            texts = show(step)
        }
        return texts
    }

    private fun launch(intent: Intent) {
        val name = app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name ?: intent.component!!.className
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<Activity>
        // The activity below goes to the background, as on a device (the app drops its navigator there).
        stack.lastOrNull()?.pause()
        stack += Robolectric.buildActivity(type, intent).setup()
    }

    /** Delivers a data message to the app's messaging service, then opens the notification it posts. */
    private fun push(data: String) {
        val service = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
            .first().serviceInfo.name
        val bundle = Bundle().apply { data.split(',').filter { '=' in it }.forEach { putString(it.substringBefore('='), it.substringAfter('=')) } }
        val instance = Robolectric.buildService(Class.forName(service) as Class<android.app.Service>).create().get()
        instance.javaClass.getMethod("onMessageReceived", com.google.firebase.messaging.RemoteMessage::class.java)
            .invoke(instance, com.google.firebase.messaging.RemoteMessage(bundle))
        settle()
        val manager = app.getSystemService(NotificationManager::class.java)
        shadowOf(manager).allNotifications.lastOrNull()?.contentIntent?.send()
    }

    /**
     * Follows a link on the page the shown WebView holds (Robolectric draws no page and follows no link): `#id` is the
     * page's link of that id, else a URL. The WebView's client hears it as from the browser; a page the client leaves
     * to the WebView is loaded and reported finished.
     */
    private fun web(what: String) {
        settle()
        val view = roots().reversed().flatMap { walk(it) }.filterIsInstance<WebView>().first { it.isShown }
        val shadow = shadowOf(view)
        val url = if (!what.startsWith("#")) what else
            Regex("id=\"${what.substring(1)}\"[^>]*href=\"([^\"]*)\"").find(URL(shadow.lastLoadedUrl).readText())
                ?.groupValues?.get(1)?.replace("&amp;", "&") ?: error("no link $what on ${shadow.lastLoadedUrl}")
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        if (shadow.webViewClient.shouldOverrideUrlLoading(view, request)) return
        URL(url).readText()
        view.loadUrl(url)
        shadow.webViewClient.onPageStarted(view, url, null)
        shadow.webViewClient.onPageFinished(view, url)
    }

    fun top(): Activity = stack.last().get()

    /** Runs the main looper while the app's background work answers and follows started activities (each gets its time too), then finished ones. */
    private fun settle() {
        while (true) {
            repeat(30) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            // Robolectric hands back the latest start first: launch them in the order the app started them.
            val started = generateSequence { shadowOf(app).nextStartedActivity ?: stack.lastOrNull()?.let { shadowOf(it.get()).nextStartedActivity } }.toList()
            if (started.isEmpty()) break
            // An intent no activity answers (the permission dialog) shows nothing here.
            started.reversed().filter { it.component != null || app.packageManager.resolveActivity(it, 0) != null }.forEach { launch(it) }
        }
        var popped = false
        while (stack.size > 1 && top().isFinishing) { stack.removeAt(stack.size - 1).pause().stop().destroy(); popped = true }
        // The activity that shows again comes back to the foreground.
        if (popped) stack.last().resume()
        stack.last().visible()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The root views of every window on screen, bottom first (activities, dialogs, bottom sheets). */
    @Suppress("UNCHECKED_CAST")
    private fun roots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        return views.filter { it.isShown }.ifEmpty { listOf(top().window.decorView) }
    }

    /** The view that shows [what]; while it isn't there yet, the app's background work goes on (a loaded machine is slow). */
    private fun find(what: String): View {
        repeat(40) { look(what)?.let { return it }; settle() }
        error("no view shows '$what'")
    }

    private fun look(what: String): View? {
        val views = roots().reversed().flatMap { walk(it) }.filter { it.isShown }
        return if (what.startsWith("#")) {
            val id = app.resources.getIdentifier(what.substring(1), "id", app.packageName)
            views.firstOrNull { it.id == id }
        } else {
            views.firstOrNull { it is TextView && it.text?.toString() == what }
                ?: views.firstOrNull { it is TextView && it.text?.toString()?.contains(what) == true }
                ?: views.firstOrNull { it.contentDescription?.toString() == what }
        }
    }

    private fun clickable(view: View): View {
        var v: View? = view
        while (v != null && !v.isClickable) v = v.parent as? View
        return v ?: view
    }

    fun walk(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())

    private fun show(step: String): List<String> {
        settle()
        val roots = roots()
        val first = roots.first()
        val width = first.width.coerceAtLeast(1)
        val height = first.height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap).apply { drawColor(Color.WHITE) }
        roots.forEach { it.draw(canvas) }
        val file = File(out, "%02d-%s.png".format(shot++, step.replace(Regex("[^A-Za-z0-9]+"), "_").take(40)))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = roots.flatMap { walk(it) }.filter { it.isShown && it is TextView }
            .map { (it as TextView).text?.toString().orEmpty().ifEmpty { it.hint?.toString().orEmpty() } }.filter { it.isNotBlank() }
        println("== $step: ${top().javaClass.name} -> ${file.path}")
        texts.forEach { println("   $it") }
        return texts
    }
}
