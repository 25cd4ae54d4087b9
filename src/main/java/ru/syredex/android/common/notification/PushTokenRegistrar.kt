/*
 * Registers the device's push token with the backend and skips the request when nothing relevant
 * has changed. registerToken zips four reads into a TokenState: user status, last sent token,
 * current notification permission and last sent permission value. It then decides whether to call
 * sendToken. sendToken writes the token and the flag to preferences only after the API call
 * succeeds. A failed request therefore leaves the stored values unchanged, and the next
 * registration retries it.
 */
package ru.syredex.android.common.notification

import android.content.Context
import api2.ApiService
import com.appsflyer.AppsFlyerLib
import app.core.PreferencesManager
import app.core.UserInfoRepository
import push.notifications.PushTokenProvider
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import app.common.UiUtils

class PushTokenRegistrar(
    private val context: Context,
    private val apiService: ApiService,
    private val userController: UserInfoRepository,
    private val getPushTokenUseCase: PushTokenProvider,
    private val preferencesManager: PreferencesManager,
) {

    fun registerToken(token: String, provider: Int): Completable {
        // rxSingle adapts the suspending user-status call so it can be zipped with the other
        // reads.
        val userSingle = rxSingle { userController.fetchUserStatus() }

        // If any of the four sources fails, the zip fails and the returned Completable errors
        // without sending anything.
        val singles = io.reactivex.Single.zip(
            userSingle,
            savedTokenSingle(),
            isNotificationsEnabledSingle(),
            sentValueSingle(),
            TokenStateCombiner
        )

        // Sent only for a signed-in user, when the token or the notification setting changed
        // or while notifications are disabled
        return singles.flatMapCompletable { state ->
            if (state.isHasUser && (state.needsUpdate(token) || !state.isNotificationsEnabled())) {
                // Example: same token, notifications on and last sent value true gives no request.
                // Turning notifications off sends false, and while they stay off every call sends
                // again.
                sendToken(token, provider, state.isNotificationsEnabled())
            } else {
                io.reactivex.Completable.complete()
            }
        }
    }

    fun registerCurrentToken(): Completable {
        return getPushTokenUseCase
            .produce()
            .flatMapCompletable {
                // Resolves the current token and its provider first, then applies the same change
                // check as a direct registerToken call.
                registerToken(it.token, it.provider.value)
            }
    }

    private fun sendToken(
        token: String,
        provider: Int,
        isNotificationsEnabled: Boolean,
    ): Completable {
        return apiService.registerDeviceToken(
            token,
            DEVICE_TYPE_ANDROID,
            UiUtils.appVersionName(context),
            isNotificationsEnabled,
            provider,
        )
            .andThen(
                io.reactivex.Completable.fromAction {
                    // Both values are stored only after the request completes, so the next
                    // needsUpdate check compares against what the server actually received.
                    preferencesManager.putBoolean(
                        "pref_are_notifications_enabled_sent_value",
                        isNotificationsEnabled
                    )
                    preferencesManager.putString("gcm_register_token", token)
                }
            )
            .doOnComplete { updateAppsFlyerToken(token) }
    }

    /**
     * Reached only through doOnComplete, so AppsFlyer gets the token after the request and the
     * preference writes have succeeded.
     */
    private fun updateAppsFlyerToken(token: String) {
        AppsFlyerLib.getInstance().updateServerUninstallToken(context, token)
    }

    private fun isNotificationsEnabledSingle(): Single<Boolean> {
        return io.reactivex.Single.fromCallable { PushNotifier.areNotificationsEnabled(context) }
    }

    private fun sentValueSingle(): Single<Boolean> {
        return io.reactivex.Single
            .fromCallable {
                preferencesManager.getBoolean("pref_are_notifications_enabled_sent_value")
            }
    }

    private fun savedTokenSingle(): Single<String> {
        return io.reactivex.Single.fromCallable {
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
         * True when the token differs from the stored one or the permission state differs from the
         * value last sent.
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
     * The parameter order must match the order of the sources passed to Single.zip in
     * registerToken.
     */
    private object TokenStateCombiner : io.reactivex.functions.Function4<Boolean, String, Boolean, Boolean, TokenState> {

        override fun apply(
            hasUser: Boolean,
            savedToken: String,
            isNotificationsEnabled: Boolean,
            sentValue: Boolean
        ) = TokenState(hasUser, savedToken, isNotificationsEnabled, sentValue)
    }

    companion object {

        /**
         * Sent as the device type with every registration request.
         */
        private const val DEVICE_TYPE_ANDROID = 1
    }
}
