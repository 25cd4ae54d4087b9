/*
 * Reads a notification id from the nested additional-data bundle and has the presenter's notifier
 * cancel it; -1 is passed only when that nested bundle is absent.
 */
package ru.syredex.android.prepay

import android.os.Bundle

internal class CancelNotificationAction(
    private val extras: Bundle,
    private val presenter: PrepayPresenter
) : () -> Unit {

    override fun invoke() {
        val additionalData = extras.getBundle("extra_additional_data")
        val notificationId = additionalData?.getInt("EXTRA_NOTIFICATION_ID") ?: -1
        presenter.notifier.cancel(notificationId)
    }
}
