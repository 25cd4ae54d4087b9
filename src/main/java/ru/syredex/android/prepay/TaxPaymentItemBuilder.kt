/*
 * Builds one payment item per tax. It first collects the types of unpaid main taxes that are
 * recent or have no completion date, and penalties of those types are marked selected. The
 * optional override sets every item's starting amount, and the tax's own amount then becomes its
 * cap. When feature 343 is on, each penalty's editable flag depends on whether a matching main tax
 * is in the same list.
 */
package ru.syredex.android.prepay

import app.common.DateUtils
import xe.isIpFssp
import kotlin.jvm.functions.Function1
import payment.name.PaymentItem
import ru.syredex.android.common.entities.Tax
import ru.syredex.android.payment.entities.PaymentData

internal class TaxPaymentItemBuilder(
    private val dueAmountOverride: Long?,
    private val taxSync: TaxSyncModel,
) : Function1<List<Tax>, List<PaymentItem>> {
    override fun invoke(taxes: List<Tax>): List<PaymentItem> {
        // Types of unpaid main taxes whose execution completion date is blank or less than 10 *
        // 24 * 3600 * 1000 = 864,000,000 ms ago. The set drops repeated types.
        val unpaidPenaltyIssuers = taxes.filter { !it.isPenalties && it.status == Tax.Status.NOT_PAID }
                .filter {
                    // An empty date short-circuits the check, so parsing runs only on non-empty
                    // dates; anything completed less than ten days ago counts.
                    it.executionCompletionDate.isEmpty() ||
                            System.currentTimeMillis() - DateUtils.parseIsoToMillis(it.executionCompletionDate) < 10 * 24 * 3600 * 1000L
                }
                .map { it.type }
                .toSet()

        val explicitAmount = dueAmountOverride

        return taxes.map { tax ->
            val editable = when {
                // Only penalties qualify, so a main tax is never preselected, even when its own
                // type is in the set.
                tax.isPenalties && unpaidPenaltyIssuers.contains(tax.type) -> true
                else -> false
            }
            val startAmount = explicitAmount ?: tax.amount
            // Example: override 500 with tax amount 1200 gives amount 500 and maxAmount 1200; with
            // no override, amount is 1200 and maxAmount is null.
            val maxAmount = explicitAmount?.let { tax.amount }

            PaymentItem(
                id = tax.id,
                type = PaymentData.PaymentDataType.TAX,
                title = tax.typeText,
                subtitle = tax.document.number,
                amount = startAmount,
                description = tax.ordinanceNumber,
                selected = editable,
                maxAmount = maxAmount,
                valid = tax.isIpFssp
            ).apply {
                // A penalty is editable only when no main tax of the same type and document is listed
                if (tax.isPenalties && taxSync.featureManager.isFeatureEnabled(343)) {
                    // Scans every tax in the input, but only main taxes can match; document
                    // equality goes through equals.
                    this.editable = taxes.none {
                        !it.isPenalties && it.type == tax.type && it.document == tax.document
                    }
                }
            }
        }
    }
}
