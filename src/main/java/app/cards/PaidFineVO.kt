/*
 * Maps a Fine straight onto a paid-fine card model, without formatting the date itself. The card's
 * model line is always the caller's name.
 */
package app.cards

import android.content.Context
import ru.syredex.android.R
import ru.syredex.android.common.entities.Fine

data class PaidFineVO(
        val id: Long,
        val date: String?,
        val dateMillis: Long,
        val status: String?,
        val amount: Long,
        val shortDescription: String?,
        val model: String?,
        val payStatus: String?,
        val hasReceipt: Boolean,
        val hasPhoto: Boolean
) {
    companion object {

        fun fromFine(context: Context, fine: Fine, name: String): PaidFineVO {

            return PaidFineVO(
                    id = fine.id,
                    date = fine.formatOffenceTimeOrStatementDate(),
                    dateMillis = fine.effectiveTimestamp,
                    status = fine.fineStatus,
                    amount = fine.payableAmount,
                    shortDescription = fine.getOffenceShortDescriptionOrDefault(context.getString(R.string.no_description)),
                    model = name,
                    payStatus = fine.lastProgressStatus?.text,
                    hasReceipt = fine.fileUrl.isNullOrEmpty().not(),
                    hasPhoto = fine.photos?.isNotEmpty() ?: false
            )
        }
    }
}
