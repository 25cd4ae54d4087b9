/*
 * Shows one card's image and last four digits and lets the user delete it, while the presenters
 * hold the screen's logic through Moxy. The presenter factory reads the card back from the
 * fragment arguments under "args_key" when the presenter is created, and newInstance stores it
 * there with setArgs. Toolbar back and menu taps go to the presenter. The presenter then drives
 * the view callbacks: the loading dialog, an error dialog with a support option, a delete
 * confirmation, and popping back with a fragment result.
 */
package meldetro.cards

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import app.arguments.setArgs
import app.base4.BaseViewBindingFragment
import app.ui.binding.CardDetailsBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.base2.LoadingDialog
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.profile.cards.adapter.MeldetroCardVO
import ru.syredex.android.carbox.meldetro.profile.cards.details.MeldetroCardDetailsPresenter
import ru.syredex.android.common.app.App
import ru.syredex.android.support.SupportPresenter
import app.common.getErrorMessage
import app.common.returnOrThrow
class MeldetroCardDetailsFragment : BaseViewBindingFragment<CardDetailsBinding>(), ProfileView {

    companion object {
        fun newInstance(args: MeldetroCardVO): MeldetroCardDetailsFragment {
            return MeldetroCardDetailsFragment().also { it.setArgs(args) }
        }
    }

    /**
     * The tag string identifies this presenter within mvpDelegate, and the lambda builds it only
     * when a new instance is needed.
     */
    private val presenter by MoxyKtxDelegate(
        mvpDelegate,
        MeldetroCardDetailsPresenter::class.java.name + ".presenter"
    ) {
        App.component
            .meldetroCardDetailsPresenter()
            .also {
                // getParcelable(String, Class) is only available from API 33
                val card = arguments?.let { args ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        args.getParcelable("args_key", MeldetroCardVO::class.java)
                    } else {
                        // The as? cast yields null instead of throwing when the stored value is
                        // some other Parcelable, and returnOrThrow then receives that null.
                        args.getParcelable<Parcelable>("args_key") as? MeldetroCardVO
                    }
                }
                it.setArgs(card.returnOrThrow())
            }
    }

    private val supportPresenter by MoxyKtxDelegate(
        mvpDelegate,
        SupportPresenter::class.java.name + ".presenter"
    ) {
        App.component.supportPresenter()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CardDetailsBinding =
        CardDetailsBinding.inflate(inflater, container, false)

    override fun onViewReady() {
        setupToolbar()
    }

    override fun goBackWithResult() {
        // Bundle.EMPTY carries no data, so a listener for "request_key" learns only that the
        // result was sent, and then the back stack is popped.
        setFragmentResult("request_key", Bundle.EMPTY)
        goBack()
    }

    override fun goBack() {
        parentFragmentManager.popBackStack()
    }

    override fun showCard(card: MeldetroCardVO) {
        binding.ivCard.setImageResource(card.image)
        // For a pan ending in 1234 this shows "1234", and a pan shorter than four characters is
        // shown whole. A null pan shows the not-found warning instead.
        binding.tvCardNumber.text = card.paymentType.pan?.takeLast(4) ?: getString(R.string.warning_card_was_not_found)
    }

    /**
     * Only the positive button starts deletion; cancel has no listener, so it just closes the
     * dialog.
     */
    override fun showDeleteDialog() {
        MaterialAlertDialogBuilder(requireContext()).setTitle(R.string.label_delete_card)
            .setMessage(getString(R.string.label_delete_card_question))
            .setPositiveButton(R.string.action_ok) { _, _ -> onCardDeleteConfirmed() }
            .setNegativeButton(R.string.action_cancel, null)
            .create()
            .show()
    }

    override fun showContent() {
        LoadingDialog.dismiss(childFragmentManager)
    }

    override fun showLoading() {
        LoadingDialog.show(childFragmentManager)
    }

    override fun showError(payload: Bundle) {
        // Dismisses the loading dialog first so that it does not stay up behind the error dialog.
        showContent()
        val errorMsg = payload.getErrorMessage(requireContext())
        MaterialAlertDialogBuilder(requireContext()).setTitle(R.string.action_error)
            .setMessage(errorMsg)
            .setPositiveButton(R.string.action_ok) { dialog, _ -> dialog.dismiss() }
            .setNegativeButton(R.string.label_connect_support) { _, _ -> onSupportConfirmed() }
            .setOnCancelListener { dialog -> dialog.dismiss() }
            .create()
            .show()
    }

    private fun onCardDeleteConfirmed() {
        presenter.deleteCard()
    }

    private fun onSupportConfirmed() {
        supportPresenter.onVkClicked()
    }

    /**
     * The unused view parameter lets this method serve as the navigation click listener reference
     * in setupToolbar.
     */
    private fun onNavigationClicked(view: View) {
        presenter.onBackClick()
    }

    private fun onMenuItemClicked(item: MenuItem): Boolean {
        presenter.onCloseClick()
        // Every menu item closes the screen, and returning true marks the click as handled.
        return true
    }

    private fun setupToolbar() {
        binding.toolbarLayout.toolbar.run {
            setTitle(getString(R.string.meldetro_card_details_screen_title))
            setNavigationOnClickListener(::onNavigationClicked)
            inflateMenu(R.menu.menu_meldetro_card_list)
            setOnMenuItemClickListener(::onMenuItemClicked)
        }
    }

}
