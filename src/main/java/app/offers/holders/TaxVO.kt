/*
 * Turns a Tax into a flat, immutable set of display values for a tax list row. create picks the
 * title, type icon, colors and status icon from the tax's penalty flag, type and status, and
 * copies amounts and partial-payment figures straight through. The highlight flag and both link
 * flags start false and change only through copy, as cleared does for the two link flags.
 */
package app.offers.holders

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import xe.isIpFssp
import xe.isPayableUnpaid
import xe.getPercentPaid
import xe.sumPayments
import xe.getTotalWithPaid
import ru.syredex.android.R
import ru.syredex.android.common.entities.Tax

internal data class TaxVO(
    val id: Long,
    val innName: String,
    val title: String,
    @ColorRes val iconContainerColor: Int,
    @DrawableRes val icon: Int,
    @ColorRes val iconColor: Int,
    @DrawableRes val statusIcon: Int,
    @ColorRes val statusIconColor: Int,
    val amount: Long,
    val date: String,
    val status: Tax.Status,
    val type: Tax.Type,
    val showPartialPay: Boolean,
    val minPartialPaymentAmount: Long,
    val partialProgress: Int,
    val partialPaidAmount: Long,
    val partialFullAmount: Long,
    val isPenalties: Boolean,
    val parentId: Long? = null,
    val isHighlightPartialPay: Boolean = false,
    val isShowTopLink: Boolean = false,
    val isShowBottomLink: Boolean = false,
    val isPaidByService: Boolean = false
) {
    /**
     * True for both NOT_PAID and PAID_PARTIALLY, so a partly paid tax still counts as unpaid here.
     */
    val isUnpaid: Boolean
        get() = status === Tax.Status.NOT_PAID || status === Tax.Status.PAID_PARTIALLY

    // Copy of this item without the top and bottom link flags.
    fun cleared() = copy(isShowTopLink = false, isShowBottomLink = false)

    companion object {
        // Used only for unpaid rows, where the color pair depends on isIpFssp; the other statuses
        // get fixed colors directly in create.
        @ColorRes
        private fun getIconColorRes(tax: Tax): Int {
            return if (tax.isIpFssp()) R.color.ipFsspTaxColor else R.color.secondary60
        }

        @ColorRes
        private fun getContainerColorRes(tax: Tax): Int {
            return if (tax.isIpFssp()) R.color.ipFsspTaxColorContainer else R.color.secondary90
        }

        // Builds the item positionally, so the arguments must follow the constructor order:
        // tax.note fills innName, and the three literal false values set isHighlightPartialPay,
        // isShowTopLink and isShowBottomLink.
        fun create(tax: Tax, isPartialPaymentsEnabled: Boolean): TaxVO {
            val titleRes = tax.typeText
            // isPenalties is checked first, so a penalty of any type, PROPERTY included, gets the
            // generic other icon.
            val iconRes = when {
                tax.isPenalties -> R.drawable.ic_tax_other
                tax.type === Tax.Type.PROPERTY -> R.drawable.ic_tax_property
                tax.type === Tax.Type.LAND -> R.drawable.ic_tax_land
                tax.type === Tax.Type.TRANSPORT -> R.drawable.ic_tax_transport
                tax.type === Tax.Type.IP_FSSP -> R.drawable.ic_tax_ip_fssp
                else -> R.drawable.ic_tax_other
            }
            var date = tax.year ?: ""
            val containerColorRes: Int
            val statusIcon: Int
            val iconColor: Int
            val statusIconColor: Int
            // Every status branch must assign all four values, since they are vals read in the
            // constructor call below.
            when (tax.status) {
                Tax.Status.NOT_PAID, Tax.Status.PAID_PARTIALLY -> {
                    containerColorRes = getContainerColorRes(tax)
                    iconColor = getIconColorRes(tax)
                    statusIcon = R.drawable.ic_close
                    // The status icon keeps the ipFsspTaxColor tint for every unpaid tax, while
                    // only the container and icon colors vary with isIpFssp.
                    statusIconColor = R.color.ipFsspTaxColor
                }
                Tax.Status.IN_PROGRESS -> {
                    // An in-progress tax shows no date even when year is set.
                    date = ""
                    containerColorRes = R.color.secondary90
                    iconColor = R.color.secondary60
                    statusIcon = R.drawable.ic_info
                    statusIconColor = R.color.secondary60
                }
                Tax.Status.PAID -> {
                    containerColorRes = R.color.primary95
                    iconColor = R.color.primary40
                    statusIcon = R.drawable.ic_check_2
                    statusIconColor = R.color.primary40
                }
                Tax.Status.CLOSED -> {
                    containerColorRes = R.color.primary95
                    iconColor = R.color.primary40
                    statusIcon = R.drawable.ic_close_outlined
                    statusIconColor = R.color.primary40
                }
            }
            // Only NOT_PAID qualifies, so a PAID_PARTIALLY tax gets no partial-pay option even
            // though isUnpaid is true for it.
            val showPartialPay = isPartialPaymentsEnabled &&
                tax.isPayableUnpaid() &&
                tax.status === Tax.Status.NOT_PAID
            return TaxVO(
                tax.id, tax.note, titleRes, containerColorRes,
                iconRes, iconColor, statusIcon, statusIconColor,
                tax.amount, date, tax.status, tax.type,
                showPartialPay, tax.minPartialPaymentAmount,
                tax.getPercentPaid(), tax.sumPayments(), tax.getTotalWithPaid(),
                tax.isPenalties, tax.parentId, false, false, false,
                tax.isPaidByService
            )
        }
    }
}
