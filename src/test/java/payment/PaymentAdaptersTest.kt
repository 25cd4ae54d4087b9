/*
 * Each adapter under test gets one item through the shared tap helper. The helper lays out a
 * full-size RecyclerView so that row 0 is bound, then clicks that row, and the adapter's listener
 * appends the item and its Bundle to clicks. The test checks a payment-method row, then a bank row
 * whose app is installed into Robolectric's package manager, then a card row. Because of that
 * order, clicks.last() always belongs to the latest tap.
 */
package payment

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters3.BaseDelegateAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payment.selection.CardItem
import payment.selection.PaymentAdapter
import ru.syredex.android.R
import ru.syredex.android.common.network.response.Bank
import ru.syredex.android.prepay.PrepayPresenter

/** Job: pick a payment method, a bank, a card: a tap on a row reaches the screen's listener with its item and arguments. */
@RunWith(RobolectricTestRunner::class)
class PaymentAdaptersTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    /**
     * Shared by the three taps of one test. The final size check expects exactly one entry per
     * tap.
     */
    private val clicks = mutableListOf<Pair<Any, Bundle>>()

    /** Shows [item] in a row of [adapter] and taps the row. */
    private fun tap(adapter: BaseDelegateAdapter, item: Any) {
        adapter.setItems(listOf(item))
        val list = RecyclerView(RuntimeEnvironment.getApplication()).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            // Without an explicit measure and layout the RecyclerView creates no view holders, and
            // findViewHolderForAdapterPosition(0) would return null.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    @Test
    fun aTappedRowReachesTheListener() {
        val method = PaymentMethod(R.drawable.ic_card, "Card", PrepayPresenter.PaymentMethod.CARD_RECURRING, "42")
        tap(PaymentMethodAdapter { item, args -> clicks += item to args }, method)
        assertSame(method, clicks.last().first)
        // The default of true makes a missing key fail, so the row itself must put is_delete as
        // false.
        assertEquals(false, clicks.last().second.getBoolean("is_delete", true))

        // A bank app installed on the device.
        val app = ApplicationInfo().apply { packageName = "ru.bank.app"; nonLocalizedLabel = "Bank" }
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            installPackage(PackageInfo().apply { packageName = app.packageName; applicationInfo = app })
            setApplicationIcon(app.packageName, ColorDrawable(Color.GREEN))
        }
        // The Bank is built with the package name that was just installed, so it points at the
        // fake app registered above.
        val bank = BankItem(Bank("Bank", app.packageName, "", "bank"))
        tap(BankAdapter { item, args -> clicks += item to args }, bank)
        assertSame(bank, clicks.last().first)
        // The default of -1 tells a missing index apart from the expected 0, which is the row's
        // position.
        assertEquals(0, clicks.last().second.getInt("bank_item_index", -1))

        val card = CardItem()
        tap(PaymentAdapter { item, args -> clicks += item to args }, card)
        assertSame(card, clicks.last().first)
        // Three taps give three clicks, so no row fired its listener twice.
        assertEquals(3, clicks.size)
    }
}
