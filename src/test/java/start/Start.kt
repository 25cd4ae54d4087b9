package start

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.widget.NestedScrollView
import com.google.android.material.textfield.TextInputLayout
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import ru.syredex.android.common.app.App
import java.net.URL
import java.time.Duration

/**
 * The start: does on the host what Android does when a user taps the launcher icon, then what the user does.
 * The backend stand-in (stubs/, backend.Backend) starts first, on 127.0.0.1, and the app is pointed at it.
 * Robolectric creates the manifest's Application (its real onCreate); this class launches the launcher activity,
 * follows every activity the app starts, and after each step saves a PNG of the screen to target/start and prints
 * the texts that show. Steps come in -Dsteps, separated by ';':
 *   tap:Text | tap:#view_id | type:#view_id=text | back | open:url | push:key=value,key=value | web:#link_id | web:url
 *   | launch (back out of the app, then the launcher icon again) | launch:ids (the same, the backend's features ids
 *   switched on by then) | shortcut:Label | wait:seconds | install (the app anew, as on a second device)
 *   | see:Text (waits until Text shows, as a user waits for a screen)
 * As Android does, an activity another covers is stopped and restarted when it shows again, a finished activity hands
 * its result to the one that started it for one, the intents' flags and the manifest's singleTop order the activities,
 * and `wait` lets that many seconds of the app's own time pass. As a touch does, a step reaches only the top activity's
 * windows (while its dialog, sheet or popup shows, only that one), not the activities it covers; a step prints the texts
 * of the top activity's windows.
 */
/** The steps of a new user's first run up to the main screen: car А123ВС 77 with its STS, no driving licence, the stories the main screen opens first closed. */
const val REGISTER = "type:#etNumber=А123ВС;type:#etRegion=77;tap:#button_2;type:#input_field=7700123456;tap:#button_2;tap:#caption_view;tap:#image_first_3"

/** A frame of the app's time: each round of settle lets one pass, so a step takes about half a second of it, as a user's does. */
private val FRAME: Duration = Duration.ofMillis(16)

/** The threads the app's background work runs on (OkHttp names its calls' threads by their URL), and the stand-in's. */
private val WORKERS = listOf("OkHttp http", "RxCachedThreadScheduler", "RxComputationThreadPool", "RxNewThreadScheduler", "RxSingleScheduler",
    "DefaultDispatcher-worker", "arch_disk_io", "WM.task", "backend-stand-in")

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val stopped = HashSet<Activity>()
    /** Who started an activity for a result, with the intent; the results waiting for an activity to show again. */
    private val callers = HashMap<Activity, Pair<Activity, Intent>>()
    private val results = HashMap<Activity, MutableList<Pair<Intent, Activity>>>()
    private val out = File("target/start").apply { mkdirs() }
    private var shot = 0
    /** What the step's output says beside its texts (a tap on a view that is not enabled, a text that did not show). */
    private var note: String? = null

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

    /** A step reaches the top screen alone, as a touch does: a fine's details (5004 of М456ОР 199) cover the fines list and its Pay for both fines. */
    @Test
    fun aStepReachesTheTopScreenAlone() {
        val texts = run("type:#etNumber=М456ОР;type:#etRegion=199;tap:#button_2;type:#input_field=9911654321;tap:#button_2;tap:#caption_view;tap:#image_first_3;tap:Fines;tap:Проезд на красный")
        assertTrue(texts.toString(), "Car М456ОР199" in texts && "All 2 fines" !in texts)
    }

    /** Every picture shows the whole screen: the car's delete question, left open on the first device, is no screen of the next one. */
    @Test
    fun aPictureShowsTheWholeScreenAfterInstall() {
        run("$REGISTER;open:syredex://app/profile;tap:My cars;tap:А123ВС 77;tap:#transport_delete;install")
        val picture = javax.imageio.ImageIO.read(File(out, "%02d-install.png".format(shot - 1)))
        assertEquals(app.resources.displayMetrics.let { listOf(it.widthPixels, it.heightPixels) }, listOf(picture.width, picture.height))
    }

    init {
        TestKit.startWorkManager(app)
    }

    /** Launches the app, then does the steps; answers the texts on screen after the last one. */
    fun run(steps: String): List<String> = paced {
        val texts = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        if (steps.isBlank()) texts else steps(steps)
    }

    /** Starts [intent]'s activity as the system would; answers the texts on screen. */
    fun open(intent: Intent): List<String> = paced {
        launch(intent)
        show("launch ${intent.component?.shortClassName ?: intent.data}")
    }

    /**
     * Runs [steps] with the app's frames coming as its clock runs (a frame each [FRAME] settle lets pass), not all at
     * once whenever the looper idles, Robolectric's way, which the tests' own code between steps keeps.
     */
    private inline fun <T> paced(steps: () -> T): T {
        if (ShadowChoreographer.isPaused()) return steps()
        ShadowChoreographer.setPaused(true)
        try { return steps() } finally {
            ShadowChoreographer.setPaused(false)
            // The frame already asked for comes now, and the next ones at once again.
            shadowOf(Looper.getMainLooper()).idleFor(FRAME)
        }
    }

    /** Does the steps on the screens that show; answers the texts on screen after the last one. */
    fun steps(steps: String): List<String> = paced {
        var texts = emptyList<String>()
        for (step in steps.split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            val (verb, arg) = (step.split(':', limit = 2) + "").let { it[0] to it[1] }
            when (verb) {
                // A touch on a view that is not enabled does nothing, as on a device.
                "tap" -> find(arg).let { v -> if (!clickable(v).isEnabled) note = "'$arg' is not enabled: the tap does nothing" else link(v, arg)?.onClick(v) ?: clickable(v).performClick() }
                "see" -> see(arg)
                "type" -> find(arg.substringBefore('=')).let { it as? EditText ?: (it as TextInputLayout).editText!! }.setText(arg.substringAfter('='))
                "back" -> back()
                "open" -> launch(Intent(Intent.ACTION_VIEW, Uri.parse(arg)).setPackage(app.packageName))
                "push" -> push(arg)
                "web" -> web(arg)
                "launch" -> {
                    // launch:ids: by the time the user comes back, the backend has switched these features on (as -Dbackend.features)
                    if (arg.isNotEmpty()) System.setProperty("backend.features", arg)
                    stack.reversed().forEach { end(it) }; stack.clear()
                    launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
                }
                "shortcut" -> shortcut(arg)
                "install" -> install()
                "wait" -> repeat((arg.toDouble() * 1000 / FRAME.toMillis()).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(FRAME) }
                else -> error("unknown step $step")
            }
            texts = show(step)
        }
        texts
    }

    /** Starts [intent]'s activity as Android does (its flags, the manifest's singleTop); [from] started it for a result. */
    private fun launch(intent: Intent, from: Activity? = null) {
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(info?.name ?: intent.component!!.className) as Class<Activity>
        val flags = intent.flags
        if (flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0 && flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) { stack.reversed().forEach { end(it) }; stack.clear() }
        val single = flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0 || info?.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
        val at = stack.indexOfLast { it.get().javaClass == type }
        if (at >= 0 && (flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 || single && at == stack.size - 1)) {
            // The ones above it finish; it takes the intent (onNewIntent) if single top, else it finishes too and comes anew.
            while (stack.size > at + 1) end(stack.removeAt(stack.size - 1))
            if (single) { stack.last().let { if (it.get() !in stopped) it.pause(); it.newIntent(intent) }; return front() }
            end(stack.removeAt(at))
        }
        // The activity below goes to the background: paused, and stopped once this one shows (the app drops its navigator there).
        val below = stack.lastOrNull()?.takeIf { stopped.add(it.get()) }?.pause()
        stack += Robolectric.buildActivity(type, intent).setup()
        below?.stop()
        if (from != null) callers[top()] = from to intent
    }

    /** Finishes [c]'s activity as Android does; the one that started it for a result gets it when it shows again. */
    private fun end(c: ActivityController<out Activity>) {
        val a = c.get()
        if (!a.isFinishing) a.finish()
        if (!stopped.remove(a)) c.pause().stop()
        // Its views are drawn no more, so their animations stop (Robolectric plays them apart from drawing).
        walk(a.window.decorView).forEach { it.clearAnimation() }
        c.destroy()
        callers.remove(a)?.let { (from, intent) -> results.getOrPut(from) { ArrayList() } += intent to a }
        results.remove(a)
    }

    /** The top activity shows again: restarted if it was stopped, handed the results waiting for it, resumed. */
    private fun front() {
        val c = stack.last()
        if (stopped.remove(c.get())) c.restart()
        results.remove(c.get())?.forEach { (intent, done) -> shadowOf(c.get()).receiveResult(intent, shadowOf(done).resultCode, shadowOf(done).resultIntent) }
        c.resume().visible()
    }

    /** The back key goes to the window on top: a dialog, sheet or popup above the activity handles it (closes) first. */
    private fun back() {
        val window = shown().last()
        if (window === top().window.decorView) return (top() as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: top().onBackPressed()
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { window.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
    }

    /**
     * The app as on a new device, the backend and its users kept: every activity of the run finishes, the app's stored
     * data goes (vendor.db closed, its preferences, files and databases deleted; WorkManager's queue stays) with its
     * device id (a new ANDROID_ID), App.onCreate runs again (a new graph: database, preferences, network), and the
     * launcher icon opens it.
     */
    private fun install() {
        stack.reversed().forEach { end(it) }; stack.clear()
        App.appComponent.database().close()
        app.unregisterActivityLifecycleCallbacks(App.appComponent.activityLifecycleCallbacks())
        File(app.dataDir, "shared_prefs").list()?.forEach { app.deleteSharedPreferences(it.removeSuffix(".xml")) }
        app.dataDir.listFiles()?.forEach { d -> d.listFiles()?.filter { !it.name.startsWith("androidx.work") }?.forEach { it.deleteRecursively() } }
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, java.util.UUID.randomUUID().toString().takeLast(16))
        app.onCreate()
        launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    /** Opens the app's published shortcut of that label as the launcher does: its intents, the first starting a new task. */
    private fun shortcut(label: String) {
        val all = app.getSystemService(ShortcutManager::class.java).dynamicShortcuts
        val shortcut = all.firstOrNull { it.shortLabel == label } ?: all.firstOrNull { it.shortLabel?.contains(label) == true }
            ?: error("no shortcut '$label' among ${all.map { it.shortLabel }}")
        shortcut.intents.forEachIndexed { i, it -> launch(if (i > 0) it else it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)) }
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
        val view = shown().reversed().flatMap { walk(it) }.filterIsInstance<WebView>().first { it.isShown }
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

    /** The text field of that layout id on the top screen (form fields that `type:` can't name by an id of their own). */
    fun field(id: Int): TextInputLayout = walk(top().window.decorView).first { it.id == id } as TextInputLayout

    /** Runs the main looper a frame at a time while the app's background work answers and follows started activities (each gets its time too), then finished ones. */
    private fun settle() {
        while (true) {
            // 30 frames, then more while the app's background work still goes on (a request in flight, a query, an answer for the main thread), as a user waits, a while at most.
            var frames = 0
            while (frames < 30 || (frames < 130 && busy())) {
                shadowOf(Looper.getMainLooper()).idleFor(FRAME)
                Thread.sleep(50)
                frames++
            }
            // Robolectric hands back the latest start first: launch them in the order the app started them (the top one started them).
            val started = generateSequence { shadowOf(app).nextStartedActivity?.let { shadowOf(top()).nextStartedActivityForResult } }.toList()
            if (started.isEmpty()) {
                // Finished activities go; the one that shows again comes back to the foreground, and gets its frames too.
                val shown = top()
                for (c in stack.toList()) if (stack.size > 1 && c.get().isFinishing) { stack.remove(c); end(c) }
                if (top() === shown) break
                front()
                continue
            }
            val from = top()
            // An intent no activity answers (the permission dialog) shows nothing here.
            started.reversed().filter { it.intent.component != null || app.packageManager.resolveActivity(it.intent, 0) != null }
                .forEach { launch(it.intent, from.takeIf { _ -> it.requestCode >= 0 }) }
        }
        stack.last().visible()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The app's work threads (and the stand-in's) that run a task now, or the main thread has one due. */
    private fun busy(): Boolean {
        var group = Thread.currentThread().threadGroup
        while (group.parent != null) group = group.parent
        val threads = arrayOfNulls<Thread>(group.activeCount() * 2).also { group.enumerate(it) }
        return !shadowOf(Looper.getMainLooper()).isIdle ||
            threads.any { t -> t != null && t.state == Thread.State.RUNNABLE && WORKERS.any { t.name.startsWith(it) } }
    }

    /** The root views of every window on screen, bottom first (activities, dialogs, bottom sheets). */
    @Suppress("UNCHECKED_CAST")
    private fun roots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        return views.filter { it.isShown }.ifEmpty { listOf(top().window.decorView) }
    }

    /** The activity a window's context belongs to (a dialog's, a sheet's, a popup's; none for a Toast). */
    private fun activity(window: View) = generateSequence(window.context) { c -> (c as? ContextWrapper)?.baseContext }.firstOrNull { c -> c is Activity }

    /**
     * The top activity's windows, bottom first: its own, then its dialogs, sheets and popups (one shown as it starts
     * comes before its window, as it sits above it), and what shows above every activity (a Toast); the activities under it are covered.
     */
    private fun shown(): List<View> = roots().filter { it === top().window.decorView || (it.layoutParams as? LayoutParams)?.type != LayoutParams.TYPE_BASE_APPLICATION &&
        activity(it).let { a -> a == null || a === top() } }.sortedBy { it !== top().window.decorView }.ifEmpty { listOf(top().window.decorView) }

    /** The windows a touch reaches: a dialog, sheet or popup of the top activity holds it (and what shows above it, a Toast), else the top activity's windows. */
    private fun reached(): List<View> = shown().let { r ->
        r.drop(r.indexOfLast { (it.layoutParams as? LayoutParams)?.type !in listOf(null, LayoutParams.TYPE_BASE_APPLICATION, LayoutParams.TYPE_TOAST) &&
            activity(it) === top() }.coerceAtLeast(0))
    }

    /** The view that shows [what]; while it isn't there yet, the app's background work goes on (a loaded machine is slow). */
    private fun find(what: String): View {
        repeat(40) { i ->
            look(what)?.let { return it }
            // Not there after a while: scroll the screen's scrolling views down, as a user would.
            if (i >= 3) reached().filter { r -> stopped.none { it.window.decorView === r } }.flatMap { walk(it) }
                .filter { it.isShown && (it is RecyclerView || it is ScrollView || it is NestedScrollView) }
                .forEach { it.scrollBy(0, it.height / 2) }
            settle()
        }
        error("no view shows '$what'")
    }

    /** The user waits for [what] to show, as [find] waits for a view (the app's background work going on), a while at most. */
    private fun see(what: String) {
        repeat(40) { look(what)?.let { return }; settle() }
        note = "'$what' did not show"
    }

    private fun look(what: String): View? {
        val views = reached().reversed().flatMap { walk(it) }.filter { it.isShown }
        return if (what.startsWith("#")) {
            val id = app.resources.getIdentifier(what.substring(1), "id", app.packageName)
            views.firstOrNull { it.id == id }
        } else {
            views.firstOrNull { it is TextView && it.text?.toString() == what }
                ?: views.firstOrNull { it is TextView && it.text?.toString()?.contains(what) == true }
                ?: views.firstOrNull { it.contentDescription?.toString() == what }
        }
    }

    /** The link span in [view]'s text whose text is [what], which a finger on the link clicks. */
    private fun link(view: View, what: String): ClickableSpan? = ((view as? TextView)?.text as? Spanned)?.let { s ->
        s.getSpans(0, s.length, ClickableSpan::class.java).firstOrNull { s.substring(s.getSpanStart(it), s.getSpanEnd(it)) == what }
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
        val shown = shown()
        val roots = roots().filter { it !in shown } + shown
        // The screen is the top activity's window: a dialog whose activity finished while it showed stays among the roots here (Robolectric removes an activity's own window alone).
        val first = top().window.decorView
        val width = first.width.coerceAtLeast(1)
        val height = first.height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap).apply { drawColor(Color.WHITE) }
        roots.forEach { it.draw(canvas) }
        val file = File(out, "%02d-%s.png".format(shot++, step.replace(Regex("[^A-Za-z0-9]+"), "_").take(40)))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = shown.flatMap { walk(it) }.filter { it.isShown && it is TextView }
            .map { (it as TextView).text?.toString().orEmpty().ifEmpty { it.hint?.toString().orEmpty() } }.filter { it.isNotBlank() }
        println("== $step: ${top().javaClass.name} -> ${file.path}")
        note?.let { println("   ($it)"); note = null }
        texts.forEach { println("   $it") }
        return texts
    }
}
