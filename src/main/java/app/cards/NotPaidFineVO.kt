/*
 * Builds the display values for an unpaid fine card. create works out whether the fine still
 * counts as new, which status colors it, and when its discount ends.
 */
package app.cards

import android.content.Context
import app.common.DateUtils
import ru.syredex.android.R
import ru.syredex.android.common.entities.Fine

data class NotPaidFineVO(
    val id: Long,
    val date: String?,
    val dateMillis: Long,
    val amount: Long,
    val shortDescription: String?,
    val model: String?,
    val mapUrl: String?,
    val photoUrl: String?,
    val isNewFine: Boolean,
    val hasCoordinates: Boolean,
    val type: FineStatus,
    val discountUntil: Long?
) {

    /**
     * Status that drives FineCardHolder's colors and discount block; create assigns exactly one
     * per fine.
     */
    enum class FineStatus {
        NOTHING,
        OVERDUE,
        DISCOUNT
    }

    companion object {

        fun create(
            context: Context,
            fine: Fine,
            name: String
        ): NotPaidFineVO {
            val now = System.currentTimeMillis()
            val creationDate = fine.creationDate ?: 0L
            // A fine counts as new only if it is flagged new and was created less than 4320000 ms
            // before now. For example, a fine created at 1_000_000 stays new until now reaches
            // 5_320_000. A missing creationDate becomes 0, which puts the window at the epoch, so
            // such fines are never new.
            val isNewFine = (creationDate + 4320000) > now && fine.isNewFine

            val date: String? = fine.formatOffenceTimeOrStatementDate()

            val shortDescDefault = context.getString(R.string.common_fine)
            val shortDesc: String? = fine.getOffenceShortDescriptionOrDefault(shortDescDefault)
            val hasCoordinates = fine.coordinates != null

            // Overdue takes precedence over an active discount, so an overdue fine never shows the
            // discount block.
            val fineType = when {
                fine.isOverdue -> FineStatus.OVERDUE
                fine.hasActiveDiscount() -> FineStatus.DISCOUNT
                else -> FineStatus.NOTHING
            }

            val photoUrl = fine.photos?.let { it.firstOrNull() }
            val mapUrl = fine.mapUrl
            val discountDate = fine.discountDate?.let { iso ->
                DateUtils.parseIsoToMillis(iso)
            }

            return NotPaidFineVO(
                id = fine.id,
                date = date,
                dateMillis = fine.effectiveTimestamp,
                amount = fine.payableAmount,
                shortDescription = shortDesc,
                model = name,
                photoUrl = photoUrl,
                mapUrl = mapUrl,
                isNewFine = isNewFine,
                hasCoordinates = hasCoordinates,
                type = fineType,
                discountUntil = discountDate
            )
        }
    }
}
