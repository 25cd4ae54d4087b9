/*
 * Drives a bottom sheet that requests an STS reminder once a transport is known. submit() observes
 * the transfer results in TransferStateHolder. An Error result starts a transport lookup with the
 * holder's id and plate number, and the lookup's success posts a Complete result back to the
 * holder. A Complete result sends the reminder request for its transport id. Failures of either
 * request hide the progress bar and show a message.
 */
package ru.syredex.android.registration.inner.car.sts.remind

import api.adapter.TaxDocumentSource
import analytics.AnalyticsTracker
import android.content.Context
import api2.InternalServerException
import app.common.UiUtils
import app.core.PreferencesManager
import app.profile.fines.TransferStateHolder
import app.profile.fines.TransportLookupUseCase
import java.net.ConnectException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import network.ConnectionException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import app.ui.progress.ProgressView
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter

class AddStsRemindBottomPresenter(
    private val context: Context,
    private val addGrzModel: TransferStateHolder,
    private var analyticsManager: AnalyticsTracker,
    private var preferencesManager: PreferencesManager,
    private val addOrUpdateTransportUseCase: TransportLookupUseCase,
    private val remindAddStsUseCase: TaxDocumentSource
) : BasePresenter<ProgressView>() {

    /**
     * Holds the current results subscription, so a repeated submit() disposes the old observer
     * first instead of adding another one that would issue duplicate requests.
     */
    private var resultsDisposable: Disposable? = null

    private fun showMessage() {
        analyticsManager.trackScreen(R.string.analytics_screen_bottom_show_message_add_sts)
    }

    fun onCloseClick() {
        viewState.close()
    }

    /**
     * Does nothing when plateNumber is null; a null transportId is passed on in the params
     * unchanged.
     */
    private fun addTransport(transportId: Long?, plateNumber: String?) {
        if (plateNumber != null) {
            val params = TransportLookupUseCase.Params(
                transportId,
                plateNumber
            )
            addOrUpdateTransportUseCase.subscribeObjectSingleBuilder(params) {
                setOnStart(false)
                setOnSuccess(false) { onSuccess(it as TransportLookupUseCase.Result) }
                setOnError(false) { onError(it) }
            }
        }
    }

    /**
     * Builds a Complete result from the lookup's transport id, vehicle number and region, and
     * posts it to the shared holder.
     */
    private fun onSuccess(transportDetails: TransportLookupUseCase.Result) {
        addGrzModel.postResult(
            TransferStateHolder.TransferResult.Complete(
                transportDetails.transportId,
                transportDetails.vehicleNumber,
                transportDetails.vehicleRegion
            )
        )
    }

    /**
     * Network failures, e.g. an UnknownHostException when offline, give the connection message. An
     * InternalServerException gives the server's own message, or the generic server error when
     * that message is null. Anything else gives the unknown-error text.
     */
    private fun toErrorMessage(e: Throwable): String {
        return if (e is UnknownHostException || e is ConnectException || e is ConnectionException || e is SSLException) {
            context.getString(R.string.message_connection_error)
        } else if (e is InternalServerException) {
            val errorMessage = e.error.message
            errorMessage ?: context.getString(R.string.error_msg_internal_server_error)
        } else {
            context.getString(R.string.error_msg_unknown_error)
        }
    }

    private fun remindAddSts(transportId: Long) {
        remindAddStsUseCase.subscribeObjectCompletableBuilder(transportId
        ) {
            setOnStart(false)
            // CompletableCallbacks has an onComplete of its own, which a bare call here would reach
            setOnComplete(false) { this@AddStsRemindBottomPresenter.onComplete() }
            setOnError(false) { onError(it) }
        }
    }

    /**
     * Runs only after the reminder request completes, so the sent flag is stored only on success
     * and never after a failure.
     */
    private fun onComplete() {
        viewState.complete()
        viewState.close()
        markRequestSent()
    }

    /**
     * Shared failure path for both the transport lookup and the reminder request.
     */
    private fun onError(error: Throwable) {
        viewState.setProgressBarVisible(false)
        viewState.showError(toErrorMessage(error))
    }

    private fun markRequestSent() {
        preferencesManager.putBoolean(PREF_ADD_STS_REMIND_REQUEST_HAS_BEEN_SENT, true)
    }

    fun submit() {
        // The screen is tracked on every call, before the subscription is replaced.
        showMessage()
        resultsDisposable?.dispose()
        resultsDisposable = addGrzModel.results
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<TransferStateHolder.TransferResult>() {
                override fun onStart() {
                    viewState.setProgressBarVisible(true)
                }

                override fun onNext(result: TransferStateHolder.TransferResult) {
                    // Loading and Pending are intermediate states and are skipped, so the progress
                    // bar shown in onStart stays up until an Error or Complete arrives.
                    if (result !is TransferStateHolder.TransferResult.Loading
                        && result !is TransferStateHolder.TransferResult.Pending
                    ) {
                        if (result is TransferStateHolder.TransferResult.Error) {
                            addTransport(addGrzModel.transportId, addGrzModel.plateNumber)
                        } else if (result is TransferStateHolder.TransferResult.Complete) {
                            remindAddSts(result.transportId)
                        }
                    }
                }

                // A failure of the results stream itself only hides the progress bar and shows no
                // message, unlike failures of the two requests.
                override fun onError(e: Throwable) {
                    viewState.setProgressBarVisible(false)
                    UiUtils.ignoreError(e)
                }

                override fun onComplete() {
                    // no-op
                }
            })
            .manageDisposable()
    }

    companion object {
        // Set once the reminder request has been sent successfully
        private const val PREF_ADD_STS_REMIND_REQUEST_HAS_BEEN_SENT = "pref_add_sts_remind_request_has_been_sent"
    }
}
