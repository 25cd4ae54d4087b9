package taxes

import ru.syredex.android.common.entities.Tax
import ru.syredex.android.common.entities.TaxUnited
import ru.syredex.android.taxes.entities.TaxPayInfo
import ru.syredex.android.taxes.entities.TaxDetail
import ru.syredex.android.taxes.entities.TaxDetailShort
import tax.TaxDocumentEntity

data class TaxUnitedEntity (
    val id: Long,
    val description: String,
    val documentEntity: TaxDocumentEntity,
    val amount: Long,
    val amountUpcoming: Long?,
    val history: List<Any?>,
    val details: List<TaxDetail>
    ){
    /**
     * The document keeps its type and number; history keeps only its TaxPayInfo items.
     */
    fun toTaxUnited():TaxUnited{
        val document =  Tax.Document (
            type = documentEntity.type, number = documentEntity.number
        )

        // Each detail keeps only title and value; an empty details list maps to an empty list.
        val shortDetails =   details.map{
                TaxDetailShort(title = it.title, value = it.value)
           }
      return TaxUnited(
            id = id,
            description = description,
            document = document,
            amount = amount,
            amountUpcoming = amountUpcoming,
            history = history.filterIsInstance<TaxPayInfo>(),
            details = shortDetails
        )

    }

    companion object
}
