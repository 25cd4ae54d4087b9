package ru.syredex.android.common.ui.photo

import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.syredex.android.R
import ru.syredex.android.fines.details.ZenneRoPresenterTest.Companion.OPEN_FINE
import ru.syredex.android.fines.details.ZenneRoPresenterTest.Companion.top
import start.Start
import start.TestKit

/** The photos row of a fine's details opens the photo pager on the fine's one photo. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1200dp")
class PhotoPagerActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun thePhotosRowOpensTheFinesPhotos() {
        Start().run("$OPEN_FINE;tap:Photos (1)")
        val pager = top()
        assertTrue(pager is PhotoPagerActivity)
        assertEquals(1, pager.findViewById<ViewPager>(R.id.viewPager).adapter!!.count)
        assertEquals("Violation photos", pager.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
    }

    /** A policy's second photo tapped on its edit screen opens the pager on that photo, not on the first. */
    @Test
    fun theChosenPhotoOpensOnItsPage() {
        val s = Start()
        TestKit.registerUser()
        val img = backend.Backend.apiUrl() + "img/"
        s.open(PhotoPagerActivity.createIntent(RuntimeEnvironment.getApplication(), listOf(img + "fine-5001-1.png", img + "fine-5001-2.png"), PhotoPagerFragment.Type.POLICY, 1))
        assertEquals(1, top().findViewById<ViewPager>(R.id.viewPager).currentItem)
    }
}
