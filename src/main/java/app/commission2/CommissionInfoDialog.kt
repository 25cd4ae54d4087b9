/*
 * Shows a dialog explaining the commission for one service type. The type travels as an Int code
 * in the fragment arguments, written by newInstance through buildArguments and decoded in
 * onViewCreated by findByValue. The decoded type picks, through parallel when blocks, the title
 * string, the content layout inflated into the description frame, and the name sent with the
 * analytics event. An optional description string replaces the text inside that content, and both
 * the back arrow and the OK button dismiss the dialog.
 */
package app.commission2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import app.common.UiUtils
import app.dialog2.BaseDialogFragment
import ru.syredex.android.R
import ru.syredex.android.common.app.App

class CommissionInfoDialog : BaseDialogFragment() {


    /**
     * Each entry carries an explicit Int code, and that code, not the ordinal, is what is stored
     * in the arguments bundle.
     */
    enum class CommissionType(val value: Int) {
        STS(0),
        GRZ(1),
        DL(2),
        INN(3),
        GALMELOR(4),
        USER_TRANSFER(5),
        PREPAY_COMMISSION_DESCRIPTION(6),
        SNILS(7);

        companion object {
            fun findByValue(value: Int?): CommissionType {
                // first throws NoSuchElementException when no entry has the given code, including
                // a null code, so the value should come from buildArguments.
                return entries.first { it.value == value }
            }
        }
    }

    companion object {
        private const val ARGUMENT_TYPE = "argument_type"
        private const val ARGUMENT_COMMISSION_DESCRIPTION = "argument_commission_description"

        fun newInstance(
            type: CommissionType,
            description: String? = null
        ): CommissionInfoDialog {
            // The arguments are set on the fragment instead of passed to a constructor, so they
            // survive the system recreating the dialog.
            return CommissionInfoDialog().apply {
                arguments = buildArguments(type, description)
            }
        }

        fun buildArguments(
            type: CommissionType,
            description: String?
        ): Bundle {
            return Bundle().apply {
                putInt(ARGUMENT_TYPE, type.value)
                // A null description is stored as is; onViewCreated then leaves the content
                // layout's own text untouched.
                putString(ARGUMENT_COMMISSION_DESCRIPTION, description)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.base_content_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getInt returns 0 for a missing key, which resolves to STS; only a missing arguments
        // bundle yields null here.
        val typeOrdinal = arguments?.getInt(ARGUMENT_TYPE)
        val commissionType = CommissionType.findByValue(typeOrdinal)

        val textRes = when (commissionType) {
            CommissionType.STS -> R.string.loyal_sts_standard_title
            CommissionType.DL -> R.string.loyal_dl_standard_title
            CommissionType.GRZ -> R.string.loyal_grz_standard_title
            CommissionType.INN -> R.string.loyal_inn_standard_title
            CommissionType.GALMELOR -> R.string.loyal_galmelor_standard_title
            CommissionType.USER_TRANSFER -> R.string.loyal_user_transfer_standard_title
            CommissionType.PREPAY_COMMISSION_DESCRIPTION -> R.string.services_dialog_commission_title
            CommissionType.SNILS -> R.string.loyal_service_snils_title
        }

        view.findViewById<AppCompatTextView>(R.id.commission_title).setText(textRes)

        // Only STS sets a subtitle; for other types the subtitle view keeps whatever visibility
        // the base layout gives it.
        if (commissionType == CommissionType.STS) {
            val stsText = view.findViewById<AppCompatTextView>(R.id.commission_sub_title)
            stsText.setText(R.string.loyal_sts_standard_sub_title)
            stsText.visibility = View.VISIBLE
        }

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener { dismiss() }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        // This must follow setNavigationIcon, because navigationIcon is read back from the toolbar
        // and stays null until an icon is set.
        toolbar.navigationIcon?.let { UiUtils.tintDrawableRes(it, toolbar.context, R.color.black) }

        val contentLayout = when (commissionType) {
            CommissionType.STS -> R.layout.service_commission_sts_standard_content
            CommissionType.DL -> R.layout.service_commission_dl_standard_content
            CommissionType.GRZ -> R.layout.service_commission_grz_standard_content
            CommissionType.INN -> R.layout.service_commission_inn_standard_content
            CommissionType.GALMELOR -> R.layout.service_commission_galmelor_standard_content
            CommissionType.USER_TRANSFER -> R.layout.service_commission_user_transfer_standard_content
            CommissionType.PREPAY_COMMISSION_DESCRIPTION -> R.layout.service_commission_content
            CommissionType.SNILS -> R.layout.service_commission_snils_standard_content
        }

        val commissionDescription = view.findViewById<FrameLayout>(R.id.description)
        // Passing the FrameLayout as root attaches the type-specific content inside it, so the
        // lookup below searches only that content.
        View.inflate(context, contentLayout, commissionDescription)
        arguments?.getString(ARGUMENT_COMMISSION_DESCRIPTION)?.let {
            // The safe call skips content layouts without a commission_description view, so a
            // supplied description has no effect for them.
            commissionDescription.findViewById<AppCompatTextView>(R.id.commission_description)?.text = it
        }
        view.findViewById<View>(R.id.ok_button).setOnClickListener { dismiss() }
        // The parameter value is the localized string for the type; for STS it is the text of
        // commission_name_sts.
        showTypeDescription(commissionType)
    }

    private fun showTypeDescription(commissionType: CommissionType) {
        val name = when (commissionType) {
            CommissionType.STS -> R.string.commission_name_sts
            CommissionType.DL -> R.string.commission_name_dl
            CommissionType.GRZ -> R.string.commission_name_grz
            CommissionType.INN -> R.string.commission_name_inn
            CommissionType.GALMELOR -> R.string.commission_name_galmelor
            CommissionType.USER_TRANSFER -> R.string.commission_name_user_transfer
            CommissionType.PREPAY_COMMISSION_DESCRIPTION -> R.string.commission_name_description
            CommissionType.SNILS -> R.string.commission_name_snils
        }
        App.appComponent.analyticsTracker().emit(
            event = R.string.show_loyal_dialog_event,
            params = mapOf(getString(R.string.commission_type_param) to getString(name))
        )
    }
}
