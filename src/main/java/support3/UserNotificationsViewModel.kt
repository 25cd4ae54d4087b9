/*
 * Fetches the count for the notifications section, stores it in the counter and returns it through
 * sequenceFlatMapSuspend.
 */
package support3

import api2.ApiService
import app.counter.Counter
import either.sequenceFlatMapSuspend

class UserNotificationsViewModel(
    private val apiService: ApiService,
    private val userNotificationRepository: Counter
) {

    suspend fun loadNotifications() =
        sequenceFlatMapSuspend(
            apiService.getNotificationCount(NotificationSection.NOTIFICATIONS.value)
        ) {
            userNotificationRepository.setValue(it.count)
            it.count
        }

    /**
     * value is the section string sent to getNotificationCount.
     */
    enum class NotificationSection(val value: String) {
        NOTIFICATIONS("notifications"),
        SUPPORT("support")
    }
}
