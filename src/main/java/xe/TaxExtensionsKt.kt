/*
 * Provides extension helpers that read payment state from tax records and from a loader's TaxInfo,
 * which may hold a regular tax, a united tax or neither. Most TaxInfo helpers prefer the regular
 * tax, fall back to the united one, then to a zero, false or empty default. getTaxAmount and
 * getTaxDebt check the united tax first. Totals and percentages come from sumPayments over the
 * tax's progress entries. Status lookups scan progress from its end through statusMatches.
 */
package xe

import ru.syredex.android.common.entities.Document
import ru.syredex.android.common.entities.Inn
import ru.syredex.android.common.entities.Tax
import ru.syredex.android.common.entities.TaxDocument
import ru.syredex.android.common.entities.TaxUnited
import ru.syredex.android.profile.entities.Passport
import ru.syredex.android.profile.entities.Snils
import ru.syredex.android.taxes.entities.TaxPayInfo
import tax.TaxEntity
import tax.document.TaxDocumentLoader.TaxInfo
import taxes.TaxUnitedEntity

fun Tax.isIpFssp() = type == Tax.Type.IP_FSSP

fun TaxInfo.isTaxPaidByService(): Boolean = tax?.isPaidByService ?: false

fun TaxInfo.isTaxPartialPaymentAvailable(): Boolean = tax?.isPartialPaymentAvailable ?: false

fun TaxInfo.isTaxPenalties(): Boolean = tax?.isPenalties ?: false

/**
 * True only when both are non-null and share both document kind and number.
 */
fun TaxDocument?.matchesDocument(document: Document?): Boolean {
    return this != null && document != null &&
        this.isSameDocumentType(document.type) &&
        document.number == this.number
}

/**
 * A null receiver or an unlisted document type yields false.
 */
fun TaxDocument?.isSameDocumentType(docType: Document.Type): Boolean {
    return (docType == Document.Type.INN && this is Inn) ||
        (docType == Document.Type.PASSPORT && this is Passport) ||
        (docType == Document.Type.SNILS && this is Snils)
}

fun TaxInfo.getTotalPercent(): Int = tax?.getPercentPaid() ?: 0

/**
 * For example, payments of 300 and a remaining amount of 700 give a total of 1000, so 300 / 1000 *
 * 100 = 30.
 */
fun Tax.getPercentPaid(): Int = ((sumPayments().toFloat() / getTotalWithPaid()) * 100).toInt()

fun TaxInfo.getTotalPaidSum() = tax?.sumPayments() ?: 0L

// Returns -1 when the payments could not be summed
fun Tax.sumPayments(): Long {
    return try {
        progress.sumOf { it.amount ?: 0L }
    } catch (e: Exception) {
        -1L
    }
}

fun TaxDocument?.getDocumentType(): Document.Type? {
    return if (this != null) {
        when (this) {
            is Inn -> Document.Type.INN
            is Passport -> Document.Type.PASSPORT
            is Snils -> Document.Type.SNILS
            else -> null
        }
    } else {
        null
    }
}

fun List<TaxEntity>.mapToIds(): List<Tax> = map { it.toTax() }

fun List<TaxUnitedEntity>.mapToNumbers(): List<TaxUnited> = map { it.toTaxUnited() }

fun TaxUnited.getUnitedDebt(): Long = if (hasUnpaidDebt()) amount else 0

/**
 * Equal values match, and a PAID status also accepts a PAID_FORCE entry.
 */
private fun statusMatches(status: Tax.Status, payStatus: TaxPayInfo.PayStatus): Boolean {
    return status.value == payStatus.value || (status == Tax.Status.PAID && payStatus == TaxPayInfo.PayStatus.PAID_FORCE)
}

/**
 * A present regular tax decides alone; the united tax is used only when it is null.
 */
fun TaxInfo.isUnpaid(): Boolean = tax?.isNotPaid() ?: taxUnited?.hasUnpaidDebt() ?: false

fun Tax.isNotPaid(): Boolean = status == Tax.Status.NOT_PAID || status == Tax.Status.PAID_PARTIALLY

/**
 * An empty history counts as not force-paid, so any positive amount is debt.
 */
fun TaxUnited.hasUnpaidDebt(): Boolean = amount > 0 && history.getOrNull(0)?.payStatus != TaxPayInfo.PayStatus.PAID_FORCE

fun TaxInfo.isTaxPayableUnpaid(): Boolean = tax?.isPayableUnpaid() ?: false

fun Tax.isPayableUnpaid() = isNotPaid() && isPartialPaymentAvailable

/**
 * Adds payments back to the remaining amount for a regular tax, but uses the united amount as is.
 */
fun TaxInfo.getTotalAmount(): Long = tax?.getTotalWithPaid() ?: taxUnited?.amount ?: 0L

fun Tax.getTotalWithPaid(): Long {
    return this.amount + this.sumPayments()
}

/**
 * The order is the reverse of getTotalAmount: the united amount wins when both are present.
 */
fun TaxInfo.getTaxAmount(): Long = taxUnited?.amount ?: tax?.amount ?: 0L

fun TaxInfo.getTaxDebt(): Long = taxUnited?.getUnitedDebt() ?: tax?.amount ?: 0L

fun TaxInfo.getTaxName(): String = tax?.note ?: taxUnited?.docName ?: ""

fun TaxInfo.getTaxDocument() = tax?.document ?: taxUnited?.document

fun TaxInfo.getFoundByType() = tax?.foundByType

fun TaxInfo.getTaxNumber() = tax?.id ?: taxUnited?.id ?: 0L

// The united tax is only consulted when there is no regular tax
fun TaxInfo.getTaxKey(): Long? {
    val tax = tax
    return if (tax != null) tax.minPartialPaymentAmount else taxUnited?.minPartialPaymentAmount
}

fun TaxInfo.getPayments() = tax?.progress ?: listOf()

/**
 * Entries with a null or blank date are dropped before the last status match is chosen, so the
 * result is a date or an empty string.
 */
fun Tax.getLastPayNumber(status: Tax.Status): String {
    return progress
        .filter { !it.date.isNullOrBlank() }
        .findLast { statusMatches(status, it.payStatus) }
        ?.date ?: ""
}

fun Tax.getLastPayStatus(status: Tax.Status): TaxPayInfo.PayStatus? {
    // Unlike getLastPayNumber, undated entries are kept here.
    return progress.findLast { statusMatches(status, it.payStatus) }?.payStatus
}

/**
 * Plain equality is used here, without the PAID_FORCE widening of statusMatches.
 */
fun Tax.getPayInfoText(status: TaxPayInfo.PayStatus?): String = progress.findLast { it.payStatus == status }?.text ?: ""

fun TaxInfo.getTaxStatus(): Tax.Status? = tax?.status

fun TaxInfo.getTaxType(): Tax.Type? = tax?.type

fun TaxInfo.getTaxTitle(): String = tax?.typeText ?: ""

fun TaxInfo.hasUnited(): Boolean {
    return taxUnited != null
}

fun Tax.isEnp(): Boolean {
    return type == Tax.Type.ENP
}

fun TaxInfo.isIpFsspState(): Boolean {
    return tax?.isIpFssp() ?: false
}
