/*
 * Parcelable arguments handing a debt's id, debt type and uin to the not-enough-data dialog.
 */
package ru.syredex.android.common.ui.dialog.not_enough

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.syredex.android.common.entities.DebtType

@Parcelize
data class NotEnoughDataArgs(
    val id: Long,
    val debtType: DebtType,
    val uin: String
) : Parcelable
