/*
 * Shows a confirmation screen for moving a fine to paid, with four fixed texts in a shared
 * toolbar-and-texts layout. Clicks on the action button and on the toolbar's navigation icon go to
 * the presenter. The presenter then calls back into this view to show or dismiss a loading dialog,
 * show an error toast, return to the fine details screen or finish the activity.
 */
package app.feature.fine

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base2.LoadingDialog
import app.base4.BaseViewBindingFragment
import app.common.UiUtils
import app.ui.binding.ToolbarTextsBinding
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.fines.OffenceType
import ru.syredex.android.fines.details.ZenneRoActivity

class MoveToPaidFragment : BaseViewBindingFragment<ToolbarTextsBinding>(), FineView {

    /**
     * Created once by moxyPresenter, which reads the fragment arguments at that moment, so the
     * arguments must be set before the presenter is first accessed.
     */
    private val presenter by moxyPresenter {
        App.appComponent.moveToPaidPresenter().apply { readArguments(arguments) }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ToolbarTextsBinding =
        ToolbarTextsBinding.inflate(inflater, container, false)

    override fun setupTextForOrder() {
        with(binding) {
            firstText.setText(R.string.title_fine_moved_to_paid_by_sf)
            secondText.setText(R.string.move_to_paid)
            thirdText.setText(R.string.title_fine_hide_fpd_by_sf)
            fourthText.setText(R.string.text_fine_hidden_by_sf)
        }
    }

    override fun setupListeners() {
        binding.actionButton.setOnClickListener { presenter.onPayClick() }
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, an existing details activity in the task is brought forward
     * and the activities above it are cleared, so this screen is not left stacked underneath.
     */
    override fun backToFine(fineId: Long, type: OffenceType) {
        ZenneRoActivity.createIntent(requireActivity(), fineId, type).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }.run(::startActivity)
    }

    override fun initToolbar(title: Int) {
        binding.toolbar.run {
            setNavigationOnClickListener { presenter.onCancel() }
            setTitle(title)
        }
    }

    override fun showLoading() {
        LoadingDialog.show(childFragmentManager)
    }

    override fun showContent() {
        // Dismisses the loading dialog from showLoading; both use childFragmentManager to
        // find it.
        LoadingDialog.dismiss(childFragmentManager)
    }

    /**
     * If the fragment is detached and has no context, the error is silently dropped.
     */
    override fun showError(payload: Bundle) {
        context?.let { UiUtils.showToast(it, UiUtils.getErrorMessage(payload, it)) }
    }

    /**
     * Finishes the whole host activity rather than popping the fragment back stack.
     */
    override fun backPressed() {
        activity?.finish()
    }

    companion object
}
