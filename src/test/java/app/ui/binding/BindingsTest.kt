/*
 * Inflates every generated view binding found beside BottomNavBinding's class file through
 * reflection and collects the root cause of each failure into one string that must stay empty. A
 * second test checks that LoadingStatusBinding's two text views carry the expected ids. The first
 * test scans the compiled class folder and keeps the top-level classes that implement ViewBinding.
 * For each one it calls the three-argument inflate, or else the two-argument inflate that takes a
 * ViewGroup, and it skips bindings that have neither.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.syredex.android.R
import java.io.File

/** Every view binding of app/ui/binding inflates its layout and finds each view it looks up, with the type it casts to. */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        // An activity's inflater: a layout may hold a fragment by name (FragmentContainerView), which needs one.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.Theme_App) }.setup().get()
        val context = activity
        val inflater = activity.layoutInflater
        // The folder comes from a known class's resource URL. File(toURI()) fails for a jar: URI,
        // so the scan works only when the classes sit as files in a directory.
        val folder = File(BottomNavBinding::class.java.getResource("BottomNavBinding.class")!!.toURI()).parentFile
        // Leaving out names with '$' drops nested and synthetic classes such as companions, which
        // are never bindings themselves.
        val bindings = folder.list()!!.filter { it.endsWith(".class") && '$' !in it }
            .map { Class.forName("app.ui.binding." + it.removeSuffix(".class")) }
            .filter { ViewBinding::class.java.isAssignableFrom(it) }
        val failures = bindings.mapNotNull { binding ->
            val inflate = binding.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 3 }
                ?: binding.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 2 && it.parameterTypes[1] == ViewGroup::class.java }
                ?: return@mapNotNull null // bound only onto a view that another layout includes
            runCatching {
                val parent = FrameLayout(context)
                // Passing false keeps the new root out of the parent. The two-argument form is the
                // one that attaches to the parent by itself.
                if (inflate.parameterTypes.size == 3) inflate.invoke(null, inflater, parent, false) else inflate.invoke(null, inflater, parent)
            }.exceptionOrNull()?.let { e -> "${binding.simpleName}: " + generateSequence(e) { it.cause }.last() }
        }
        // Comparing with an empty string makes the failure message list every failing binding
        // together with its deepest cause, one per line.
        assertEquals("", failures.joinToString("\n"))
    }

    @Test
    fun theLoadingStatusTitleAndSubtitleAreTheViewsOfThoseIds() {
        // With a null parent and attach false, no layout params are applied. Only the ids are
        // checked here.
        val binding = LoadingStatusBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()), null, false)
        assertEquals(listOf(R.id.title_text, R.id.subtitle_text), listOf(binding.titleText.id, binding.subtitleText.id))
    }
}
