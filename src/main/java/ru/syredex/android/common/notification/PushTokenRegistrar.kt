package ru.syredex.android.common.notification

import android.content.Context
import api2.ApiService
import com.appsflyer.AppsFlyerLib
import app.core.PreferencesManager
import app.core.UserInfoRepository
import push.notifications.PushTokenProvider
import app.callback2.b_2
import app.callback2.s_2
import u7.i_2
import app.common.UiUtils

/**
 * Registers the push token with the backend and keeps the last sent token and notification setting
 * in preferences, so unchanged state is not sent again.
 */
class PushTokenRegistrar(
    private val context: Context,
    private val apiService: ApiService,
    private val userController: UserInfoRepository,
    private val getPushTokenUseCase: PushTokenProvider,
    private val preferencesManager: PreferencesManager,
) {

    fun registerToken(token: String, provider: Int): b_2 {
        val userSingle = i_2.c { userController.loadCurrentUser() }

        val singles = s_2.D(
            userSingle,
            savedTokenSingle(),
            isNotificationsEnabledSingle(),
            sentValueSingle(),
            TokenStateCombiner
        )

        // Sent only for a signed-in user, when the token or the notification setting changed
        // or while notifications are disabled
        return singles.j { state ->
            if (state.isHasUser && (state.needsUpdate(token) || !state.isNotificationsEnabled())) {
                sendToken(token, provider, state.isNotificationsEnabled())
            } else {
                b_2.g()
            }
        }
    }

    fun registerCurrentToken(): b_2 {
        return getPushTokenUseCase
            .produce()
            .j {
                registerToken(it.token, it.provider.value)
            }
    }

    private fun sendToken(
        token: String,
        provider: Int,
        isNotificationsEnabled: Boolean,
    ): b_2 {
        return apiService.registerDeviceToken(
            token,
            DEVICE_TYPE_ANDROID,
            UiUtils.appVersionName(context),
            isNotificationsEnabled,
            provider,
        )
            .c(
                b_2.p {
                    // These stored values are what needsUpdate compares against on the next
                    // registration.
                    preferencesManager.putBoolean2(
                        "pref_are_notifications_enabled_sent_value",
                        isNotificationsEnabled
                    )
                    preferencesManager.putString2("gcm_register_token", token)
                }
            )
            .l { updateAppsFlyerToken(token) }
    }

    private fun updateAppsFlyerToken(token: String) {
        // The same token is also handed to AppsFlyer for uninstall tracking.
        AppsFlyerLib.getInstance().updateServerUninstallToken(context, token)
    }

    private fun isNotificationsEnabledSingle(): s_2<Boolean> {
        return s_2.l { PushNotifier.areNotificationsEnabled(context) }
    }

    private fun sentValueSingle(): s_2<Boolean> {
        return s_2
            .l {
                preferencesManager.getBoolean("pref_are_notifications_enabled_sent_value")
            }
    }

    private fun savedTokenSingle(): s_2<String> {
        return s_2.l {
            preferencesManager.getString("gcm_register_token")
        }
    }

    private class TokenState(
        private val hasUser: Boolean,
        private val savedToken: String,
        private val isNotificationsEnabled: Boolean,
        private val sentValue: Boolean
    ) {

        /**
         * True when the token differs from the stored one, or the current setting differs from the
         * last sent value. For example, stored token "a" sent as enabled, and now disabled with
         * token "a", gives true.
         */
        fun needsUpdate(token: String): Boolean {
            return savedToken != token || isNotificationsEnabled != sentValue
        }

        fun isNotificationsEnabled(): Boolean {
            return isNotificationsEnabled
        }

        val isHasUser: Boolean
            get() = hasUser
    }

    /**
     * The parameter order must match the order of the sources in registerToken. Three of them are
     * Boolean, so a swap compiles and silently mixes up the values.
     */
    private object TokenStateCombiner : Function4<Boolean, String, Boolean, Boolean, TokenState> {

        override fun invoke(
            hasUser: Boolean,
            savedToken: String,
            isNotificationsEnabled: Boolean,
            sentValue: Boolean
        ) = TokenState(hasUser, savedToken, isNotificationsEnabled, sentValue)
    }

    companion object {

        private const val DEVICE_TYPE_ANDROID = 1
    }
}
