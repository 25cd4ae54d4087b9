package ru.syredex.android.common.ui.activity

import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.syredex.android.profile.ProfileActivity
import start.Start

/** The in-app web page that the profile's Pay on an unpaid policy (М456ОР 199's offer) opens closes by its close icon. */
@RunWith(RobolectricTestRunner::class)
class TrustedWebViewActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun theCloseIconClosesThePage() {
        val s = Start()
        s.run("type:#etNumber=М456ОР;type:#etRegion=199;tap:#button_2;type:#input_field=9911654321;tap:#button_2;" +
            "tap:#caption_view;tap:#image_first_3;open:syredex://app/profile;tap:#bottom_button_4")
        assertTrue(s.top().toString(), s.top() is TrustedWebViewActivity)
        s.steps("tap:Close")
        assertTrue(s.top().toString(), s.top() is ProfileActivity)
    }
}
