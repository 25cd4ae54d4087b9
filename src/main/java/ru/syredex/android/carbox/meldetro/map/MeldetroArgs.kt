/*
 * Parcelable wrapper that carries a bundle of extra data as activity arguments.
 */
package ru.syredex.android.carbox.meldetro.map

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MeldetroArgs(
    val additionalData: Bundle
) : Parcelable
