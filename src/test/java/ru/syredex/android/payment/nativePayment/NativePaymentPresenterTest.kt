package ru.syredex.android.payment.nativePayment

import androidx.core.os.bundleOf
import app.ui.payment2.PaymentInfoDialog
import app.ui.payment2.PaymentView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.syredex.android.common.app.App
import ru.syredex.android.common.promo.PromoDataPresenter
import ru.syredex.android.fines.details.ZenneRoView
import ru.syredex.android.payment.PaymentTypesModel
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.prepay.entity.Person
import ru.syredex.android.prepay.usecase.GetPaymentInfoUseCase
import start.REGISTER
import start.Start
import start.TestKit.call
import start.TestKit.idleUntil
import start.TestKit.recordingView

/**
 * Job: pay by Google Pay or the native flow. The fine's details ask the wallet (its stand-in answers that Google Pay is
 * not ready); the native form (PaymentInfoDialog's NativePaymentPresenter) pays the fine through the bank's gate.
 */
@RunWith(RobolectricTestRunner::class)
class NativePaymentPresenterTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    private var native: NativePaymentPresenter? = null

    @After
    fun destroy() {
        native?.onDestroy()
    }

    @Test
    fun theWalletOffersNoGooglePayAndTheNativeFormPaysTheFine() {
        Start().run(REGISTER)
        // The fine's pay buttons: the backend lists Google Pay, the wallet is not ready, so it is not offered.
        val details = App.appComponent().zenneRoPresenter().apply { setArguments(bundleOf("extra_id" to 5002L, "extra_type" to "FINE")) }
        // The details screen links its promo banners to the presenter before it attaches.
        with(PromoDataPresenter) { App.appComponent().promoDataPresenter().attach(details) }
        val shown = mutableListOf<Pair<String, List<Any?>>>()
        details.attachView(recordingView<ZenneRoView>(shown))
        idleUntil { shown.any { it.first == "updatePayButtons" } }
        val buttons = shown.last { it.first == "updatePayButtons" }.second
        assertTrue(PaymentType.GOOGLEPAY in (buttons[0] as PaymentTypesModel.PaymentTypes).availablePaymentTypes)
        assertEquals(false, buttons[1])

        // The native form for the fine, as the details hand it its payment info.
        val info = GetPaymentInfoUseCase.PaymentInfoResult(
            person = Person(surname = "Иванов", name = "Иван", patronymic = "Иванович"), totalAmount = 300000L, totalFeeAmount = 7500L,
            paymentSystem = "standin",
        )
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        native = App.appComponent().nativePaymentPresenter().apply { restoreState(PaymentInfoDialog.create(5002L, info).requireArguments()) }
        native!!.attachView(recordingView<PaymentView>(calls))
        idleUntil { calls.any { it.first == "loadWebPage" } }
        assertEquals("Иванов И.И.", calls.last { it.first == "setPersonName" }.second[0])
        // The user pays on the bank's page; its last step (step2.jsp) ends the payment.
        val step2 = calls.last { it.first == "loadWebPage" }.second[0] as String + "/step2.jsp?result=ok"
        call("GET", step2, null)
        native!!.onPageStarted(false, step2)
        idleUntil { calls.any { it.first == "openSuccessScreen" } }
        val paid = calls.single { it.first == "openSuccessScreen" }.second[0] as PaymentData
        assertEquals(listOf(5002L), paid.fineIds)
        assertTrue(call("GET", backend.Backend.apiUrl() + "payment/paymentOrderFileStatus?fineId=5002&type=fine", null).contains("\"ppStatus\":1"))
    }
}
