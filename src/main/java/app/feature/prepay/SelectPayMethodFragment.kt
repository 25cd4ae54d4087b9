package app.feature.prepay

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PayMethodBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import payment.PaymentMethodAdapter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.prepay.PrepayPresenter
import ru.syredex.android.prepay.paymethod.SelectPayMethodPresenter

class SelectPayMethodFragment : MvpBottomSheetDialogFragment(), PrepayView {

    /**
     * The presenter gets the fragment arguments through setRestoreBundle, so the values bundled in
     * newInstance are what it starts from.
     */
    private val presenter by moxyPresenter {
        App.component.selectPayMethodPresenter().apply {
            setRestoreBundle(arguments)
        }
    }

    private lateinit var adapter: PaymentMethodAdapter

    private var _binding: PayMethodBinding? = null
    /**
     * This throws outside the window between onCreateView and onDestroyView, because _binding is
     * only non-null there.
     */
    private val binding: PayMethodBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PayMethodBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The binding is dropped before super so the fragment holds no reference to the destroyed
        // view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        binding.btnClose.setOnClickListener(::onCloseClicked)
    }

    private fun setupRecyclerView() {
        // The adapter is lateinit and set only here, so updateCardList works only after the view
        // has been created.
        adapter = PaymentMethodAdapter(presenter::onItemSelected)

        binding.rvItems.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = this@SelectPayMethodFragment.adapter
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    override fun updateCardList(payMethods: List<Any>) {
        adapter.setItems(payMethods)
        adapter.notifyDataSetChanged()
        // The whole list is replaced, so every row is rebound.
        adapter.notifyDataSetChanged()
    }

    override fun showDeleteCardDialog(recurringTransactionId: String) {
        context?.let {
            MaterialAlertDialogBuilder(it)
                .setTitle(R.string.app_prepay_remove_card_title)
                .setMessage(R.string.app_prepay_remove_card_message)
                .setPositiveButton(R.string.app_recurring_deactivate) { _, _ ->
                    presenter.deleteRecurringCard(recurringTransactionId)
                }
                .setNegativeButton(R.string.app_cancel, null)
                .create()
                .apply {
                    // Tapping outside does not dismiss the dialog, so only the two buttons close
                    // it.
                    setCanceledOnTouchOutside(false)
                    show()
                }
        }
    }

    override fun exit() {
        dismiss()
    }

    override fun finishSelect(paymentMethod: PrepayPresenter.PaymentMethod, paymentSystem: String?) {
        // If the parent fragment is not a PayMethodListener, the selection is silently dropped.
        listener?.onPaymentMethodSelected(paymentMethod, paymentSystem)
    }

    override fun setVisibleProgressbar(isVisible: Boolean) {
        binding.pbLoading.isVisible = isVisible
        // The loader and the list are never shown at the same time.
        binding.rvItems.isGone = isVisible
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the parent fragment is checked, not the activity, and a non-matching parent leaves
        // listener null.
        listener = parentFragment as? PayMethodListener
    }

    private var listener: PayMethodListener? = null

    interface PayMethodListener {
        fun onPaymentMethodSelected(paymentMethod: PrepayPresenter.PaymentMethod, paymentSystem: String?)
    }

    companion object {
        fun newInstance(
            paymentSystem: String,
            paymentsType: List<Any>,
            recurringCards: List<Any>
        ): SelectPayMethodFragment = SelectPayMethodFragment().apply {
            arguments = bundleOf(
                "extra_payment_types" to paymentsType,
                "extra_payment_system" to paymentSystem,
                "extra_recurring_cards" to recurringCards
            )
        }
    }
}
