/*
 * Loads the notification settings once the view first attaches, and saves one toggled setting at a
 * time. Both paths run a use case through execute, map the result with NotificationsSettingsMapper
 * and show it on the view. Any error is only logged, so the view keeps whatever it last showed.
 */
package ru.syredex.android.galmelor.notifications.settings

import android.content.res.Resources
import lk.GetNotificationsSettingsUseCase
import lk.NotificationsSettingsMapper
import lk.NotificationsSettingsView
import mk.NotificationSettingItem
import ph.logError
import ru.syredex.android.common.mvp.BasePresenter

class NotificationsSettingsPresenter(
    private val resources: Resources,
    private val saveNotificationsSettingsUseCase: SaveNotificationsSettingsUseCase,
    private val getNotificationsSettingsUseCase: GetNotificationsSettingsUseCase
) : BasePresenter<NotificationsSettingsView>() {

    override fun onFirstViewAttach() {
        loadNotificationsSettings()
    }

    private fun loadNotificationsSettings() {
        execute(getNotificationsSettingsUseCase) {
            onSuccess {
                viewState.showSettings(NotificationsSettingsMapper.map(it, resources))
            }

            onError {
                logError(it)
            }
        }
    }

    fun saveNotificationsSettings(item: Any) {

        // Anything that is not a NotificationSettingItem is dropped silently, so callers may pass
        // any list element.
        if (item !is NotificationSettingItem) return

        execute(
            saveNotificationsSettingsUseCase,
            SaveNotificationsSettingsUseCase.Params(
                carId = item.carId,
                type = item.type.value,
                key = item.key,
                value = item.value

            )
        ) {
            // The save result goes through the same mapper as a load, so the screen is redrawn
            // from what the save returned rather than from the tapped item.
            onSuccess {
                viewState.showSettings(NotificationsSettingsMapper.map(it, resources))
            }

            onError {
                logError(it)
            }
        }
    }
}
