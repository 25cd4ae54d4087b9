package tax

import com.squareup.moshi.Types
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.Tax
import ru.syredex.android.taxes.entities.TaxDetail
import ru.syredex.android.taxes.entities.TaxPayInfo
import ru.syredex.android.taxes.entities.TaxPaymentDescription
import ru.syredex.android.taxes.entities.TaxPaymentFlow

data class TaxEntity(
    val id: Long,
    val position: Long,
    val parentId: Long?,
    val status: Tax.Status,
    val ordinanceNumber: String,
    val type: Tax.Type,
    val typeText: String,
    val fullName: String,
    val foundByType: Tax.FoundByType,
    val documentEntity: TaxDocumentEntity,
    val amount: Long,
    val year: String?,
    val isPenalties: Boolean,
    val fileUrl: String,
    val executionCompletionDate: String,
    val progress: List<TaxPayInfo>,
    val details: List<TaxDetail>,
    val isPartialPaymentAvailable: Boolean,
    val minPartialPaymentAmount: Long,
    val paymentFlow: TaxPaymentFlow?,
    val paymentDescription: TaxPaymentDescription?,
    val isPaidByService: Boolean,
    val group: String?,
) {
  /**
   * toValue gives the raw value that fromValue reads back, so the two must stay inverse for the
   * values to survive a round trip.
   */
  internal class StatusConverter {
    fun fromValue(value: String) = Tax.Status.fromValue(value)

    fun toValue(status: Tax.Status) = status.value
  }

  internal class TypeConverter {
    fun fromValue(value: Int) = Tax.Type.fromValue(value)

    fun toValue(type: Tax.Type) = type.value
  }

  internal class FoundByTypeConverter {
    fun fromValue(value: Int) = Tax.FoundByType.fromValue(value)

    fun toValue(foundByType: Tax.FoundByType) = foundByType.value
  }

  internal class ProgressConverter {
    /**
     * List element types are erased at runtime, so the adapter is built from an explicit
     * List<TaxPayInfo> type. A JSON null yields an empty list, while malformed JSON throws from
     * Moshi.
     */
    fun parseProgress(value: String): List<TaxPayInfo> =
        App.appComponent().moshi().adapter<List<TaxPayInfo>>(Types.newParameterizedType(List::class.java, TaxPayInfo::class.java)).fromJson(value) ?: listOf()

    fun serializeProgress(progress: List<TaxPayInfo>): String =
        App.appComponent().moshi().adapter<List<TaxPayInfo>>(Types.newParameterizedType(List::class.java, TaxPayInfo::class.java)).toJson(progress)
  }

  internal class TaxDetailsConverter {
    /**
     * Uses the same scheme as ProgressConverter: the JSON text null parses to an empty list, never
     * to null.
     */
    fun parseDetails(value: String): List<TaxDetail> =
        App.appComponent().moshi().adapter<List<TaxDetail>>(Types.newParameterizedType(List::class.java, TaxDetail::class.java)).fromJson(value) ?: listOf()

    fun serializeDetails(taxDetails: List<TaxDetail>): String =
        App.appComponent().moshi().adapter<List<TaxDetail>>(Types.newParameterizedType(List::class.java, TaxDetail::class.java)).toJson(taxDetails)
  }

  internal class PaymentFlowConverter {
    /**
     * A null input returns null without calling Moshi, and the JSON text null also decodes to
     * null.
     */
    fun parseFlow(value: String?): TaxPaymentFlow? = value?.run {
          App.appComponent().moshi().adapter(TaxPaymentFlow::class.java).fromJson(this)
        }

    /**
     * A null flow is stored as null rather than as the JSON text null, and parseFlow reads either
     * one back as null.
     */
    fun serializeFlow(paymentFlow: TaxPaymentFlow?): String? = paymentFlow?.run {
          App.appComponent().moshi().adapter(TaxPaymentFlow::class.java).toJson(this)
        }
  }

  internal class PaymentDescriptionConverter {
    /**
     * Handles null the same way PaymentFlowConverter does, here for TaxPaymentDescription.
     */
    fun parseDescription(value: String?): TaxPaymentDescription? = value?.run {
          App.appComponent().moshi().adapter(TaxPaymentDescription::class.java).fromJson(this)
        }

    fun serializeDescription(description: TaxPaymentDescription?): String? = description?.run {
          App.appComponent().moshi().adapter(TaxPaymentDescription::class.java).toJson(this)
        }
  }

  /**
   * Fields are mapped one-to-one by name, so a field added to both Tax and TaxEntity must also be
   * passed here.
   */
  internal fun toTax() = Tax(
      id = id,
      position = position,
      parentId = parentId,
      status = status,
      ordinanceNumber = ordinanceNumber,
      type = type,
      typeText = typeText,
      fullName = fullName,
      foundByType = foundByType,
      document = documentEntity.toDocument(),
      amount = amount,
      year = year,
      isPenalties = isPenalties,
      fileUrl = fileUrl,
      executionCompletionDate = executionCompletionDate,
      progress = progress,
      details = details,
      isPartialPaymentAvailable = isPartialPaymentAvailable,
      minPartialPaymentAmount = minPartialPaymentAmount,
      paymentFlow = paymentFlow,
      paymentDescription = paymentDescription,
      isPaidByService = isPaidByService,
      group = group,
  )

  companion object
}
