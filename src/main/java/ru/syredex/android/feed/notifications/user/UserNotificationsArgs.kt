/*
 * Parcelable launch arguments: the page URL and a bundle of extra data.
 */
package ru.syredex.android.feed.notifications.user

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserNotificationsArgs(
    val url: String,
    val additionalData: Bundle
) : Parcelable
