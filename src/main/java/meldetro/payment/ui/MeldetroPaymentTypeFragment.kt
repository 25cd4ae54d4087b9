/*
 * Hosts a payment-type picker inside a parent sheet, driven through PaymentView callbacks by a
 * Moxy presenter built from the PaymentScreenArgs in this fragment's arguments. Taps on list items
 * and on five header and footer views go to the presenter. The presenter answers by toggling
 * containers, filling the horizontal list and the pay button text, or navigating. Navigation puts
 * the email form or the SBP bank list into the shared R.id.container, and the chosen bank comes
 * back as a fragment result. Closing and returning a PaymentArgs both go through the parent
 * fragment.
 */
package meldetro.payment.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import meldetro.ui.payment.PaymentTypeAdapter
import ui.bank.BanksFragment
import app.base4.BaseViewBindingFragment
import app.ui.binding.ListScreenBinding4
import adapters3.SpaceItemDecoration
import app.meldetro.email.MeldetroEmailFormFragment
import app.common.returnOrThrow
import moxy.ktx.moxyPresenter
import app.arguments.addFragment
import app.arguments.setArgs
import payment3.PaymentBottomSheetFragment
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.after_payment.PaymentScreenArgs
import ru.syredex.android.carbox.meldetro.after_payment.success.email.MeldetroEmailFormArgs
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs
import ru.syredex.android.carbox.meldetro.payment.sbp_banks.SbpBanksScreenArgs
import ru.syredex.android.carbox.meldetro.payment.types.MeldetroPaymentTypePresenter
import ru.syredex.android.common.app.App
import ru.syredex.android.common.network.response.Bank

class MeldetroPaymentTypeFragment : BaseViewBindingFragment<ListScreenBinding4>(), PaymentView {

    companion object {
        /**
         * Arguments must be attached here, because the presenter factory reads PaymentScreenArgs
         * from this fragment's arguments and passes the possibly null result to returnOrThrow.
         */
        fun newInstance(args: PaymentScreenArgs): MeldetroPaymentTypeFragment {
            return MeldetroPaymentTypeFragment().apply { setArgs(args) }
        }
    }

    /**
     * Assigned in setupPaymentTypesList from onViewReady, so a showPaymentItems call before that
     * would read an uninitialized lateinit property.
     */
    private lateinit var paymentTypesAdapter: PaymentTypeAdapter

    /**
     * The factory configures the injected presenter with this screen's arguments inside apply, so
     * the instance handed to Moxy already carries them.
     */
    private val presenter: MeldetroPaymentTypePresenter by moxyPresenter {
        App.appComponent.meldetroPaymentTypePresenter().apply {
            val screenArgs = arguments?.let {
                // From API 33 the typed getParcelable overload is used; older versions read an
                // untyped Parcelable, and the safe cast turns any other type into null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("args_key", PaymentScreenArgs::class.java)
                } else {
                    it.getParcelable<Parcelable>("args_key") as? PaymentScreenArgs
                }
            }
            setArgs(screenArgs.returnOrThrow())
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ListScreenBinding4.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bank, or a value of another type, reaches onBankSelected as null.
        setFragmentResultListener("sbp_bank_request_key") { _, bundle ->
            val bank = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("sbp_bank_result_key", Bank::class.java)
            } else {
                bundle.getParcelable<Parcelable>("sbp_bank_result_key") as? Bank
            }
            presenter.onBankSelected(bank)
        }
    }

    override fun onViewReady() {
        setupPaymentTypesList()
        initClickListeners()
    }

    private fun initClickListeners() {
        binding.headerSection.ivImage.visibility = View.GONE
        // sendButton pays, leftIcon closes, the header actionButton retries loading payment types,
        // and both titleText and rightIcon open the email form.
        binding.sendButton.setOnClickListener(this::onFirstOptionClick)
        binding.leftIcon.setOnClickListener(this::onSecondOptionClick)
        binding.headerSection.actionButton.setOnClickListener(this::onThirdOptionClick)
        binding.titleText.setOnClickListener(this::onFourthOptionClick)
        binding.rightIcon.setOnClickListener(this::onFifthOptionClick)
    }

    private fun onFirstOptionClick(clickedView: View) {
        presenter.onPayClick()
    }

    private fun onSecondOptionClick(clickedView: View) {
        presenter.onClosePressed()
    }

    private fun onThirdOptionClick(clickedView: View) {
        presenter.onPaymentTypesRetry()
    }

    private fun onFourthOptionClick(clickedView: View) {
        presenter.onEmailFormRequested()
    }

    private fun onFifthOptionClick(clickedView: View) {
        presenter.onEmailFormRequested()
    }

    private fun setupPaymentTypesList() {
        binding.listView.apply {
            // Only the clicked item reaches the presenter; the adapter's second callback argument
            // is ignored.
            paymentTypesAdapter = PaymentTypeAdapter { item, _ ->
                presenter.onItemClick(item)
            }
            adapter = paymentTypesAdapter
            // Items run horizontally and are decorated with SpaceItemDecoration using the space12
            // dimension resource.
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            addItemDecoration(SpaceItemDecoration(R.dimen.space12))
        }
    }

    /**
     * Null entries are dropped before submission, so the adapter receives only non-null items.
     */
    override fun showPaymentItems(items: List<*>) {
        (paymentTypesAdapter::submitItems)(items.filterNotNull())
    }

    override fun showPayButtonText(text: String) {
        // The text is parsed as legacy-mode HTML, so any markup in it is rendered as styled button
        // text.
        binding.sendButton.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Loading hides both the footer content and the header content container; showContent later
     * makes only the footer visible again.
     */
    override fun showLoading() {
        binding.run {
            footerSection.contentContainer.visibility = View.GONE
            headerSection.clContent.visibility = View.GONE
            hintText.setText(R.string.meldetro_errors_payment_types)
        }
    }

    override fun showTitle(title: String) {
        binding.hintText.text = title
    }

    /**
     * Only the header container is made visible; the payload bundle is not read and footer
     * visibility is left as it was.
     */
    override fun showError(payload: Bundle) {
        binding.run {
            headerSection.clContent.visibility = View.VISIBLE
            hintText.setText(R.string.meldetro_errors_payment_types)
        }
    }

    override fun showContent() {
        binding.run {
            footerSection.contentContainer.visibility = View.VISIBLE
            headerSection.clContent.visibility = View.GONE
        }

    }

    /**
     * The sheet is dismissed only when the parent is a DialogFragment; with any other parent
     * nothing happens.
     */
    override fun close() {
        (parentFragment as? DialogFragment)?.dismiss()
    }

    /**
     * The result is delivered only when the parent is a PaymentBottomSheetFragment; with any other
     * parent the call has no effect.
     */
    override fun backToCalculationScreen(result: PaymentArgs) {
        (parentFragment as? PaymentBottomSheetFragment)?.deliverResult(result)
    }

    override fun openEmailFormScreen(args: MeldetroEmailFormArgs) {
        // The same slide animations serve enter, exit, pop-enter and pop-exit, and
        // addToBackStack(null) lets back navigation restore this fragment.
        parentFragmentManager.commit {
            setCustomAnimations(
                R.anim.slide_in_start,
                R.anim.slide_out_start,
                R.anim.slide_in_start,
                R.anim.slide_out_start,
            )
            replace(R.id.container, MeldetroEmailFormFragment.newInstance(args))
            addToBackStack(null)
        }
    }

    override fun openSbpBanksScreen(args: SbpBanksScreenArgs) {
        // The bank screen goes into the same container through addFragment, and the chosen bank
        // returns through the result listener set in onCreate.
        addFragment(idLayout = R.id.container, fragment = BanksFragment.newInstance(args))
    }
}
