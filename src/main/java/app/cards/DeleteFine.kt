/*
 * Turns a Fine into the flat values FineViewHolder2 shows on one card, so the holder only binds
 * and reads nothing from the Fine itself.
 */
package app.cards

import android.content.Context
import ru.syredex.android.R
import ru.syredex.android.common.entities.Fine

data class DeleteFineVO(
    val id: Long,

    val date: String?,
    val dateMillis: Long,

    val amount: Long,

    val shortDescription: String?,
    val model: String?,

    val hasReceipt: Boolean,
    val hasPhoto: Boolean
) {
    companion object DeleteFineFactory {

        fun create(
            context: Context,
            fine: Fine,
            name: String
        ): DeleteFineVO {

            val date = fine.formatOffenceTimeOrStatementDate()
            // A null photo list counts the same as an empty one, so either leaves the photo icon
            // hidden.
            val hasPhoto = fine.photos?.isNotEmpty() ?: false
            // The receipt flag is true only when fileUrl is neither null nor empty.
            val hasReceipt = fine.fileUrl.isNullOrEmpty().not()

            // The generic offence text resource is resolved here and passed to the Fine, which
            // picks between it and its own short description.
            val shortDescription =
                fine.getOffenceShortDescriptionOrDefault(context.getString(R.string.RF_FINE_TEXT_OFFENCE_DEFAULT))

            // model is the caller's name argument, not a field read from the fine.
            return DeleteFineVO(
                id = fine.id,
                date = date,
                dateMillis = fine.effectiveTimestamp,
                amount = fine.payableAmount,
                shortDescription = shortDescription,
                model = name,
                hasReceipt = hasReceipt,
                hasPhoto = hasPhoto
            )
        }
    }
}
