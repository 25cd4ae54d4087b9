/*
 * Drives a deduction calculator screen through a Moxy view state. On first attach it sends the
 * category tabs and deduction cards, then selects and applies MORTGAGE. Tab clicks switch the
 * category, and slider changes recompute a tax value capped by that category's limit. amount and
 * taxLimit are shared between applyCategory and onAmountChanged, so a category must be applied
 * before slider input gives a nonzero cap.
 */
package ru.syredex.android.taxes.ndflka.landing

import android.content.res.Resources
import android.os.Bundle
import app.calc.CalcView
import app.calc.tab.CalcTabVO
import app.calc.tab.ProductCategory
import app.common.UiUtils
import analytics.AnalyticsTracker
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import app.holder.HorizontalSpaceVO
import deduction.DeductionItem
import kotlin.ranges.coerceAtMost

class NdflkaLandingPresenter(
    private val resources: Resources,
    private val analyticsManager: AnalyticsTracker,
    coroutineDispatcherProvider: CoroutineDispatcherProvider2,
) : BaseCoroutinePresenter<CalcView>(
    coroutineDispatcherProvider
) {

    private var amount = 0L
    /**
     * Upper bound for the tax value in onAmountChanged. In every branch of applyCategory it is 13
     * percent of amount, e.g. 300000000 gives 39000000.
     */
    private var taxLimit = 0L

    /**
     * Lets trackAnalytics report its screen only once per presenter instance.
     */
    private var isAnalyticsTracked = false

    /**
     * Tabs are interleaved with spacers, so a tab's list index is not its category order. MORTGAGE
     * is then selected and applied so the screen starts with a chosen category and a set limit.
     */
    private fun showCategories() {
        val items = listOf(
            CalcTabVO(ProductCategory.MORTGAGE),
            HorizontalSpaceVO(2131166530),
            CalcTabVO(ProductCategory.INSURANCE),
            HorizontalSpaceVO(2131166530),
            CalcTabVO(ProductCategory.REAL_ESTATE),
            HorizontalSpaceVO(2131166530),
            CalcTabVO(ProductCategory.FITNESS),
            HorizontalSpaceVO(2131166530),
            CalcTabVO(ProductCategory.EDUCATION),
            HorizontalSpaceVO(2131166530),
            CalcTabVO(ProductCategory.MEDICAL),
            HorizontalSpaceVO(2131166530),
            CalcTabVO(ProductCategory.INVESTMENTS),
            HorizontalSpaceVO(2131166530),
            CalcTabVO(ProductCategory.NPF)
        )

        viewState.setCalcTabs(items)

        val selectedCategory = ProductCategory.MORTGAGE

        viewState.selectCalcTab(CalcTabVO(selectedCategory))

        applyCategory(selectedCategory)
    }

    private fun showDeductionTypes() {
        val items = listOf(
            DeductionItem(
                2131231162,
                2131953129
            ),
            HorizontalSpaceVO(2131166532),
            DeductionItem(
                2131231169,
                2131953126
            ),
            HorizontalSpaceVO(2131166532),
            DeductionItem(
                2131231163,
                2131953130
            ),
            HorizontalSpaceVO(2131166532),
            DeductionItem(
                2131231168,
                2131953125
            ),
            HorizontalSpaceVO(2131166532),
            DeductionItem(
                2131231165,
                2131953128
            ),
            HorizontalSpaceVO(2131166532),
            DeductionItem(
                2131231167,
                2131953127
            ),
        )

        viewState.initReturnCases(items)
    }

    private fun applyCategory(type: ProductCategory) {

        // Only MORTGAGE, REAL_ESTATE and INVESTMENTS get their own values. Every other category,
        // such as INSURANCE or NPF, shares the else branch.
        when(type) {
            ProductCategory.MORTGAGE -> {
                amount = 300000000L
                taxLimit = 39000000L
            }
            ProductCategory.REAL_ESTATE -> {
                amount = 200000000L
                taxLimit = 26000000L
            }

            ProductCategory.INVESTMENTS -> {
                amount = 40000000L
                taxLimit = 5200000L
            }

            else -> {
                amount = 12000000L
                taxLimit = 1560000L
            }
        }

        // The starting slider value comes from amount with 75, and the tax value from that result
        // with 13. Unlike onAmountChanged, this first tax value is not capped by taxLimit.
        val sliderValue = UiUtils.percentOfInt(amount, 75)
        val taxValue = UiUtils.percentOfInt(sliderValue, 13)

        viewState.setCalcMaxValue(amount)
        viewState.setCalcProgress(sliderValue)
        viewState.setCalcCurrentValues(sliderValue, taxValue)
    }

    private fun trackAnalytics() {
        if (isAnalyticsTracked) return

        analyticsManager.trackScreen(2131952325)

        isAnalyticsTracked = true
    }

    /**
     * Only CalcTabVO clicks are handled, and any other item type does nothing. Clicking the
     * already selected tab returns early, so the category is not reapplied and no event is
     * emitted.
     */
    fun onItemClick(item: Any, args: Bundle) {
        when (item) {
            is CalcTabVO -> {
                if (item.isSelected) return

                viewState.selectCalcTab(item)

                applyCategory(item.type)

                // Sends one parameter whose value is the localized text of the chosen category.
                analyticsManager.emit(
                    2131952326,
                    mapOf(
                        resources.getString(2131952327)
                                to resources.getString(item.type.textRes)

                    )
                )
            }
        }
    }

    /**
     * The slider value goes through percentOfInt with 13 and is then capped at taxLimit. The first
     * change also triggers the one-time screen report.
     */
    fun onAmountChanged(value: Int) {
        val longValue = value.toLong()
        val taxValue = UiUtils.percentOfInt(longValue, 13).coerceAtMost(taxLimit)

        viewState.setCalcCurrentValues(longValue, taxValue)

        trackAnalytics()
    }

    /**
     * Moxy calls this once per presenter, when the first view attaches, so the lists and the
     * initial category are sent once.
     */
    override fun onFirstViewAttach() {
        showCategories()
        showDeductionTypes()

        analyticsManager.trackScreen(2131952328)
    }

    companion object
}
