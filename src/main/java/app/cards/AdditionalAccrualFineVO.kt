/*
 * Turns a Fine entity into the flat values a fine card shows: the companion's create reads the
 * clock once, formats the date, takes the first photo, uses the localized violation text when the
 * fine has no short description, and stores the caller's name in the model field.
 */
package app.cards

import android.content.Context
import ru.syredex.android.R
import ru.syredex.android.common.entities.Fine

data class AdditionalAccrualFineVO(
    val id: Long,
    val date: String?,
    val dateMillis: Long,
    val amount: Long,
    val originalAmount: Long,
    val shortDescription: String?,
    val model: String?,
    val mapUrl: String?,
    val photoUrl: String?,
    val isNewFine: Boolean,
    val hasCoordinates: Boolean
) {
    companion object AdditionalAccrualFineFactory {

        fun create(context: Context, fine: Fine, name: String): AdditionalAccrualFineVO {
            val currentTime = System.currentTimeMillis()
            // a fine counts as new for 72 minutes (4 320 000 ms) after its creation date
            val isNew = currentTime < (fine.creationDate ?: 0L) + 4_320_000L && fine.isNewFine
            val date = fine.formatOffenceTimeOrStatementDate()
            val coordinates = fine.coordinates != null
            // A null or empty photo list gives a null photoUrl.
            val photoUrl = fine.photos?.firstOrNull()
            return AdditionalAccrualFineVO(
                fine.id,
                date,
                fine.effectiveTimestamp,
                fine.payableAmount,
                fine.accrualOriginalAmount,
                fine.getOffenceShortDescriptionOrDefault(context.getString(R.string.violation)),
                name,
                fine.mapUrl,
                photoUrl,
                isNew,
                coordinates
            )
        }
    }
}
