/*
 * Drives an SMS-code confirmation screen: it shows the phone number, runs a resend countdown,
 * checks entered codes and sends them, then finishes or opens a returned URL. The send-code and
 * retry buttons follow a second path: first they ask for location permissions, then they try to
 * get a location and request an order with or without coordinates. The isCodeRequested flag, the
 * main-thread handler and the single location disposable are shared across these calls.
 * readArguments must run before the first view attach, because onFirstViewAttach shows the phone
 * and starts the countdown from the values it stores. onDestroy releases the timer, the pending
 * timeout and the subscription.
 */
package ru.syredex.android.carbox.meldetro.phone.confirmation

import analytics.AnalyticsManager
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import androidx.activity.result.IntentSenderRequest
import api.ApiServerException
import dialog.LoadingDialogFragment
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import location.LocationTracker
import logging.logError
import order.GetBenzuberOrderUseCase
import permission.areGranted
import permission.isLocationEnabled
import permission.isLocationPermissionGranted
import phone.SendPhoneUseCase
import phoneconfirmation.PhoneConfirmationView
import phoneconfirmation.SendSmsCodeUseCase
import ru.syredex.android.common.mvp.BasePresenter
import ru.zengalt.fines.R

class PhoneConfirmationPresenter(
    private val context: Context,
    private val sendSmsCodeUseCase: SendSmsCodeUseCase,
    private val sendPhoneUseCase: SendPhoneUseCase,
    private val getMeldetroOrderUseCase: GetBenzuberOrderUseCase,
    private val locationManager: LocationTracker,
    private val analyticsManager: AnalyticsManager
) : BasePresenter<PhoneConfirmationView>() {

    /**
     * Main-looper handler, so the location timeout runs on the UI thread;
     * removeCallbacksAndMessages(null) clears every pending timeout at once.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    private var phone: String = ""

    /**
     * Stays false until the first send or retry action; that action requests permissions, and
     * later ones go to the location lookup.
     */
    private var isCodeRequested: Boolean = false

    /**
     * Countdown length in milliseconds, set from the arguments or a resend response and
     * overwritten on every tick.
     */
    private var remainingMillis: Long = 0

    private lateinit var countDownTimer: CountDownTimer

    /**
     * Starts out disposed, so calling dispose() before the first subscription does nothing.
     */
    private var disposable: Disposable = Disposables.disposed()

    fun readArguments(arguments: Bundle) {
        phone = arguments.getString(ARGUMENT_PHONE).orEmpty()
        // The timer argument is a count of seconds; for example "60" becomes 60000 ms.
        remainingMillis = parseSeconds(arguments.getString(ARGUMENT_TIMER).orEmpty())
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showPhone(phone)
        // Runs only on the first attach, so a view that re-attaches does not restart the
        // countdown.
        startCountdown(remainingMillis)
    }

    fun onSendCodeClick() {
        sendCodeOrRetry()
    }

    fun onResendCodeClick() {
        sendPhoneNumber(phone)
    }

    fun onPinEntered(pin: String) {
        // Whitespace is ignored when counting digits, so "12 345" counts as 5 and is sent; the pin
        // is passed on unchanged, spaces included.
        val isValidPin: Boolean = pin
            .filter { !it.isWhitespace() }
            .length == SMS_CODE_LENGTH
        if (isValidPin) {
            sendSmsCode(pin)
        }
    }

    fun onBackClick() {
        viewState.closeScreen()
    }

    /**
     * When permissions are granted, isCodeRequested is already true, so sendCodeOrRetry goes on to
     * the location lookup; when they are denied, the order is requested without coordinates.
     */
    fun onPermissionsResult(permissions: Map<String, Boolean>) {
        if (permissions.areGranted()) {
            sendCodeOrRetry()
        } else {
            requestOrder()
        }
    }

    fun onResolutionRequired(request: IntentSenderRequest) {
        viewState.launchLocationResolution(request)
    }

    fun onRetryClick() {
        sendCodeOrRetry()
    }

    override fun onDestroy() {
        release()
        super.onDestroy()
    }

    private fun requestOrder(latitude: String? = null, longitude: String? = null) {
        interact(getMeldetroOrderUseCase, GetBenzuberOrderUseCase.Params(latitude, longitude), {
            onSuccess(false) { order ->
                val uri = order.url
                if (uri != null) {
                    viewState.openOrder(uri)
                }
            }
            onError { error -> error.logError() }
        })
    }

    /**
     * Trace: on the first call isCodeRequested is false, so isLocationUnavailable is false and
     * permissions are requested. On later calls, a missing permission or disabled location
     * requests the order without coordinates; otherwise a location lookup starts.
     */
    private fun sendCodeOrRetry() {
        if (isLocationUnavailable()) {
            requestOrder(null, null)
        } else {
            if (isCodeRequested) {
                tryGetLocation()
            } else {
                viewState.requestLocationPermissions()
                isCodeRequested = true
            }
        }
    }

    private fun sendPhoneNumber(phone: String) {
        analyticsManager.emit(R.string.event_meldetro_phone_number_send)
        interact(sendPhoneUseCase, phone, {
            onStart(false) { viewState.showResendProgress() }
            onSuccess(false) { code ->
                viewState.hideResendProgress()
                // The resend response is read as seconds and restarts the countdown, which hides
                // the resend button again.
                remainingMillis = parseSeconds(code)
                startCountdown(remainingMillis)
            }
            onError(false) { error ->
                viewState.hideResendProgress()
                error.showErrorDialog()
            }
        })
    }

    private fun sendSmsCode(code: String) {
        analyticsManager.emit(R.string.event_meldetro_sms_code_send)
        interact(sendSmsCodeUseCase, code, {
            onSuccess { result ->
                viewState.onCodeAccepted()
                // Registered users finish confirmation; otherwise the returned URL is opened if
                // there is one.
                if (result.isRegistered) {
                    viewState.finishConfirmation()
                } else {
                    val uri = result.url
                    if (uri != null) {
                        viewState.openUrl(uri)
                    }
                }
            }
            onError(false) { error ->
                viewState.onCodeRejected()
                showError(error)
            }
        })
    }

    private fun Throwable.showErrorDialog() {
        viewState.showErrorMessage(LoadingDialogFragment.getErrorMessage(this))
    }

    private fun showError(error: Throwable) {
        // Only a server error whose code equals INVALID_SMS_CODE_ERROR shows the inline
        // invalid-code message; every other error shows a dialog.
        if (error is ApiServerException && error.apiError.code == INVALID_SMS_CODE_ERROR) {
            viewState.showInvalidCodeError()
        } else {
            error.showErrorDialog()
        }
    }

    private fun isLocationUnavailable(): Boolean {
        val locationNotEnabled: Boolean = !context.isLocationEnabled
        val locationPermissionNotGranted: Boolean = !context.isLocationPermissionGranted
        // A missing permission or disabled location only counts as unavailable once permissions
        // have been requested.
        return (locationPermissionNotGranted || locationNotEnabled) && isCodeRequested
    }

    private fun parseSeconds(seconds: String): Long {
        return seconds.toLong() * 1000
    }

    private fun startCountdown(millis: Long) {
        viewState.hideResendButton()
        // Ticks once a second to update remainingMillis and the label; the resend button comes
        // back only in onFinish.
        countDownTimer = object : CountDownTimer(millis, COUNT_DOWN_INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {
                remainingMillis = millisUntilFinished
                viewState.showTimer(formatTime(millisUntilFinished))
            }

            override fun onFinish() {
                viewState.showResendButton()
            }
        }
        countDownTimer.start()
    }

    private fun cancelCountdown() {
        countDownTimer.cancel()
    }

    private fun formatTime(millis: Long): String {
        // Example: 125000 ms gives 125 s, which is 2 minutes and 5 seconds, so the label is
        // "2:05".
        val seconds: Long = millis / 1000
        val min: Long = 60
        val secAfterMin: Long = seconds % min
        val secAfterMinStr: String = secAfterMin.toString()
        val secAfterMinFormatted: String = secAfterMinStr.padStart(2, '0')
        val minStr: String = (seconds / min).toString()
        return "$minStr:$secAfterMinFormatted"
    }

    private fun tryGetLocation() {
        viewState.showLocationProgress()
        // Clears any earlier timeout so that repeated retries do not stack several fallback
        // requests.
        handler.removeCallbacksAndMessages(null)
        // Requests the order without coordinates if no location arrives in time
        handler.postDelayed(
            {
                disposable.dispose()
                requestOrder(null, null)
            },
            LOCATION_REQUEST_TIMEOUT
        )
        // Drops the previous location subscription before replacing it, so only one subscription
        // is active.
        disposable.dispose()
        disposable = locationManager
            .observeLocation()
            .toFlowable(BackpressureStrategy.LATEST)
            .subscribe(
                { location: Location ->
                    handler.removeCallbacksAndMessages(null)
                    disposable.dispose()
                    requestOrder(location.latitude.toString(), location.longitude.toString())
                },
                { error ->
                    error.logError()
                    // On a location error the timeout is removed, so the fallback order request
                    // runs only from here.
                    handler.removeCallbacksAndMessages(null)
                    requestOrder(null, null)
                }
            )
    }

    /**
     * Stops the subscription, the pending timeout and the countdown, so no callbacks reach the
     * view after destruction.
     */
    private fun release() {
        disposable.dispose()
        handler.removeCallbacksAndMessages(null)
        cancelCountdown()
    }

    companion object {
        private const val ARGUMENT_PHONE = "argument_phone"
        private const val ARGUMENT_TIMER = "argument_timer"
        private const val SMS_CODE_LENGTH = 5
        private const val INVALID_SMS_CODE_ERROR = 10009
        /**
         * Wait for a location, in milliseconds (5000), before falling back to an order without
         * coordinates.
         */
        private const val LOCATION_REQUEST_TIMEOUT: Long = 5 * 1000
        private const val COUNT_DOWN_INTERVAL: Long = 1000
    }

}
