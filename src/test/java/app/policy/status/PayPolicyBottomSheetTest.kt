package app.policy.status

import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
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
}
