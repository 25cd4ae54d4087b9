package app.policy.ui

import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.Start

/** A policy's details from the car screen, and its removal of the profile (policy row -> GalmelorPolicyInfoFragment; GET insurance/v2/mapi/policy/{plate}/list). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalmelorPolicyInfoFragmentTest {

    companion object {
        const val CAR = "type:#etNumber=А123ВС;type:#etRegion=77;tap:#button_2;type:#input_field=7700123456;tap:#button_2;" +
            "tap:#caption_view;tap:#image_first_3;open:syredex://app/profile;tap:My cars;tap:А123ВС 77"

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

    /** Removing a policy (POST insurance/v2/mapi/rsa/remove-policy): the car screen comes back without it. */
    @Test
    fun removedPolicyLeavesTheCarScreen() {
        val texts = Start().run("$CAR;tap:ХХХ 0123456789;tap:#imageFirst;tap:Yes")
        assertTrue(texts.toString(), "STS: 7700123456" in texts && "СК «Надёжная»" !in texts && "Valid until" !in texts)
    }
}
