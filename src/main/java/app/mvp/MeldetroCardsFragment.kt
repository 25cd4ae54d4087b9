/*
 * Shows cards in a two-column grid and passes taps, reloads and screen results to a Moxy
 * presenter, which then calls this fragment's view methods to choose what is visible. showContent,
 * shoNoCards and showError switch between the list, the empty group and the error header, while
 * showProgress toggles a loader on its own. Adding a card goes through an activity-result contract
 * whose outcome returns to the presenter.
 */
package app.mvp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.arguments.addFragment
import app.base4.BaseViewBindingFragment
import app.cards.adapter.ProfileCardsAdapter
import app.common.UiUtils
import app.home.items.BottomSpacingDecoration
import app.ui.binding.MeldetroCardsBinding
import meldetro.cards.MeldetroCardDetailsFragment
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentCardArgs
import ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentCardContract
import ru.syredex.android.carbox.meldetro.profile.cards.adapter.MeldetroCardVO
import ru.syredex.android.common.app.App

class MeldetroCardsFragment : BaseViewBindingFragment<MeldetroCardsBinding>(), MeldetroPaymentView {

    private val presenter by moxyPresenter { App.appComponent().meldetroCardsPresenter() }
    /**
     * Created as a field so the launcher is registered before the fragment starts, which
     * activity-result APIs require; every result goes straight to the presenter.
     */
    private val resultLauncher = registerForActivityResult(MeldetroPaymentCardContract()) {
        presenter.onPaymentFinished(it)
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): MeldetroCardsBinding {
        return MeldetroCardsBinding.inflate(inflater, parent, false)
    }

    /**
     * Any result under this key triggers a retry; the bundle contents are ignored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Result posted back by the card details screen
        setFragmentResultListener("request_key") { _, _ -> presenter.onRetryClick() }
    }

    override fun onViewReady() {
        initToolbar()
        initList()
        initListeners()
    }

    private fun initToolbar() = with(binding.toolbar) {
        setTitle(R.string.mp_cards)
        setNavigationOnClickListener { presenter.onBackClick() }
    }

    private fun initList() = with(binding.rv) {
        // Staggered layout lets cards of different heights pack into the two columns without
        // aligning rows.
        layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        addItemDecoration(
            BottomSpacingDecoration(
                resources.getDimensionPixelSize(R.dimen.mpc_space24)
            )
        )
        // The click position is dropped; only the item reaches the presenter.
        adapter = ProfileCardsAdapter { item, _ -> presenter.onItemClicked(item) }
    }

    private fun initListeners() = with(binding) {
        // The header caption serves as the add-card action.
        headerBinding.caption.setOnClickListener { presenter.addCard() }
        button.setOnClickListener { presenter.onReload() }
    }

    override fun showCardItems(cards: List<Any>) {
        (binding.rv.adapter as? ProfileCardsAdapter)?.submitItems(cards)
    }

    /**
     * Hides the error header as well, so only the empty group remains visible.
     */
    override fun shoNoCards() = with(binding) {
        rv.isVisible = false
        groupNoCards.isVisible = true
        headerBinding.clContent.isVisible = false
    }

    override fun showContent() = with(binding) {
        groupNoCards.isVisible = false
        rv.isVisible = true
        headerBinding.clContent.isVisible = false
    }

    /**
     * Shows and fills the error header only; the list and empty group keep whatever visibility an
     * earlier call set.
     */
    override fun showError() = with(binding) {
        headerBinding.clContent.isVisible = true
        headerBinding.image.setImageResource(R.drawable.il_big_connection_error)
        headerBinding.subtitle.setText(R.string.error_common_default)
        headerBinding.title.setText(R.string.error_common_title)
    }

    override fun showProgress(show: Boolean) {
        binding.flProgress.isVisible = show
    }

    override fun openAddCardScreen(args: MeldetroPaymentCardArgs) {
        resultLauncher.launch(args)
    }

    override fun openCardDetailsScreen(card: MeldetroCardVO) {
        // Pushes the details screen whose fragment result later drives the retry registered in
        // onCreate.
        addFragment(fragment = MeldetroCardDetailsFragment.newInstance(card))
    }

    override fun goBack() {
        parentFragmentManager.popBackStack()
    }

    override fun showErrorMessage(message: String) {
        UiUtils.showToast(requireContext(), message)
    }

    companion object
}
