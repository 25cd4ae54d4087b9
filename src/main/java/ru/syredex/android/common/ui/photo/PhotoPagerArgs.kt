/*
 * Parcelable bundle of photo URLs, their Type and the index shown first.
 */
package ru.syredex.android.common.ui.photo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PhotoPagerArgs(
    val photos: List<String>,
    val type: PhotoPagerFragment.Type,
    val position: Int
) : Parcelable
