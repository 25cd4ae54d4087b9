/*
 * Sends a force-pay request for one tax and shows the result in a dialog. onFirstViewAttach reads
 * a TaxInfo from the arguments bundle into tax and shows its amount and texts. onMoveToPaidClick
 * then calls payTax, which refreshes local data after the request, and passes success or each
 * error to the view. arguments must be set before the first view attach, and tax must be filled
 * from it before a click reads it.
 */
package ru.syredex.android.taxes.details.movetopaid

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import analytics.AnalyticsTracker
import api2.ApiService
import api2.InternalServerException
import app.common.Series2
import app.common.ignoreError
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import mvp.coroutine.lifecycle.presenterScope
import either.Either
import either.map
import either.onSuccessSuspend
import either.zipAsyncSuspend
import quarerex.QuareRexView
import app.format.AmountFormatter
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Error
import ru.syredex.android.common.entities.Tax
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import app.profile4.TaxPreloadRepository

class MoveToPaidTaxPresenter(
    private val apiService: ApiService,
    private val database: Database,
    private val analyticsManager: AnalyticsTracker,
    private val taxSyncModel: TaxPreloadRepository,
    private val stringProvider: AmountFormatter,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutinePresenter<QuareRexView>(coroutineDispatcherProvider) {

    lateinit var arguments: Bundle

    lateinit var tax: TaxInfo

    /**
     * Only after forcePayTax succeeds are the document reload and the tax refetch passed to
     * zipAsyncSuspend as two blocks; its combining lambda discards both values and yields Unit.
     */
    private suspend fun payTax(id: Long) = when (val result = apiService.forcePayTax(id.toString())) {
        is Either.Success -> zipAsyncSuspend(
            {
                // Only ENP taxes need the document reload; for other taxes this block returns an
                // immediate Success, so the pair still has two results.
                if (tax.isEnp) {
                    taxSyncModel.loadDocumentsIfNeeded()
                } else {
                    Either.Success(Unit)
                }
            },
            {
                // Refetches the tax by id and writes it to the local database as a one-element
                // list, so the stored copy matches the server after the request.
                apiService.fetchTax(id.toString())
                    .map { it.tax }
                    .onSuccessSuspend { tax ->
                        database.taxDao().insertDocuments(listOf(tax.toDto()))
                    }
            },
        ) { Either.Success(Unit) }
        // Only the first request ran, so the second error slot stays empty
        is Either.Failure -> Either.Failure(Series2(result.failure, null))
    }

    private fun handleError(throwable: Throwable) {
        // A server error keeps its message under code 0, or an empty message when it has none; any
        // other throwable becomes the generic code-zero error.
        val error = if (throwable is InternalServerException) {
            Error(0, throwable.error.message.orEmpty())
        } else {
            Error.errorCodeZero()
        }

        viewState.showMoveToPaidError(error)
    }

    private fun trackScreenView() {
        analyticsManager.trackScreen(R.string.yandex_eventName_settingsTaxMissPayFromSettings)
    }

    fun onCloseClick() {
        viewState.close()
    }

    /**
     * The request runs in presenterScope, so the UIN analytics event below does not wait for the
     * outcome and is sent even when payment fails.
     */
    fun onMoveToPaidClick() {
        presenterScope.launch {
            viewState.showLoading()
            when (val result = payTax(tax.id)) {
                is Either.Failure -> {
                    val errors = result.failure
                    // Each non-null error of the pair is shown on its own, so when both follow-up
                    // blocks fail the view gets two error calls.
                    for (error in listOfNotNull(errors.t1, errors.t2)) {
                        error.ignoreError()
                        handleError(error)
                    }
                }
                is Either.Success -> viewState.showMoveToPaidSuccess()
            }
        }

        if (Tax.FoundByType.BY_UIN == tax.foundByType) {
            analyticsManager.trackTaxEvent(R.string.yandex_eventName_pushTaxWasPaidFromSettings)
        }
    }

    override fun onFirstViewAttach() {
        val bundle = arguments
        // From API 33 the typed getParcelable is used; older versions use the deprecated call with
        // a safe cast, so a value of the wrong type also gives null.
        val parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("argument_tax", TaxInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>("argument_tax") as? TaxInfo
        }

        // With no TaxInfo under argument_tax, tax stays uninitialized and nothing is shown, but
        // the screen is still tracked.
        parcelable?.let { tax ->
            this.tax = tax

            // Example: isEnp true with isGoToBack true gives youHaveTo, toSomeBackgroundInfo and
            // toSomeWarningToCompanyAccount; isEnp false gives null, typeText and null.
            viewState.showTaxValue(
                tax.amount,
                if (tax.isEnp) {
                    stringProvider.getString(
                        if (tax.isGoToBack) {
                            R.string.paymentDialog_text_youHaveTo
                        } else {
                            R.string.paymentDialog_text_inOrderTo
                        }
                    )
                } else {
                    null
                },
                if (tax.isEnp) {
                    stringProvider.getString(
                        if (tax.isGoToBack) {
                            R.string.paymentDialog_text_toSomeBackgroundInfo
                        } else {
                            R.string.paymentDialog_text_toSomeOtherBackgroundInfo
                        }
                    )
                } else {
                    tax.typeText
                },
                if (tax.isEnp) {
                    stringProvider.getString(
                        if (tax.isGoToBack) {
                            R.string.paymentDialog_text_toSomeWarningToCompanyAccount
                        } else {
                            R.string.paymentDialog_text_toSomeWarningToClientAccount
                        }
                    )
                } else {
                    null
                }
            )
        }

        trackScreenView()
    }

    /**
     * Parcelable so it can travel in the arguments bundle; isGoToBack defaults to false, which
     * selects the inOrderTo texts for ENP taxes.
     */
    @Parcelize
    data class TaxInfo(
        val id: Long,
        val amount: Long,
        val typeText: String,
        val foundByType: Tax.FoundByType,
        val isEnp: Boolean,
        val isGoToBack: Boolean = false
    ) : Parcelable
}
