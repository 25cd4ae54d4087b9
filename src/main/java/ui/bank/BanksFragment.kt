/*
 * Bank-picker screen driven by a Moxy presenter, which receives the parsed screen arguments when
 * its factory runs. The presenter drives the view through BankListView: it pushes the list items,
 * reports a chosen bank as a fragment result and pops the back stack, or dismisses an enclosing
 * dialog. Row clicks and the two image buttons pass user actions back to the presenter.
 */
package ui.bank

import android.os.Build
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import app.arguments.setArgs
import app.base4.BaseViewBindingFragment
import app.common.returnOrThrow
import app.ui.binding.ImageListBinding
import com.google.android.material.divider.MaterialDividerItemDecoration
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.carbox.meldetro.payment.sbp_banks.MeldetroSbpBanksPresenter
import ru.syredex.android.carbox.meldetro.payment.sbp_banks.SbpBanksScreenArgs
import ru.syredex.android.common.app.App
import ru.syredex.android.common.network.response.Bank

class BanksFragment : BaseViewBindingFragment<ImageListBinding>(), BankListView {

    /**
     * The string names the presenter for the Moxy delegate; the factory block builds it from the
     * app component and hands it the screen arguments.
     */
    private val presenter by MoxyKtxDelegate(
        mvpDelegate,
        MeldetroSbpBanksPresenter::class.java.name + ".presenter"
    ) {
        App.component().meldetroSbpBanksPresenter().apply {
            // args is null when no arguments are set, or when the stored parcelable is not an
            // SbpBanksScreenArgs; that null is passed to returnOrThrow.
            val args = arguments?.let {
                // The typed getParcelable overload exists from API 33 on
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(ARG_ARGS_KEY, SbpBanksScreenArgs::class.java)
                } else {
                    it.getParcelable<Parcelable>(ARG_ARGS_KEY) as? SbpBanksScreenArgs
                }
            }
            initArgs(args.returnOrThrow())
        }
    }

    override fun onViewReady() {
        setupList()
        bindClicks()
    }

    private fun bindClicks() {
        binding.image1.setOnClickListener {
            presenter.onCancelClicked()
        }
        binding.image2.setOnClickListener {
            presenter.onCloseClicked()
        }
    }

    private fun setupList() {
        binding.list.run {
            // Row clicks reach presenter.onItemClicked with the item and an empty Bundle.
            adapter = BanksAdapter(presenter::onItemClicked)
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                MaterialDividerItemDecoration(
                    requireContext(),
                    LinearLayoutManager.VERTICAL
                ).also { it.setLastItemDecorated(false) }
            )
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup?): ImageListBinding {
        return ImageListBinding.inflate(layoutInflater, parent, false)
    }

    /**
     * Nulls are dropped before diffing; nothing happens if the list has no BanksAdapter, as is the
     * case before setupList runs.
     */
    override fun showBankItems(items: List<Any?>) {
        if (binding.list.adapter is BanksAdapter) {
            (binding.list.adapter as BanksAdapter).updateItems(items.filterNotNull())
        }
    }

    override fun goBackWithResult(bank: Bank) {
        // Listeners registered for REQUEST_KEY_CHOOSE_BANK read the chosen bank under
        // RESULT_KEY_BANK.
        setFragmentResult(REQUEST_KEY_CHOOSE_BANK, bundleOf(RESULT_KEY_BANK to bank))
        goBack()
    }

    override fun goBack() {
        parentFragmentManager.popBackStack()
    }

    /**
     * This does nothing when the parent fragment is not a DialogFragment.
     */
    override fun close() {
        (parentFragment as? DialogFragment)?.dismiss()
    }

    companion object {
        const val ARG_ARGS_KEY = "args_key"
        const val REQUEST_KEY_CHOOSE_BANK = "sbp_bank_request_key"
        const val RESULT_KEY_BANK = "sbp_bank_result_key"

        fun newInstance(args: SbpBanksScreenArgs): BanksFragment {
            return BanksFragment().also { it.setArgs(args) }
        }
    }
}
