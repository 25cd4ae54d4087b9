/*
 * Flattens a Fine into the display values that FineHolder shows, through create.
 */
package app.cards

import android.content.Context
import ru.syredex.android.R
import ru.syredex.android.common.entities.Fine

data class MovedToOrderFineVO(
    val id: Long,
    val date: String?,
    val dateMillis: Long,
    val amount: Long,
    val shortDescription: String?,
    val model: String?,
    val hasReceipt: Boolean,
    val hasPhoto: Boolean
) {

    companion object {

        fun create(
            context: Context,
            fine: Fine,
            name: String
        ): MovedToOrderFineVO {
            val date: String? = fine.formatOffenceTimeOrStatementDate()

            // Both flags are false when the list or URL is null, and also when it is empty.
            val hasPhoto = fine.photos?.isNotEmpty() ?: false
            val hasReceipt = fine.fileUrl?.let { it.isNotEmpty() } ?: false

            // The generic fine string is the fallback description passed to the Fine helper.
            val shortDescDefault = context.getString(R.string.common_fine)
            val shortDesc: String? = fine.getOffenceShortDescriptionOrDefault(shortDescDefault)

            // The caller's name becomes model, and dateMillis takes the fine's effectiveTimestamp.
            return MovedToOrderFineVO(
                id = fine.id,
                date = date,
                dateMillis = fine.effectiveTimestamp,
                amount = fine.payableAmount,
                shortDescription = shortDesc,
                model = name,
                hasReceipt = hasReceipt,
                hasPhoto = hasPhoto
            )
        }
    }
}
