/*
 * A list screen with filter items and several buttons, driven by a Moxy presenter. Clicks and item
 * selections go to the presenter. The presenter calls back through the DocumentView methods to
 * toggle the apply button, show progress and errors, fill the list, or navigate. The view methods
 * look their views up by id on every call instead of keeping references. Because of that, they
 * need no cleanup when the view is destroyed.
 */
package document

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base4.BaseFragment
import app.common.UiUtils
import app.document.view.DocumentView
import app.meldetro.webview.MeldetroPaymentCardFragment
import app.telmetor.GasStationsScreenFiltersAdapter
import extensions.replaceFragment
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.document.DocumentActivity
import ru.syredex.android.document.DocumentPresenter

/**
 * The fuel quiz the map opens on its first visit (MeldetroMapFragment.hideMarkers): the fuels to filter the
 * stations by, applied or skipped, then the add-card onboarding in its place.
 */
class DocumentFragment : BaseFragment(R.layout.fuel_quiz), DocumentView {

    /**
     * The moxyPresenter delegate ties the presenter to the fragment through Moxy, so the presenter
     * survives recreation and its queued commands are replayed.
     */
    private val presenter by moxyPresenter { App.appComponent().quizPresenter() }

    /**
     * The adapter belongs to the fragment instance rather than to its view; each selected item is
     * passed to the presenter together with its arguments.
     */
    private val filtersAdapter = GasStationsScreenFiltersAdapter { item, args -> presenter.onItemSelected(item, args) }

    override fun onViewReady() {
        val root = requireView()
        root.findViewById<RecyclerView>(R.id.quiz_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = filtersAdapter
        }
        root.findViewById<View>(R.id.quiz_close).setOnClickListener { presenter.onClose() }
        root.findViewById<View>(R.id.quiz_apply).setOnClickListener { presenter.onApply() }
        root.findViewById<View>(R.id.quiz_skip).setOnClickListener { presenter.onSkip() }
        root.findViewById<View>(R.id.quiz_offer).setOnClickListener { presenter.onOfferClick() }
        root.findViewById<View>(R.id.quiz_agreement).setOnClickListener { presenter.onPersonalDataAgreementClick() }
        // All six click targets report only to the presenter; none of them changes the screen
        // directly.
        root.findViewById<View>(R.id.quiz_policy).setOnClickListener { presenter.onPersonalDataPolicyClick() }
    }

    override fun interceptBackPress(): Boolean {
        // Always consumes back; whatever back does is up to the presenter.
        presenter.onBack()
        return true
    }

    override fun setApplyButtonEnabling(enabling: Boolean) {
        // The safe calls make this, and the other view methods below, do nothing when the fragment
        // has no view.
        view?.findViewById<Button>(R.id.quiz_apply)?.isEnabled = enabling
    }

    override fun showCommonError(args: Bundle) {
        UiUtils.showErrorFromBundle(requireContext(), args)
    }

    override fun showProgress() {
        view?.findViewById<View>(R.id.quiz_progress)?.isVisible = true
    }

    override fun hideProgress() {
        view?.findViewById<View>(R.id.quiz_progress)?.isVisible = false
    }

    override fun showFiltersList(items: List<*>) {
        // Drops null entries, so the adapter receives a list of non-null items built from the
        // untyped list.
        filtersAdapter.submitList(items.filterNotNull())
    }

    override fun openDocumentScreen(url: String, docType: DocumentPresenter.Type) {
        startActivity(DocumentActivity.createIntent(requireContext(), url, docType))
    }

    override fun closeAllScreensOfFeature() {
        // Finishing the host activity closes every screen inside it; nothing happens if the
        // fragment is detached.
        activity?.finish()
    }

    /** The add-card onboarding takes the quiz's place, so back from it returns to the map. */
    override fun openOnboardingAddBankCardScreen() {
        // popBackStack is asynchronous, so the replace that follows still runs while this fragment
        // is attached and can read its container id. Both transactions then execute in that order.
        parentFragmentManager.popBackStack()
        replaceFragment(fragment = MeldetroPaymentCardFragment())
    }
}
