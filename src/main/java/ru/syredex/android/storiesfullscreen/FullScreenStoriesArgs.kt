/*
 * Parcelable launch inputs for the fullscreen stories screen: an optional source, an optional
 * ready response and extra data.
 */
package ru.syredex.android.storiesfullscreen

import android.os.Bundle
import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import ru.syredex.android.common.network.response.FullscreenStoriesResponse

@Parcelize
data class FullScreenStoriesArgs(
    val source: String?,
    val response: FullscreenStoriesResponse?,
    val additionalData: Bundle
) : Parcelable
