/*
 * Builds the tax status explanation screen from a Tax and a Tax.Status passed in the arguments
 * Bundle. onFirstViewAttach reads both values, and only when both are present does showStatus
 * choose the title, description, optional extra text, note and help button visibility by status
 * and tax kind and send them to the view state. It then tracks the screen opening with the status
 * as a property. The tax read at attach is kept for onItemClicked, which opens its document, and
 * arguments must be set before the view first attaches.
 */
package ru.syredex.android.taxes.details.status

import taxstatusview.AboutTaxStatusView
import taxstatusitems.PartialPaymentItem
import analytics.AnalyticsTracker
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.core.FeatureFlags
import app.common.formatAmount
import ru.syredex.android.R
import ru.syredex.android.common.entities.Tax
import ru.syredex.android.common.entities.Tax.FoundByType
import ru.syredex.android.common.entities.Tax.Status.CLOSED
import ru.syredex.android.common.entities.Tax.Status.IN_PROGRESS
import ru.syredex.android.common.entities.Tax.Status.NOT_PAID
import ru.syredex.android.common.entities.Tax.Status.PAID
import ru.syredex.android.common.entities.Tax.Status.PAID_PARTIALLY
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.taxes.entities.TaxPayInfo
import ru.syredex.android.taxes.entities.TaxPayInfo.PayStatus.PAID_FORCE
import xe.getLastPayNumber
import xe.getLastPayStatus
import xe.getPercentPaid
import xe.getTotalWithPaid
import xe.isEnp
import xe.isIpFssp
import xe.isPayableUnpaid
import xe.sumPayments

class AboutTaxStatusPresenter(
    private val context: Context,
    private val analyticsManager: AnalyticsTracker,
    private val featureManager: FeatureFlags
) : BasePresenter<AboutTaxStatusView>() {

    /**
     * Must be assigned before onFirstViewAttach reads it, because reading an unset lateinit
     * property throws UninitializedPropertyAccessException.
     */
    lateinit var arguments: Bundle

    /**
     * Both stay null until onFirstViewAttach, and also stay null when the Bundle lacks the key or
     * holds another type; a null tax makes onItemClicked do nothing.
     */
    private var tax: Tax? = null
    private var status: Tax.Status? = null

    /**
     * Each branch first stores its choices in local resource ids, and they are sent afterwards, so
     * a branch sets only what differs. For example, NOT_PAID with an isEnp tax gives the ENP title
     * and description and the bailiffs text as extra, and leaves showWarning true, so the help
     * button shows.
     */
    private fun showStatus(tax: Tax, status: Tax.Status) {
        var title: Int? = null
        var description: Int? = null
        var extra: Int? = null
        // Stays true for NOT_PAID unless isIpFssp, and for PAID; it alone decides whether the help
        // button is shown at the end.
        var showWarning = true
        // Empty means no note is shown; PAID fills it with the last pay number, and CLOSED fills
        // it with the execution completion date for FoundByType.BY_INN.
        var note = ""

        when (status) {
            NOT_PAID -> {
                if (tax.isIpFssp()) {
                    title = R.string.tax_status_details_not_paid_ip_fssp_title
                    description = R.string.tax_status_details_not_paid_ip_fssp_description
                    showWarning = false
                } else if (tax.isEnp()) {
                    title = R.string.tax_status_details_not_paid_enp_title
                    description = R.string.tax_status_details_not_paid_enp_description
                    extra = R.string.about_notification_bailiffs
                } else {
                    title = R.string.tax_status_details_not_paid_title
                    description = when (tax.foundByType) {
                        FoundByType.BY_INN -> R.string.tax_status_details_not_paid_by_inn_description
                        FoundByType.BY_UIN -> R.string.tax_status_details_not_paid_by_uin_description
                    }
                    extra = R.string.about_notification_bailiffs
                }
            }

            IN_PROGRESS -> {
                title = R.string.tax_status_details_progress_title
                description = if (tax.isIpFssp()) {
                    R.string.tax_status_details_progress_ip_fssp_description
                } else {
                    R.string.tax_status_details_progress_description
                }
                extra = R.string.about_payment_form
                showWarning = false
            }

            PAID_PARTIALLY -> {
                title = when {
                    tax.isEnp() -> R.string.tax_status_details_paid_partially_enp_title
                    tax.isPenalties -> R.string.tax_status_details_paid_partially_penalties_title
                    else -> R.string.tax_status_details_paid_partially_title
                }

                description = when {
                    tax.isEnp() -> R.string.tax_status_details_paid_partially_enp_description
                    tax.isPenalties -> R.string.tax_status_details_paid_partially_penalties_description
                    else -> R.string.tax_status_details_paid_partially_description
                }

                showWarning = false
            }

            PAID -> {
                // A last payment with PAID_FORCE status switches to the third-party texts, and no
                // extra text is set on that path.
                if (tax.getLastPayStatus(PAID) == PAID_FORCE) {
                    title = R.string.tax_status_details_paid_third_party_title
                    description = when {
                        tax.isIpFssp() -> R.string.tax_status_details_paid_third_party_ip_fssp_description
                        tax.isEnp() -> R.string.tax_status_details_paid_third_party_enp_description
                        else -> R.string.tax_status_details_paid_third_party_description
                    }
                } else {
                    if (tax.isEnp()) {
                        title = R.string.tax_status_details_paid_enp_title
                        description = R.string.tax_status_details_paid_enp_description
                    } else {
                        when (tax.foundByType) {
                            FoundByType.BY_INN -> {
                                title = R.string.tax_status_details_paid_by_fns_title
                                description = R.string.tax_status_details_paid_by_fns_description
                                extra = R.string.about_notification_bailiffs
                            }

                            FoundByType.BY_UIN -> {
                                title = R.string.tax_status_details_paid_by_fssp_title
                                description = R.string.tax_status_details_paid_by_gibdd_description
                                extra = R.string.about_notification_bailiffs
                            }

                            else -> {}
                        }
                    }
                }

                // Set for every PAID tax, whichever title branch ran above.
                note = tax.getLastPayNumber(PAID)
            }

            CLOSED -> {
                title = if (tax.isEnp()) {
                    R.string.tax_status_details_closed_enp_title
                } else {
                    R.string.tax_status_details_closed_title
                }

                description = when {
                    tax.isIpFssp() -> {
                        if (tax.foundByType == FoundByType.BY_UIN) {
                            R.string.tax_status_details_closed_ip_fssp_gibdd_description
                        } else {
                            R.string.tax_status_details_closed_ip_fssp_fns_description
                        }
                    }

                    tax.isEnp() -> R.string.tax_status_details_closed_enp_description
                    else -> when (tax.foundByType) {
                        FoundByType.BY_INN -> R.string.tax_status_details_closed_description
                        FoundByType.BY_UIN -> R.string.tax_status_details_closed_by_gibdd_description
                    }
                }

                if (tax.foundByType == FoundByType.BY_INN) {
                    note = tax.executionCompletionDate
                }

                showWarning = false
            }

            else -> {}
        }

        viewState.showTitle(title)

        // A set extra picks the two-part text; the !! relies on the matched branch having assigned
        // description.
        if (extra != null) {
            viewState.showTextWithExtra(description!!, extra)
        } else {
            viewState.showText(description!!)
        }

        // Only partial payments get the progress block: the sum of payments and the total with
        // paid are formatted into their strings, and each TaxPayInfo in progress becomes one
        // PartialPaymentItem.
        if (status == PAID_PARTIALLY) {
            tax.also {
                val paidTitle = context.getString(
                    R.string.tax_status_details_paid_partially_not_older_of_description,
                    it.sumPayments().formatAmount(context)
                )

                val balanceTitle = context.getString(
                    R.string.tax_status_details_partially_paid_already_accrued_description,
                    it.getTotalWithPaid().formatAmount(context)
                )

                viewState.showPartialPayment(
                    paidTitle,
                    balanceTitle,
                    tax.getPercentPaid(),
                    it.progress.map { taxPayInfo -> taxPayInfo.toTaxDetail() },
                )
            }
        }

        // Checked for every status, independent of showWarning, and shown only when the feature
        // flag is on and isPayableUnpaid holds.
        if (featureManager.hasFeature(166) && tax.isPayableUnpaid()) {
            viewState.showPayableWarning()
        }

        if (note.isNotEmpty()) {
            viewState.showNote(note)
        }

        if (showWarning) {
            viewState.showHelpButton()
        }
    }

    /**
     * Maps text, amount and date one to one onto the list item that showPartialPayment displays.
     */
    private fun TaxPayInfo.toTaxDetail(): PartialPaymentItem {
        return PartialPaymentItem(
            title = text,
            value = amount,
            date = date
        )
    }

    /**
     * Emits even when tax or status could not be read; the status property is put into the map
     * only when status is non-null.
     */
    private fun trackScreenOpened() {
        analyticsManager.emit(
            R.string.amp_screen_about_status,
            buildMap {
                status?.let {
                    put(context.getString(R.string.amp_prop_status), it.value)
                }
            }
        )
    }

    /**
     * Any PartialPaymentItem click opens the document of the whole tax, not of that payment, and
     * other item types are ignored.
     */
    fun onItemClicked(item: Any, args: Bundle) {
        when (item) {
            is PartialPaymentItem -> {
                val tax = tax ?: return

                // A blank fileUrl, including one of only whitespace, shows the no-file message
                // instead.
                if (tax.fileUrl.isNotBlank()) {
                    viewState.showDocument(tax.id, tax.fileUrl)
                } else {
                    viewState.showNoFileMessage()
                }
            }
        }
    }

    fun onHelpClicked() {
        viewState.openHelp()
    }

    /**
     * On API 33 and later the typed getParcelable is used; older versions read an untyped
     * Parcelable and cast it with as?, so a value of the wrong type becomes null instead of
     * throwing.
     */
    override fun onFirstViewAttach() {
        tax = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("argument_tax", Tax::class.java)
        } else {
            arguments.getParcelable<Parcelable>("argument_tax") as? Tax
        }
        status = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("argument_tax_status", Tax.Status::class.java)
        } else {
            arguments.getParcelable<Parcelable>("argument_tax_status") as? Tax.Status
        }

        // Screen content is shown only when both values were read, while the tracking below runs
        // either way.
        tax?.let { entry ->
            status?.let { status ->
                showStatus(entry, status)
            }
        }

        trackScreenOpened()
    }
}
