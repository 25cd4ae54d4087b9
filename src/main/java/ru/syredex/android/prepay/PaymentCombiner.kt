/*
 * Merges freshly loaded payment data into the presenter and the payment items. It stores the
 * loaded flags, cards, method and ids on the presenter, overwrites each item's amounts from the
 * use-case result by payment id, and trims the shared selection. The selection sits in a
 * Ref.ObjectRef, so reassigning its element is seen by whoever holds that ref. combine mutates the
 * items in place and returns them with the result and its total.
 */
package ru.syredex.android.prepay

import kotlin.jvm.internal.Ref
import payment.name.PaymentItem
import ru.syredex.android.prepay.entity.PaymentRecurringInfoResponse
import ru.syredex.android.prepay.usecase.GetPaymentInfoUseCase

internal class PaymentCombiner(
    private val presenter: PrepayPresenter,
    private val result: GetPaymentInfoUseCase.PaymentInfoResult,
    private val selectedIds: Ref.ObjectRef<MutableList<Long>>
) {

    fun combine(
        one: List<PaymentItem>,
        two: PaymentRecurringInfoResponse,
        three: PaymentMethodLoader.Result,
        four: Boolean,
        five: List<Long>
    ): Triple<List<PaymentItem>, GetPaymentInfoUseCase.PaymentInfoResult, Long> {
        presenter.canPay = four
        presenter.loadTaxPayments(result.paymentTypes)
        presenter.cards = two.cards?.toMutableList()
        presenter.paymentMethod = three
        presenter.paymentIds = five
        val idAmountMap: Map<Long, Long?> = result.amountsInfo.associateBy({ it.id }, { it.amountToPay })
        val additionalAmountMap = result.amountsInfo.associateBy({ it.id }, { it.discountAmount })
        val feeMap = result.amountsInfo.associateBy({ it.id }, { it.amount })
        one.forEach { paymentInfo ->
            paymentInfo.amount = idAmountMap[paymentInfo.paymentId] ?: paymentInfo.amount
            // maxAmount takes the discount amount and feeAmount takes the amount; both become null
            // for an id missing from amountsInfo, while amount keeps its previous value.
            paymentInfo.maxAmount = additionalAmountMap[paymentInfo.paymentId]
            paymentInfo.feeAmount = feeMap[paymentInfo.paymentId]
        }
        val totalAmount = result.totalAmount
        // Drops selected ids that can no longer be paid, e.g. selection [1, 2, 3] with
        // canBePaidIds [2, 3, 4] becomes [2, 3].
        selectedIds.element.retainAll(result.canBePaidIds)
        // At most 99 payments stay selected
        if (selectedIds.element.size > 99) {
            // subList returns a view backed by the trimmed list, not an independent copy.
            selectedIds.element = selectedIds.element.subList(0, 99)
        }
        val paymentInfoList = one
            .map { paymentInfo ->
                paymentInfo.isSelected = selectedIds.element.contains(paymentInfo.paymentId)
                paymentInfo.isValid = result.canBePaidIds.contains(paymentInfo.paymentId)
                // Editability can only be turned off here, never on: it needs the item to be
                // editable already, payable and selected.
                paymentInfo.isEditable = paymentInfo.isEditable && paymentInfo.isValid && paymentInfo.isSelected
                paymentInfo
            }
        return Triple(paymentInfoList, result, totalAmount)
    }
}
