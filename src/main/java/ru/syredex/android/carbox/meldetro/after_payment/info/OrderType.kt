/*
 * Order kinds, each paired with a lowercase string value; Parcelable via @Parcelize.
 */
package ru.syredex.android.carbox.meldetro.after_payment.info

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class OrderType(val value: String) : Parcelable {
    LITERS("liters"), MONEY("money")
}
