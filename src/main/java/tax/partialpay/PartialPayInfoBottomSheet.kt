package tax.partialpay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.deliverFragmentResult
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import partialpayview.PartialTaxPayInfoView
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.taxes.details.partialtaxpayinfo.PartialTaxPayInfoPresenter

/**
 * Tells that the tax can be paid in part. "Choose the amount" hands an empty result back under the
 * request key given with withRequestKey, and the caller then asks for the amount.
 */
class PartialPayInfoBottomSheet : MvpBottomSheetDialogFragment(), PartialTaxPayInfoView {

    private val presenter: PartialTaxPayInfoPresenter by moxyPresenter {
        App.appComponent.partialTaxPayInfoPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_partial_pay_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<View>(R.id.btn_partial_pay_info_close).setOnClickListener { presenter.onCloseClicked() }
        view.requireViewById<View>(R.id.btn_partial_pay_info_details).setOnClickListener { presenter.onDetailsClicked() }
    }

    override fun closeScreen() {
        dismiss()
    }

    override fun openDetails() {
        deliverFragmentResult(Bundle.EMPTY)
        dismiss()
    }
}
