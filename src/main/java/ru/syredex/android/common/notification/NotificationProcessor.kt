/*
 * Handles an incoming Push for pushes that carry a tracking id. A FAIL push re-enqueues the token
 * upload and records a failure. Any other push is logged as received, the profile is synced, fine,
 * order and tax caches are invalidated as its ids require, and then the notification is shown and
 * a log line is stored. The cache steps call lateinit function fields that init wires to the
 * deeplink resolver, preferences and tax repository. NotificationData is a Parcelable carrier that
 * reads its fields back in the same order it writes them.
 */
package ru.syredex.android.common.notification

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import app.cache.CacheGroup
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxCompletable
import app.common.logMessage
import logging.print
import app.log.LogEntity
import app.core.PreferencesManager
import profile.repository.ProfileSyncRepository
import ru.syredex.android.R
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.notification.NotificationModel.EventType
import ru.syredex.android.common.notification.Push.Action
import ru.syredex.android.common.notification.Push.Ids
import ru.syredex.android.common.notification.Push.PushType
import app.profile4.TaxPreloadRepository

class NotificationProcessor(
    private val context: Context,
    private val pushNotificationHelper: PushNotifier,
    private val notificationModel: NotificationModel,
    private val database: Database,
    private val syncProfileUseCase: ProfileSyncRepository,
    private val memCache: CacheGroup,
    private val preferencesManager: PreferencesManager,
    private val deeplinkResolver: DeepLinkRouter,
    private val taxSyncModel: TaxPreloadRepository
) {
    /**
     * These four lateinit fields throw if read before init assigns them, so init must run before
     * any push is processed.
     */
    private lateinit var taxIdsFromQuery: (String) -> List<Long>
    private lateinit var taxListLinkCheck: (String?) -> Boolean
    private lateinit var markCacheOutdated: () -> Unit
    private lateinit var outdatedCacheMarker: () -> Unit

    init {
        initFunctions()
        initCallbacks()
    }

    private fun initFunctions() {
        taxIdsFromQuery = deeplinkResolver::getTaxIds
        taxListLinkCheck = deeplinkResolver::isTaxListLink
    }

    private fun initCallbacks() {
        // Stores 0 as the last fine auto-update time under PREFERENCE_LAST_FINE_AUTO_UPDATE.
        markCacheOutdated = {
            preferencesManager.putLong(PREFERENCE_LAST_FINE_AUTO_UPDATE, 0L)
        }
        outdatedCacheMarker = taxSyncModel::clearAutoUpdateTimeAsync
    }

    private fun doNothing() {}

    /**
     * Clears the primary cache and then the secondary one, in sequence; an error from the primary
     * clear skips the secondary clear.
     */
    private fun createCacheCompletable() =
        memCache.primary
            .clearCompletable()
            .andThen(memCache.secondary.clearCompletable())

    // Invalidates fine/order caches when the push carries such ids, then the tax cache when taxes are affected
    private fun createPushChain(push: Push): Completable {
        // Runs on subscription. For example, fineIds [5] with null orderIds gives true, so the
        // preference is reset and both caches are cleared; empty or null lists for both give false
        // and no clearing.
        return Single.fromCallable {
            val hasFineIds = !push.ids?.fineIds.isNullOrEmpty()
            val hasOrderIds = !push.ids?.orderIds.isNullOrEmpty()
            if (hasFineIds || hasOrderIds) markCacheOutdated()
            hasFineIds || hasOrderIds
        }
        .flatMapCompletable {
            if (it) createCacheCompletable()
            else Completable.complete()
        }
        .andThen(
            if (push.ids?.taxIds.isNullOrEmpty() && !taxListLinkCheck(push.action?.link)) {
                Completable.complete()
            } else {
                Completable.fromAction(outdatedCacheMarker)
            }
        )
    }

    private fun appendPushDetails(push: Push, stringBuilder: StringBuilder) {
        // Shows the notification, adds the displayed marker to the accumulated text and stores the
        // whole text as one log entry.
        pushNotificationHelper.show(push)
        stringBuilder.append(context.getString(R.string.push_displayed))
        saveLog(stringBuilder)
    }

    private fun saveFailure(trackingCode: String?) {
        // A null tracking code is sent as an empty string, with push type 0.
        notificationModel.trackEvent(0, trackingCode.orEmpty(), EventType.FAIL)
    }

    private fun saveStatus(push: Push, type: EventType) {
        // A pushType of -1 suppresses event tracking entirely.
        if (push.pushType != -1) {
            notificationModel.trackEvent(push.pushType, push.trackingId, type)
        }
    }

    private fun saveLog(stringBuilder: StringBuilder) {
        // Stores the timestamp in seconds. The insert is fire-and-forget on the io scheduler, and
        // errors are only printed.
        database.logDao().insertLogsAsync(LogEntity(System.currentTimeMillis() / 1000, stringBuilder.toString()))
                .subscribeOn(Schedulers.io())
                .subscribe(::doNothing, ::print)
    }

    fun processPush(push: Push) {
        val sb = StringBuilder()
        sb.append(context.getString(R.string.push_received)).append("  |||   ").append(push.toString()).append("  |||   ")

        val ids = push.ids
        // Replaces taxIds with ids parsed from the action link; a null action or link yields null
        // taxIds, and a null push.ids leaves fixedIds null.
        val fixedIds = ids?.copy(
            taxIds = push.action?.link?.let(taxIdsFromQuery)
        )

        val fixedPush = push.copy(ids = fixedIds)
        logMessage(Log.DEBUG, "new push received: originalPush:$push, fixedPush:$fixedPush")

        // Pushes without a tracking id are dropped, with no tracking and no log entry.
        if (push.hasTrackingId()) {
            if (push.type == PushType.FAIL) {
                SendTokenWorker.enqueue(context)
                saveFailure(push.trackingId)
            } else {
                saveStatus(push, EventType.RECEIVE)
                // Runs the profile sync, then the cache chain, then shows the push. An error at
                // any step skips showing and records a FAIL event instead.
                Single.just(fixedPush)
                    .flatMap { single ->
                        rxCompletable {
                            syncProfileUseCase.syncWithParams(null)
                        }
                            .andThen(Single.just(single))
                    }
                    .flatMap { single_new ->
                        createPushChain(single_new)
                            .andThen(Single.just(single_new))
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(
                        {
                            // HIDDEN pushes still reach appendPushDetails but record no SHOW
                            // event.
                            if (it.type != PushType.HIDDEN) {
                                saveStatus(it, EventType.SHOW)
                            }
                            appendPushDetails(it, sb)
                        },
                        {
                            // The original push is tracked here; its pushType and trackingId equal
                            // fixedPush's, because the copy only changes ids.
                            saveStatus(push, EventType.FAIL)
                            print(it)
                        }
                    )
            }
        }
    }

    companion object {
        private const val PREFERENCE_LAST_FINE_AUTO_UPDATE = "last_fine_auto_update"
    }

    data class NotificationData(
        val action: Action?,
        val notificationId: Int,
        val trackingId: String,
        val ids: Ids?
    ) : Parcelable {
        override fun describeContents() = 0

        /**
         * This write order must match createFromParcel exactly. writeParcelable also records a
         * null action or ids, which readParcelable gives back as null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(action, flags)
            dest.writeInt(notificationId)
            dest.writeString(trackingId)
            dest.writeParcelable(ids, flags)
        }

        companion object CREATOR : Parcelable.Creator<NotificationData> {
            override fun createFromParcel(parcel: Parcel) = NotificationData(
                parcel.readParcelable(Action::class.java.classLoader),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readParcelable(Ids::class.java.classLoader)
            )

            override fun newArray(size: Int) = arrayOfNulls<NotificationData>(size)
        }
    }
}
