package app.policy.ui

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.findFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.syredex.android.R
import start.REGISTER
import start.Start

/** A policy's details from the car screen, and its removal of the profile (policy row -> GalmelorPolicyInfoFragment; GET insurance/v2/mapi/policy/{plate}/list). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalmelorPolicyInfoFragmentTest {

    companion object {
        const val CAR = "$REGISTER;open:syredex://app/profile;tap:My cars;tap:А123ВС 77"

        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun carScreenListsThePolicyAndOpensItsDetails() {
        val texts = Start().run("$CAR;tap:ХХХ 0123456789")
        assertTrue(texts.toString(), texts.containsAll(listOf("Policy", "ХХХ", "0123456789")))
    }

    /** The policy's photo: its cell on the policy screen opens GalmelorPhotoFragment, which shows the policy's previewUrl. */
    @Test
    fun photoCellOpensThePolicyPhoto() {
        val start = Start()
        val texts = start.run("$CAR;tap:ХХХ 0123456789;tap:Policy photo;wait:1")
        assertTrue(texts.toString(), "Photos" in texts)
        assertNotNull(start.top().findViewById<ImageView>(R.id.zoom_image).drawable)
    }

    /** Removing a policy (POST insurance/v2/mapi/rsa/remove-policy): the car screen comes back without it. */
    @Test
    fun removedPolicyLeavesTheCarScreen() {
        val texts = Start().run("$CAR;tap:ХХХ 0123456789;tap:#imageFirst;tap:Yes")
        assertTrue(texts.toString(), "STS: 7700123456" in texts && "СК «Надёжная»" !in texts && "Valid until" !in texts)
    }

    /** The camera denied for good: the dialog's "To settings" (openAppSettings) opens the app's settings page, where it can be granted. */
    @Test
    fun toSettingsOpensTheAppSettings() {
        val start = Start()
        start.run("$CAR;tap:ХХХ 0123456789")
        start.top().findViewById<View>(R.id.imageFirst).findFragment<GalmelorPolicyInfoFragment>().openAppSettings()
        val started: Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started?.action)
    }
}
