package ru.syredex.android.taxes.list

import app.core.FeatureFlags
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.Tax

/** How the taxes list groups a document's taxes: not-paid taxes with a group name under that group's header. */
@RunWith(RobolectricTestRunner::class)
class TaxItemsBuilderTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    private fun tax(id: Long, group: String?, status: Tax.Status = Tax.Status.NOT_PAID) =
        Tax(id = id, status = status, typeText = "tax $id", amount = 1000 * id, group = group)

    @Test
    fun notPaidTaxesOfAGroupAreListedFlatUnderItsHeaderTheOthersUnderNotPaid() {
        val app = App.appComponent()
        val builder = TaxesListPresenter.TaxItemsBuilder(
            app.taxesListPresenter(), FeatureFlags(CoroutineDispatcherProvider2(), app.preferences()), { false },
            emptyList(), true, null, null, emptyList(),
            listOf(tax(1, "Налоги ФНС"), tax(2, "ФССП"), tax(3, "Налоги ФНС"), tax(4, null), tax(5, "ФССП", Tax.Status.PAID)),
        )
        fun List<Any>.taxIds() = filter { it.javaClass.simpleName == "TaxVO" }.map { it.toString().substringAfter("id=").substringBefore(',').toLong() }
        fun List<Any>.headers() = filter { it.javaClass.simpleName == "TaxesHeaderVO" }.map { it.toString().substringAfter("title=").substringBefore(',') }

        val custom = builder.buildCustomGroups("notice")
        // the extra item leads, each group follows with its header and taxes, as items of one flat list
        assertEquals("notice", custom.first())
        assertEquals(emptyList<Any>(), custom.filterIsInstance<List<*>>())
        assertEquals(listOf("Налоги ФНС", "ФССП"), custom.headers())
        assertEquals(listOf(1L, 3L, 2L), custom.taxIds())
        // a tax with no group stays in the not-paid section; a paid one goes to the paid years, whatever its group
        assertEquals(listOf(4L), builder.buildGroup(TaxesListPresenter.TaxGroup.NotPaid).taxIds())
        assertEquals(listOf(5L), builder.buildGroup(TaxesListPresenter.TaxGroup.PaidAndClosed).taxIds())
        // with no grouped taxes there is no section, not even the extra item
        val none = TaxesListPresenter.TaxItemsBuilder(
            app.taxesListPresenter(), FeatureFlags(CoroutineDispatcherProvider2(), app.preferences()), { false },
            emptyList(), true, null, null, emptyList(), listOf(tax(4, null)),
        )
        assertEquals(emptyList<Any>(), none.buildCustomGroups("notice"))
    }
}
