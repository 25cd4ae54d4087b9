/*
 * Hosts PrepayContainerFragment and offers two ways to build the Intent that opens it. buildIntent
 * copies the bundle returned by PrepayNativeFragment.buildArguments into the extras, fixing
 * several of those arguments, and adds a document id only when one is given. createDocumentIntent
 * instead writes each extra under its own string key, with the debt type always fine.
 */
package ru.syredex.android.prepay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import app.base3.BaseContainerActivity
import app.common.UiUtils
import androidx.fragment.app.Fragment
import app.prepay.container.PrepayContainerFragment
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.entities.Tax
import ru.syredex.android.fines.pager.FineTabItem
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.prepay.usecase.GetPaymentInfoUseCase
import ru.syredex.android.uin.entity.UinInfoNumberData

class PrepayActivity : BaseContainerActivity() {

    override fun getFragmentClass(): Class<out Fragment> = PrepayContainerFragment::class.java

    override fun shouldUseIntentExtras() = false

    companion object {

        fun buildIntent(
            context: Context,
            debtType: DebtType,
            fineIds: List<Long> = emptyList(),
            orderIds: List<Long> = emptyList(),
            taxIds: List<Long> = emptyList(),
            data: UinInfoNumberData? = null,
            additionalData: Bundle = bundleOf(),
            openFrom: String,
            clickEvent: String,
            paymentType: PaymentType = PaymentType.CARD,
            isPartialPayment: Boolean = false,
            documentId: Long? = null,
            document: Tax.Document? = null,
            isFromNotification: Boolean = false,
            paymentInfoResult: GetPaymentInfoUseCase.PaymentInfoResult? = null,
            isSkipAuth: Boolean = false
        ): Intent {
            // putExtras merges the bundle's keys into the extras at top level, next to
            // extra_document_id.
            return Intent(context, PrepayActivity::class.java).apply {
                // shouldCheckIp, partialAmount, payAllTax and isFromFinesPreloadScreen are fixed
                // here whatever the caller wants. data is forwarded as uinInfoNumberData and
                // paymentInfoResult as uinInfoResult.
                putExtras(
                    PrepayNativeFragment.buildArguments(
                        debtType = debtType,
                        fineIds = fineIds,
                        orderIds = orderIds,
                        taxIds = taxIds,
                        uinInfoNumberData = data,
                        additionalData = additionalData,
                        openFrom = openFrom,
                        clickEvent = clickEvent,
                        paymentType = paymentType,
                        shouldCheckIp = false,
                        partialAmount = null,
                        document = document,
                        payAllTax = false,
                        uinInfoResult = paymentInfoResult,
                        isFromFinesPreloadScreen = false,
                    )
                )
                // The prepay screens read the document id under this key.
                documentId?.let { putExtra("extra_document_id", it) }
            }
        }

        fun createDocumentIntent(
            context: Context,
            fineIds: List<Long>,
            orderIds: List<Long>,
            paymentType: PaymentType,
            documentType: FineTabItem.Type,
            documentId: Long?,
            openFrom: String
        ): Intent {
            return Intent(context, PrepayActivity::class.java).apply {
                // Ids go in as long arrays, so an empty list still writes the key with a
                // zero-length array.
                putExtra("extra_payment_ids", fineIds.toLongArray())
                putExtra("extra_order_ids", orderIds.toLongArray())
                // Enums are also Serializable, so the cast picks the Parcelable overload of
                // putExtra. It throws ClassCastException if the type is not Parcelable.
                putExtra("extra_type", DebtType.FINE as Parcelable)
                putExtra("extra_from", openFrom)
                // The click event is whatever UiUtils.getPaymentNameRes returns for the payment
                // type, not a caller-supplied string as in buildIntent.
                putExtra("extra_click_event", UiUtils.getPaymentNameRes(paymentType))
                // The payment type is stored by enum name, for example "CARD" for
                // PaymentType.CARD.
                putExtra("extra_payment", paymentType.name)
                putExtra("extra_document_type", documentType as Parcelable)
                // Because documentId is a nullable Long, this resolves to the Serializable
                // overload, and the key is written even when the value is null.
                putExtra("extra_document_id", documentId)
            }
        }
    }
}
