package app.base2

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The loader the screens show while they load: it goes when they show their content, however soon that comes. */
@RunWith(RobolectricTestRunner::class)
class LoadingDialogTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun contentShownInTheLoadersOwnPassDismissesIt() {
        // A presenter that shows the loader and its content at once (the profile's INN screen): the dialog was
        // still waiting to be added when it was dismissed. Content first, then the loader, leaves the loader on.
        val manager = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().supportFragmentManager
        LoadingDialog.show(manager)
        LoadingDialog.dismiss(manager)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, manager.fragments.count { it is LoadingDialog })
        LoadingDialog.dismiss(manager)
        LoadingDialog.show(manager)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, manager.fragments.count { it is LoadingDialog })
    }
}
