/*
 * Holds the latest masked phone text, and enables Continue only when it reaches full length. On
 * Continue it logs an analytics event and sends the number through the use case, opening
 * confirmation on success.
 */
package ru.syredex.android.carbox.meldetro.phone.request

import analytics.AnalyticsManager
import network.ApiException
import phonerequest.PhoneRequestView
import phonerequest.SendPhoneUseCase
import ru.syredex.android.common.mvp.BasePresenter
import ru.zengalt.fines.R

class PhoneRequestPresenter(
    private val sendPhoneUseCase: SendPhoneUseCase,
    private val analyticsManager: AnalyticsManager,
) : BasePresenter<PhoneRequestView>() {

    private var phoneNumber: String = ""

    fun onBackClick() {
        viewState.closeScreen()
    }

    fun onContinueClick() {
        sendPhone(phoneNumber)
    }

    fun onOfferClick() {
        viewState.openOffer()
    }

    fun onPhoneChanged(phoneWithMask: String) {
        // The masked text is stored unchanged, so the exact formatted string is both sent and
        // shown on confirmation.
        phoneNumber = phoneWithMask
        viewState.setContinueEnabled(isValidPhone(phoneWithMask))
    }

    // Length of a complete number in the "+7 (000) 000-00-00" format
    private fun isValidPhone(phone: String): Boolean {
        return phone.length == 18
    }

    private fun sendPhone(phone: String) {
        analyticsManager.emit(R.string.event_meldetro_phone_number_send)
        interact(sendPhoneUseCase, phone) {
            // The success value is the timer string handed on to the confirmation screen.
            onSuccess { timer ->
                viewState.openConfirmation(phone, timer)
            }
            onError { handleSendError(it) }
        }
    }

    private fun handleSendError(it: Throwable) {
        // Only an ApiException whose error code is 10008 closes the screen.
        if (it is ApiException && it.error.code == 10008) {
            viewState.closeScreen()
        }
    }
}
