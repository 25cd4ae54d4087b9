/*
 * Builds JSON replies for the web page, one suspend method per kind of request. Each method takes
 * the action string, gathers one value (notification permission, hibernation status, SBP banks or
 * push token), wraps it in Result with that action, and serializes it with a Moshi adapter built
 * for the parameterized Result type. The notification and token methods run wholly on the io
 * dispatcher. The hibernation method awaits its future in the caller's context and moves only
 * serialization to io. The banks method does its serialization inside map on the loadBanks result.
 */
package app.browser2

import android.content.Context
import androidx.concurrent.futures.await
import androidx.core.content.PackageManagerCompat
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import either.map
import kotlinx.coroutines.withContext
import prepay2.SbpBanksRepository
import push.notifications.PushTokenProvider
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import ru.syredex.android.common.notification.PushNotifier
import ru.syredex.android.webview.BanksResult
import ru.syredex.android.webview.HibernationStatusResult
import ru.syredex.android.webview.NotificationResult
import ru.syredex.android.webview.Result
import ru.syredex.android.webview.TokenResult

/**
 * Принимает запрос на JS сторону и выдает результат
 */
class JsBridge(
    private val context: Context,

    private val moshi: Moshi,
    private val getPushTokenUseCase: PushTokenProvider,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val getSbpBanksForWebUseCase: SbpBanksRepository
) {

    /**
     * Статус разрешений
     */
    suspend fun notificationStatusJson(action: String) = withContext(coroutineDispatcherProvider.io) {
        val result = NotificationResult(PushNotifier.areNotificationsEnabled(context))
        val payload = Result(action, result)
        // Result is generic, so the adapter is requested with newParameterizedType naming the
        // inner type; the same pattern repeats in every method.
        moshi.adapter<Result<NotificationResult>>(
            Types.newParameterizedType(Result::class.java, NotificationResult::class.java)
        )
            .toJson(payload)
    }

    /**
     * Статус спячки
     */
    suspend fun hibernationStatusJson(action: String): String {
        val future = PackageManagerCompat.getUnusedAppRestrictionsStatus(context)
        // runCatching with getOrDefault turns any failure of the future or of await into an
        // unavailable, not disabled status instead of throwing to the caller.
        val hibernationStatusResult =
            runCatching {
                // Status codes of UnusedAppRestrictionsConstants
                when (future.await()) {
                    // Code 2 is the only one reported as disabled; 3, 4 and 5 mean available but
                    // not disabled, and any other code means unavailable.
                    2 -> HibernationStatusResult(
                        isAvailable = true,
                        isDisable = true
                    )
                    3,
                    4,
                    5 -> HibernationStatusResult(
                        isAvailable = true,
                        isDisable = false
                    )
                    else -> HibernationStatusResult(isAvailable = false, isDisable = false)
                }
            }.getOrDefault(
                HibernationStatusResult(
                    isAvailable = false,
                    isDisable = false
                )
            )

        // Only the JSON building is switched to io; the status lookup above has already finished.
        return withContext(coroutineDispatcherProvider.io) {
            moshi.adapter<Result<HibernationStatusResult>>(
                Types.newParameterizedType(Result::class.java, HibernationStatusResult::class.java)
            )
                .toJson(Result(action, hibernationStatusResult))
        }
    }

    /**
     * There is no dispatcher switch, and serialization happens inside map, so this returns what
     * map yields on the loadBanks result rather than a bare String.
     */
    suspend fun sbpBanksJson(action: String) =
        getSbpBanksForWebUseCase.loadBanks().map {
            Result(action, BanksResult(it)).let { result ->
                moshi.adapter<Result<BanksResult>>(
                    Types.newParameterizedType(Result::class.java, BanksResult::class.java)
                ).toJson(result)
            }
        }

    suspend fun pushTokenJson(action: String) = withContext(coroutineDispatcherProvider.io) {
        // Suspends on io until the provider yields a token, which goes into TokenResult unchanged.
        val pushToken = getPushTokenUseCase.awaitToken()
        Result(action, TokenResult(pushToken)).let {
            moshi.adapter<Result<TokenResult>>(
                Types.newParameterizedType(Result::class.java, TokenResult::class.java)
            ).toJson(it)
        }
    }
}
