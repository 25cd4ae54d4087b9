/*
 * Drives the transfer-code settings screen. On attach it builds a code from the fetched user and
 * the device, reads a stored enable flag, and tells the view whether to show that code or a help
 * string. Toggling saves the flag and refreshes the view the same way. Opening the screen also
 * emits an analytics event that records whether it was reached from settings.
 */
package ru.syredex.android.settings.usertransfer

import analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.provider.Settings
import app.core.PreferencesManager
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import mvp.coroutine.lifecycle.presenterScope
import kotlinx.coroutines.launch
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import app.transfer.TransferCodeView
import profile2.UserDataSource

class SettingsUserTransferPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val context: Context,
    private val getUserUseCase: UserDataSource,
    private val preferencesManager: PreferencesManager,
    private val analyticsManager: AnalyticsTracker,
) : BaseCoroutinePresenter<TransferCodeView>(coroutineDispatcherProvider) {

    /**
     * Stays null until the coroutine started in attachView has finished, and getTransferInfo
     * returns it unchanged, so enabling the toggle before then passes null info to the view.
     */
    private var userHash: String? = null
    /**
     * Must be set through setArguments before attachView, because trackScreenOpen reads it there
     * and an unset lateinit throws.
     */
    private lateinit var arguments: Bundle

    fun setArguments(arguments: Bundle) {
        this.arguments = arguments
    }

    override fun attachView(view: TransferCodeView) {
        super.attachView(view)

        presenterScope.launch {
            // User id followed by the last two characters of the device's ANDROID_ID
            userHash = getUserUseCase.fetchUser().id.toString() +
                (Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "").takeLast(2)

            // onTransferToggled writes this same key, so the screen reopens in the state the user
            // last chose.
            preferencesManager.getBoolean("sp_key_is_user_transfer_enable").also { isTransferEnabled ->
                viewState.showTransferCodeWithInfo(isTransferEnabled, getTransferInfo(isTransferEnabled))
            }
        }

        // Runs as soon as the coroutine is launched and does not wait for it to finish, so the
        // analytics event does not depend on the user fetch.
        trackScreenOpen()
    }

    /**
     * An enabled toggle shows the built code and a disabled one shows the help string: true gives
     * userHash, false gives the s_can_help text.
     */
    private fun getTransferInfo(showUserHash: Boolean) =
        if (showUserHash) userHash
        else context.getString(R.string.s_can_help)

    private fun trackScreenOpen() {
        // A missing key counts as false, so a screen opened without this argument is reported as
        // not coming from settings.
        val isFromSettings = arguments.getBoolean("argument_is_from_settings", false)
        analyticsManager.emit(
            R.string.analytics_event_settings_transfer_screen_open,
            mapOf(
                context.getString(R.string.analytics_param_settings_transfer_screen_source_internal) to isFromSettings
            )
        )
    }

    fun onTransferToggled(checked: Boolean) {
        preferencesManager.putBoolean("sp_key_is_user_transfer_enable", checked)

        viewState.showTransferCodeWithInfo(checked, getTransferInfo(checked))
    }

    companion object
}
