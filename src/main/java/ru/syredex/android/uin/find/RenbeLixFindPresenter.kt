/*
 * Decides where the user goes after a payment number is shown. restoreState must run first,
 * because almost every method reads the lateinit numberData. On first attach, the view gets a
 * header, number text, label, subtitle and title picked by number type, and analytics are sent.
 * onDataLoaded then either looks up a stored record for an existing STS number with no data, or
 * opens a main-screen tab and closes this screen.
 */
package ru.syredex.android.uin.find

import analytics.AnalyticsTracker
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.common.UiUtils
import app.common.UiUtils.returnOrThrow
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import mvp.coroutine.lifecycle.presenterScope
import app.core.FeatureFlags
import kotlinx.coroutines.launch
import ru.syredex.android.R
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import ru.syredex.android.uin.entity.UinInfoNumberData
import app.sync.UinSyncRepository
import app.evlera.DebtView
import app.evlera.RenbeLixRouter

class RenbeLixFindPresenter(
    private val context: Context,
    private val model: UinSyncRepository,
    private val analyticsManager: AnalyticsTracker,
    private val featureManager: FeatureFlags,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : BaseCoroutinePresenter<DebtView>(coroutineDispatcherProvider), RenbeLixRouter {
    private lateinit var numberData: UinInfoNumberData
    /**
     * This is null when the intent had no debt type. When it is set, showTags picks the tab from
     * it instead of from the number type.
     */
    private var debtType: DebtType? = null

    override fun onDataLoaded(hasData: Boolean) {
        // Example: an STS_NUMBER with isNew false and hasData false loads the stored record. The
        // same number with hasData true goes to showTags.
        if (!hasData && numberData.newNumberType == "STS_NUMBER" && !numberData.isNew) {
            loadPaymentInfo()
        } else {
            showTags()
        }
    }

    private fun showTags() {
        if (debtType != null) {
            // Only FINE and TAX open a tab. Any other debt type opens nothing, but the screen
            // still closes.
            when (debtType) {
                DebtType.FINE -> showTag("tag_fines")
                DebtType.TAX -> showTag("tag_taxes")
                else -> Unit
            }
        } else {
            when (numberData.newNumberType) {
                "STS_NUMBER" -> if (numberData.isNew) {
                    showTag("tag_fines")
                } else {
                    // An existing STS number opens the feed tab first and then the profile screen.
                    viewState.openMainScreen("tag_feed")
                    viewState.openProfileScreen()
                }
                "DRIVER_NUMBER" -> showTag("tag_fines")
                "INN_NUMBER" -> showTag("tag_taxes")
                else -> viewState.openMainScreen("tag_taxes")
            }
        }
        // This runs on every branch, including the one that opened no tab.
        viewState.closeScreen()
    }

    private fun getTitleRes(): Int {
        // This uses the same condition as onDataLoaded, so an existing STS number gets a different
        // title and subtitle from every other case.
        return if (numberData.newNumberType == "STS_NUMBER" && !numberData.isNew) {
            R.string.fine
        } else {
            R.string.pay_by_uin___subtitle
        }
    }

    private fun getSubtitleRes(): Int {
        return if (numberData.newNumberType == "STS_NUMBER" && !numberData.isNew) {
            R.string.we_cannot_identify_the_number
        } else {
            R.string.pay_by_uin___current_sts_number
        }
    }

    private val numberText: String
        get() = if (numberData.newNumberType == "STS_NUMBER") {
            UiUtils.normalizeVehicleNumber(numberData.number)
        } else {
            numberData.number
        }

    private fun getNumberLabelRes(): Int {
        // Unknown types get the car label, the same as STS, and getHeaderRes below falls back the
        // same way.
        return when (numberData.newNumberType) {
            "STS_NUMBER" -> R.string.pay_by_uin___car
            "DRIVER_NUMBER" -> R.string.pay_by_uin___driver_license
            "INN_NUMBER" -> R.string.pay_by_uin___document
            else -> R.string.pay_by_uin___car
        }
    }

    private fun getHeaderRes(): Int {
        return when (numberData.newNumberType) {
            "STS_NUMBER" -> R.string.pay_by_uin___header___sts
            "DRIVER_NUMBER" -> R.string.pay_by_uin___header___driver_license
            "INN_NUMBER" -> R.string.pay_by_uin___header___inn
            else -> R.string.pay_by_uin___header___sts
        }
    }

    private fun loadPaymentInfo() {
        presenterScope.launch {
            // Loading is shown around the query, and showContent runs whether or not a record was
            // found.
            viewState.showLoading()
            val transportTypeWithDrivers = model.queryStoredUin(numberData.number)
            viewState.showContent()
            // With no stored record, the screen stays open showing content. Otherwise, feature 338
            // picks the add screen or the edit screen (the edit screen also gets debtType), and
            // the screen then closes.
            if (transportTypeWithDrivers != null) {
                if (featureManager.hasFeature(338)) {
                    viewState.openAddGrzScreen(transportTypeWithDrivers.transportEntity.id)
                } else {
                    viewState.openTransportEditScreen(transportTypeWithDrivers.transportEntity.id, debtType)
                }
                viewState.closeScreen()
            }
        }
    }

    private fun showTag(tag: String) {
        viewState.openMainScreen(tag)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.initToolbar(getHeaderRes())
        // All four values come from numberData, so restoreState must have run before the first
        // attach.
        viewState.fillView(numberText, getNumberLabelRes(), getSubtitleRes(), getTitleRes())
        trackNumberType(numberData.newNumberType)
    }

    fun restoreState(bundle: Bundle) {
        // The typed getParcelable is used on API 33 and later. Older versions use the deprecated
        // call with a safe cast, so an extra of the wrong type becomes null.
        val data =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) bundle.getParcelable(
                "extra_data",
                UinInfoNumberData::class.java
            ) else {
                @Suppress("DEPRECATION") bundle.getParcelable<Parcelable>("extra_data") as? UinInfoNumberData
            }
        // A missing number goes through returnOrThrow, while a missing debt type is simply kept as
        // null.
        numberData = returnOrThrow(data)
        debtType =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) bundle.getParcelable(
                "extra_debt_type",
                DebtType::class.java
            ) else {
                @Suppress("DEPRECATION") bundle.getParcelable<Parcelable>("extra_debt_type") as? DebtType
            }
    }

    private fun trackNumberType(type: String) {
        val numberType = when (type) {
            "DRIVER_NUMBER" -> AnalyticsTracker.Type.DRIVER_NUMBER
            "STS_NUMBER" -> AnalyticsTracker.Type.STS_NUMBER
            "INN_NUMBER" -> AnalyticsTracker.Type.INN_NUMBER
            else -> null
        }
        // The event is always sent. The type entry is added only for the three known types, so an
        // unknown type sends an empty map.
        analyticsManager.emit(
            R.string.analytics_event___pay_by_uin_find,
            mutableMapOf<String, String>().apply {
                if (numberType != null) put("type", numberType.value)
            }
        )
        // INN numbers send a second, separate event after the first one.
        if (numberType == AnalyticsTracker.Type.INN_NUMBER) {
            analyticsManager.emit(R.string.analytics_event___pay_by_uin_find_inn)
        }
    }
}
