/*
 * Hosts the taxes screen, which a moxy presenter drives through the TaxesView callbacks. On
 * showContent it embeds a TaxListScreen under a fixed tag and hands it this fragment's arguments.
 * Refresh and loading calls go to the child found under that tag, but only when it is a
 * TaxesPagerFragment. On recreation, the deeplink document number is dropped from the arguments
 * before any child can receive it.
 */
package taxes3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.base4.BaseFragment
import app.onboarding.BackPressHandler
import app.taxes.TaxesView
import app.common.UiUtils
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.taxes.root.TaxesPresenter
import taxes2.TaxListScreen
import taxes2.TaxesPagerFragment

class TaxesFragment :
    BaseFragment(
        R.layout.fragment_taxes
    ), BackPressHandler, TaxesView {

    private val presenter: TaxesPresenter by moxyPresenter { App.appComponent().taxesPresenter() }

    override fun showContent() {

        childFragmentManager.beginTransaction().apply {
            replace(R.id.rb_nav_web, TaxListScreen().apply {
                arguments = this@TaxesFragment.arguments
            }, TAG_TAXES_PAGER)
        }.commit()

    }

    override fun showLoading() = Unit

    override fun showError(payload: Bundle) = UiUtils.showErrorFromBundle(requireContext(), payload)

    override fun showTaxesRegistration() = Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // savedInstanceState is non-null only on recreation, so the deeplink number reaches a
        // child only after first creation.
        if (savedInstanceState != null) {
            removeDeeplinkDocNumber()
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * The safe cast makes this a no-op when no child is tagged yet or it has another type.
     */
    fun setPagerLoading(loading: Boolean) {
        (childFragmentManager.findFragmentByTag(TAG_TAXES_PAGER) as? TaxesPagerFragment)?.setRefreshing(loading)
    }

    override fun refresh() {
        (childFragmentManager.findFragmentByTag(TAG_TAXES_PAGER) as? TaxesPagerFragment)?.refreshCurrentPage()
    }

    private fun removeDeeplinkDocNumber() {
        arguments?.remove("extra_deeplink_doc_number")
    }

    companion object {

        private const val TAG_TAXES_PAGER = "tag_taxes_pager"

        fun newInstance(): TaxesFragment {
            val args = bundleOf()

            val fragment = TaxesFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
