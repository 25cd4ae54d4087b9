/*
 * Parcelable holder for the single kopeck sum the cancel presenter shows.
 */
package ru.syredex.android.carbox.meldetro.after_payment.cancel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FuelingCancelScreenArgs(

    val sumInKopecks: Long,

) : Parcelable
