package app.policy.status

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.syredex.android.R
import start.Start

/** Pay or renew a policy from its status banner: the car's unpaid offer in the profile opens PayPolicyBottomSheet. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PayPolicyBottomSheetTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun unpaidOfferBannerOpensThePaySheet() {
        val texts = Start().run("type:#etNumber=М456ОР;type:#etRegion=199;tap:#button_2;type:#input_field=9911654321;tap:#button_2;" +
            "tap:#caption_view;tap:#image_first_3;open:syredex://app/profile;tap:My cars;tap:#bottom_text_layout_4")
        assertTrue(texts.toString(), texts.containsAll(listOf("Новый полис оформлен, но не оплачен", "Your policy is expiring", "Renew policy")))
    }

    @Test
    fun theCarScreensBannerTappedOnItsWordsOpensThePaySheet() {
        val start = Start()
        start.run("type:#etNumber=М456ОР;type:#etRegion=199;tap:#button_2;type:#input_field=9911654321;tap:#button_2;" +
            "tap:#caption_view;tap:#image_first_3;open:syredex://app/profile;tap:My cars;tap:М456ОР 199")
        // a finger on the banner's title, as a user taps it (the row hands the touch to the view under it)
        val words = start.walk(start.top().window.decorView)
            .first { it is TextView && it.text.toString() == "Новый полис оформлен, но не оплачен" && it.id == R.id.title_view_3 }
        val row = words.parent as View
        // the title stands above the line under it, not on it
        assertTrue(words.bottom <= row.findViewById<View>(R.id.first_text).top)
        val x = words.left + words.width / 2f
        val y = words.top + words.height / 2f
        val now = SystemClock.uptimeMillis()
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        val texts = start.steps("wait:1")
        assertTrue(texts.toString(), texts.containsAll(listOf("Your policy is expiring", "Renew policy")))
    }
}
