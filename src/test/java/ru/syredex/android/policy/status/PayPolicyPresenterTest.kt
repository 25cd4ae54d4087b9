/*
 * Gives the pay sheet a banner link and an event name as arguments, attaches a recording view,
 * presses pay and then closes. The recorded calls must show the link opened before the close.
 */
package ru.syredex.android.policy.status

import app.policy.status.PayPolicyBottomSheet
import app.policy.status.PayPolicyView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.syredex.android.common.app.App
import start.TestKit

/** Paying or renewing a policy from its status banner (PayPolicyBottomSheet): "pay" opens the banner's link, "details" closes. */
@RunWith(RobolectricTestRunner::class)
class PayPolicyPresenterTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun payOpensTheBannerLink() {
        val calls = mutableListOf<String>()
        App.appComponent().payPolicyPresenter().apply {
            setArguments(PayPolicyBottomSheet.createArguments("syredex://app/insurance", "policy_status_click_galmelor_document_prolongation"))
            attachView(TestKit.recorder<PayPolicyView>(calls))
            // closeView is called on the presenter directly, and it answers with the view's
            // close().
            onPayClick()
            closeView()
        }
        assertEquals(listOf("openUrl(syredex://app/insurance)", "close()"), calls)
    }
}
