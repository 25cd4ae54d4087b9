/*
 * Shows the user's payment history as a list, with a progress state, an empty-list text and an
 * error header, all driven by a Moxy presenter through the PaymentHistoryView callbacks. The
 * presenter comes from App.instance() and is held by MoxyKtxDelegate. onViewReady creates the list
 * adapter, whose item clicks go to presenter.onItemClick. The presenter answers through
 * openPaymentDetailsScreen, goBack or the show* methods. The adapter must exist before the
 * presenter pushes items.
 */
package app.history

import adapters3.SpacingItemDecoration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.base4.BaseViewBindingFragment
import app.gasstation.view2.PaymentDetailsFragment
import app.ui.binding.ProgressListBinding2
import moxy.ktx.MoxyKtxDelegate
import payment.history.ui.PaymentHistoryAdapter
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.payment.history.PaymentHistoryPresenter
import ru.syredex.android.carbox.meldetro.payment.history.adapter.PaymentHistoryItemVO
import ru.syredex.android.common.app.App

class PaymentHistoryFragment : BaseViewBindingFragment<ProgressListBinding2>(), PaymentHistoryView {

    /**
     * The tag is built from the presenter class name and keys the instance in Moxy's storage. The
     * lambda supplies the instance when Moxy has to create one.
     */
    private val presenter by MoxyKtxDelegate(
        mvpDelegate, PaymentHistoryPresenter::class.java.name + ".presenter"
    ) {
        App.instance().paymentHistoryPresenter()
    }

    /**
     * This is assigned in setupList during onViewReady. Calling showPaymentItems before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var paymentsAdapter: PaymentHistoryAdapter

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ProgressListBinding2.inflate(inflater, container, false)

    /**
     * Shows the details dialog on the parent fragment manager with no tag, passing the clicked
     * row's data.
     */
    override fun openPaymentDetailsScreen(args: PaymentHistoryItemVO) {
        PaymentDetailsFragment
            .newInstance(args)
            .show(parentFragmentManager, null)
    }

    override fun goBack() {
        parentFragmentManager.popBackStack()
    }

    /**
     * This only reveals the header with the warning image and error texts. The visibility of the
     * list and the empty text is left as it was.
     */
    override fun showError() {
        binding.header.apply {
            contentContainer.visibility = View.VISIBLE
            image.setImageResource(R.drawable.ic_feed_warning)
            subtitle.setText(R.string.error_loading)
            title.setText(R.string.state_error)
        }
    }

    override fun showPaymentItems(items: List<Any>) {
        paymentsAdapter.submitList(items)
    }

    /**
     * The error header is hidden here and in shoNoPaymentHistory, so a successful reload clears an
     * earlier error.
     */
    override fun showContent() {
        binding.emptyText.isVisible = false
        binding.list.isVisible = true
        binding.header.contentContainer.isVisible = false
    }

    override fun shoNoPaymentHistory() {
        binding.list.isVisible = false
        binding.emptyText.isVisible = true
        binding.header.contentContainer.isVisible = false
    }

    /**
     * The container's visibility follows isLoading directly: true shows it and false hides it.
     */
    override fun showProgress(isLoading: Boolean) {
        binding.container.isVisible = isLoading
    }

    /**
     * setupList must run before the presenter delivers items, because it initialises
     * paymentsAdapter.
     */
    override fun onViewReady() {
        setupToolbar()
        setupList()
        setupRetryClick()
    }

    private fun setupRetryClick() {
        // Tapping the header caption asks the presenter to load the history again.
        binding.header.caption.setOnClickListener { presenter.reload() }
    }

    private fun setupList() {
        paymentsAdapter = PaymentHistoryAdapter(presenter::onItemClick)
        binding.list.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(SpacingItemDecoration(R.dimen.spacing_normal))
            adapter = paymentsAdapter
        }
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            title = getString(R.string.payments_history)
            // The toolbar's navigation icon forwards to presenter.onRetry rather than popping the
            // back stack itself.
            setNavigationOnClickListener { presenter.onRetry() }
        }
    }
}
