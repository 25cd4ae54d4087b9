/*
 * Reads MeldetroInitData from a bundle and, when the first view attaches, sends the view to the
 * target screen. init must run before onFirstViewAttach, or initData stays null and the screen
 * closes.
 */
package ru.syredex.android.carbox.meldetro.main

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import benzuberview.MeldetroView
import ru.syredex.android.carbox.meldetro.TargetScreen
import ru.syredex.android.common.mvp.BasePresenter

internal class MeldetroPresenter : BasePresenter<MeldetroView>() {

    private var initData: MeldetroInitData? = null

    fun init(arguments: Bundle) {
        // On API 33 and above, the typed overload is used. Older versions use the untyped call,
        // and the safe cast gives null for any other Parcelable.
        initData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("extra_meldetro_init_data", MeldetroInitData::class.java)
        } else {
            arguments.getParcelable<Parcelable>("extra_meldetro_init_data") as? MeldetroInitData
        }
    }

    override fun onFirstViewAttach() {
        when (initData?.targetScreen) {
            TargetScreen.ORDER -> openOrder()
            TargetScreen.PROFILE -> openProfile()
            TargetScreen.CARD_ONBOARDING -> openCardOnboarding()
            TargetScreen.PHONE_ONBOARDING -> viewState.showPhoneOnboarding()
            TargetScreen.PHONE_REQUEST -> viewState.showPhoneRequest()
            else -> viewState.closeScreen()
        }
    }

    private fun openOrder() {
        // If the order URL is missing, nothing is shown and the screen stays open. The same holds
        // for the profile URL below.
        initData?.orderUrl?.let { viewState.showMeldetroOrder(it) }
    }

    private fun openProfile() {
        initData?.profileUrl?.let { viewState.showProfile(it) }
    }

    private fun openCardOnboarding() {
        initData?.profileUrl?.let { viewState.showCardOnboarding(it) }
    }
}
