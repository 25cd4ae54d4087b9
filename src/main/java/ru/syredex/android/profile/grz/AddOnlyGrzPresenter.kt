/*
 * Takes a plate number from the splash screen and, when it is valid, sends it with the stored
 * transport id to the lookup use case. After that succeeds, fines are refreshed and the main
 * screen opens. readArguments must run first, or transportId stays 0.
 */
package ru.syredex.android.profile.grz

import app.ui.splash.SplashView
import android.os.Bundle
import ru.syredex.android.common.mvp.BasePresenter
import app.profile4.FinePreloader
import app.profile.fines.TransportLookupUseCase
import app.common.returnOrThrow

class AddOnlyGrzPresenter(
    private val addOrUpdateTransportUseCase: TransportLookupUseCase,
    private val fineSyncModel: FinePreloader
) : BasePresenter<SplashView>() {

    private var transportId: Long = 0

    private fun syncFine(grz: String) {
        addOrUpdateTransportUseCase.subscribeObjectSingleBuilder(
            TransportLookupUseCase.Params(
                transportId = transportId,
                number = grz
            )
        ) {
            // On success the fines reload before the view is told to open the main activity and
            // exit.
            setOnSuccess {
                fineSyncModel.refresh(true)
                notifySuccess()
            }
        }
    }

    private fun notifySuccess() {
        with(viewState) {
            openMainActivity()
            exit()
        }
    }

    /**
     * Back follows the same route as a successful save, opening the main activity rather than only
     * closing this screen.
     */
    fun onBack() = notifySuccess()

    fun onGrzEntered(isValid: Boolean, grz: String) {
        if (isValid) syncFine(grz) else viewState.showErrorAnimation()
    }

    fun readArguments(arguments: Bundle) {
        transportId = arguments.getLong("argument_transport_id").returnOrThrow()
    }
}
