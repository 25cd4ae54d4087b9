package ru.syredex.android.prepay

import android.content.pm.PackageInfo
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import app.feature.prepay.SelectPayMethodFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import payment.name.FeeAmountInfo
import payment.name.NameVO
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.prepay.PrepayPresenter.PaymentMethod
import ru.syredex.android.prepay.entity.Person
import ru.syredex.android.prepay.entity.SbpPaymentData
import start.REGISTER
import start.Start
import start.TestKit.idleUntil
import start.TestKit.recordingView

/**
 * Jobs: choose what to pay and see the total with the service fee (PrepayActivity's arguments, PrepayPresenter, the prepay
 * endpoints); pick a payment method in the prepay's sheet (SelectPayMethodPresenter; GET payment/types, payment/sbp/banks);
 * the app's own prepay screen from the start when feature 301 (the web prepay) is off (PrepayNativeFragment).
 */
@RunWith(RobolectricTestRunner::class)
class PrepayPresenterTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun theTotalCarriesTheFeeAndFollowsTheSelection() {
        // A new user registers the car of STS 7700123456; its fines reach the app's database.
        Start().run(REGISTER)
        val args = PrepayActivity.buildIntent(
            RuntimeEnvironment.getApplication(), DebtType.FINE, fineIds = listOf(5001L, 5002L), openFrom = "test", clickEvent = "test",
        ).extras!!
        val presenter = App.appComponent().prepayPresenter().apply { initArguments(args) }
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        presenter.attachView(recordingView<PrepayView>(calls))
        idleUntil { calls.any { it.first == "showDebts" } }
        fun list() = calls.last { it.first == "showDebts" }.second[0] as List<*>
        fun total() = list().filterIsInstance<FeeAmountInfo>().single()
        // Fine 5001 with its discount (250 ₽) and 5002 (3000 ₽); the stand-in's fee: 2.5 %, at least 30 ₽.
        // The row shows amount beside the commission and fee beside the total.
        assertEquals(8125L, total().amount)
        assertEquals(25000L + 300000L + 8125L, total().fee)
        // Leaving the second fine out recounts the total.
        presenter.clickItem(list().filterIsInstance<payment.name.PaymentItem>().single { it.paymentId == 5002L }, null)
        assertEquals(625L, total().amount)
        assertEquals(25000L + 625L, total().fee)
    }

    @Test
    fun theMethodPickedInTheSheetIsTheOneThatPays() {
        Start().run(REGISTER)
        val args = PrepayActivity.buildIntent(
            RuntimeEnvironment.getApplication(), DebtType.FINE, fineIds = listOf(5002L), openFrom = "test", clickEvent = "test",
        ).extras!!
        val presenter = App.appComponent().prepayPresenter().apply { initArguments(args) }
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        presenter.attachView(recordingView<PrepayView>(calls))
        idleUntil { calls.any { it.first == "showDebts" } }
        // The pay-method sheet gets what the prepay screen hands it, and lists the stand-in's methods: Google Pay, SBP, card.
        presenter.selectPaymentType()
        val sheet = calls.last { it.first == "showBankList" }.second
        @Suppress("UNCHECKED_CAST")
        val sheetArgs = SelectPayMethodFragment.newInstance(sheet[0] as String, sheet[1] as List<Any>, sheet[2] as List<Any>).requireArguments()
        val pick = App.appComponent().selectPayMethodPresenter().apply { setRestoreBundle(sheetArgs) }
        val picked = mutableListOf<Pair<String, List<Any?>>>()
        pick.attachView(recordingView<app.feature.prepay.PrepayView>(picked))
        val methods = (picked.last { it.first == "updateCardList" }.second[0] as List<*>).map { it as payment.PaymentMethod }
        assertEquals(listOf(PaymentMethod.GOOGLE_PAY, PaymentMethod.SBP, PaymentMethod.NOTHING), methods.map { it.paymentMethod })
        // SBP picked: the prepay screen's button turns to SBP, its pay row names SBP, and paying offers the stand-in's
        // SBP banks whose app is installed (here only the first).
        pick.onItemSelected(methods.single { it.paymentMethod == PaymentMethod.SBP }, bundleOf())
        val choice = picked.single { it.first == "finishSelect" }.second
        presenter.selectPaymentMethod(choice[0] as PaymentMethod, choice[1] as String?)
        assertEquals(PaymentType.SBP, calls.last { it.first == "setPaymentType" }.second[0])
        assertEquals("Pay: SBP", calls.last { it.first == "showSnackbar" }.second[0])
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = "bank.local.standin" })
        presenter.pay()
        idleUntil { calls.any { it.first == "showSbpPayment" } }
        val sbp = calls.last { it.first == "showSbpPayment" }.second[0] as SbpPaymentData
        assertEquals(listOf("bank.local.standin"), sbp.banks.map { it.packageName })
        assertEquals(listOf(5002L), sbp.paymentData.fineIds)
        // The pay button is back, enabled, and no info sheet opened over the screen meanwhile.
        assertEquals(PaymentType.SBP, calls.last { it.first == "setPaymentType" }.second[0])
        assertTrue(calls.map { it.first }.toString(), calls.none { it.first == "hideProgress" })
        // The choice is kept: the screen opened again shows SBP once the saved method is read.
        val again = mutableListOf<Pair<String, List<Any?>>>()
        App.appComponent().prepayPresenter().apply { initArguments(args) }.attachView(recordingView<PrepayView>(again))
        idleUntil { again.any { it.first == "showPayButtonState" } }
        assertEquals(PaymentType.SBP, again.last { it.first == "setPaymentType" }.second[0])
    }

    @Test
    fun aPayerRowBoundToTheNextPayerEditsOnlyThatPayer() {
        val edited = mutableListOf<Any?>()
        @Suppress("UNCHECKED_CAST")
        val adapter = adapters2.DelegateAdapter({ item: Any?, _: Any? -> edited += item } as (Any?, View?) -> Unit)
        val first = NameVO(Person("Петров", "Иван", "Сергеевич"), DebtType.FINE)
        val second = NameVO(Person("Сидоров", "Пётр", "Ильич"), DebtType.FINE)
        adapter.setItems(listOf(first, second))
        val row = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0))
        adapter.onBindViewHolder(row, 0)
        // the row scrolled off shows the second payer, whose surname the user then types
        adapter.onBindViewHolder(row, 1)
        row.itemView.findViewById<EditText>(R.id.surnameInput).setText("Иванов")
        assertEquals(listOf("Петров", "Иван", "Сергеевич"), first.person.let { listOf(it.surname, it.name, it.patronymic) })
        assertEquals(listOf("Иванов", "Пётр", "Ильич"), second.person.let { listOf(it.surname, it.name, it.patronymic) })
        assertEquals(listOf<Any?>(second), edited)
    }

    @Test
    fun onTheAppsOwnScreenTheDebtUntickedLosesItsTickAndLeavesTheTotal() {
        System.setProperty("backend.features", "-301")
        try {
            val start = Start()
            // fine 5002 (3000 ₽) and the fee (75 ₽): 3075 ₽ in all, until the user unticks the fine
            val before = start.run("$REGISTER;open:syredex://app/finelist/prepay?fine_ids=5002;tap:Service commission;tap:#ok_button")
            assertTrue(before.toString(), before.any { it.filter(Char::isDigit) == "3075" })
            val after = start.steps("tap:Неоплаченная парковка")
            val box = start.top().findViewById<CheckBox>(R.id.checkBox)
            assertTrue(after.toString(), after.none { it.filter(Char::isDigit) == "3075" } && box.isShown && !box.isChecked)
        } finally {
            System.clearProperty("backend.features")
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun withTheWebPrepayOffTheAppsOwnScreenShowsTheDebtsTheTotalTheMethodSheetAndPays() {
        System.setProperty("backend.features", "-301")
        try {
            val start = Start()
            // The commission row opens its dialog over the list: fine 5002 (3000 ₽) and the fee (75 ₽), 3075 ₽ in all.
            val texts = start.run("$REGISTER;open:syredex://app/finelist/prepay?fine_ids=5002;tap:Service commission")
            assertTrue(texts.toString(), "Неоплаченная парковка" in texts && texts.any { it.filter(Char::isDigit) == "3075" } && "OK" in texts)
            // the method shown (the card's button) opens the sheet; the row that says Pay pays with the method picked there
            assertTrue(start.steps("tap:#ok_button;tap:#action_button_9").containsAll(listOf("Google Pay", "SBP", "New card")))
            val paid = start.steps("tap:New card;tap:Pay: New card;web:#pay;wait:2")
            assertTrue(paid.toString(), "How was the payment?" in paid)
        } finally {
            System.clearProperty("backend.features")
        }
    }
}
