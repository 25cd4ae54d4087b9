/*
 * Shared contract for parcelable documents identified by a series and a number.
 */
package ru.syredex.android.common.entities

import android.os.Parcelable

interface TaxDocument : Parcelable {
    val series: String
    val number: String
}
