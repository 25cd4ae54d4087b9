/*
 * A Moxy-backed screen that shows a header card and hands its two clicks to the presenter, which
 * then drives the screen through the DebtView callbacks. The presenter is created lazily from the
 * app component and restores its state from the fragment arguments. Its callbacks fill the texts,
 * open other activities, close the host activity and show or hide a loading dialog.
 */
package app.evlera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base4.BaseViewBindingFragment
import app.common.UiUtils
import app.ui.binding.DetailHeaderBinding
import app.menu.DocumentType
import app.base2.LoadingDialog
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.main.MainActivity
import ru.syredex.android.profile.ProfileActivity
import ru.syredex.android.profile.grz.AddOnlyGrzActivity
import ru.syredex.android.profile.top.common.ProfileCommonDocumentActivity

class RenbeLixFindFragment : BaseViewBindingFragment<DetailHeaderBinding>(), DebtView {

    /**
     * Moxy keeps one presenter per screen scope, so restoreState runs only when the presenter is
     * first built. An empty Bundle stands in for missing arguments, so the presenter never gets
     * null.
     */
    private val presenter by moxyPresenter {
        App.appComponent
            .renbeLixFindPresenter()
            .apply { restoreState(this@RenbeLixFindFragment.arguments ?: Bundle.EMPTY) }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = DetailHeaderBinding.inflate(inflater, container, false)

    /**
     * Returning true consumes the back press, so the whole host activity closes instead of the
     * fragment stack being popped.
     */
    override fun interceptBackPress(): Boolean {
        activity?.finish()
        return true
    }

    override fun initToolbar(title: Int) {
        with(binding.toolbar) {
            setNavigationIcon(R.drawable.ic_arrow_parent)
            setNavigationOnClickListener {
                // The navigation icon reports true and the footer click reports false. The
                // presenter tells the two sources apart only by this flag.
                presenter.onDataLoaded(true)
            }
            setTitle(title)
        }
    }

    /**
     * title, value and footer are string resource ids handed to setText(Int). number is shown as
     * given.
     */
    override fun fillView(number: String, title: Int, value: Int, footer: Int) {
        with(binding) {
            stringResView.text = number
            titleView.setText(title)
            classNameView.setText(value)

            outlineView2.setText(footer)
            outlineView2.setOnClickListener {
                presenter.onDataLoaded(false)
            }
        }
    }

    override fun openTransportEditScreen(transportId: Long, type: DebtType?) {
        // Every navigation call is guarded by activity?.let. A callback that arrives after the
        // fragment is detached is dropped without error.
        activity?.let {
            startActivity(
                ProfileCommonDocumentActivity.createIntent(
                    it,
                    DocumentType.TRANSPORT,
                    transportId,
                    debtType = type
                )
            )
        }
    }

    override fun openAddGrzScreen(transportId: Long) {
        activity?.let {
            startActivity(
                AddOnlyGrzActivity.createIntent(
                    it,
                    transportId
                )
            )
        }
    }

    override fun openProfileScreen() {
        activity?.let { startActivity(ProfileActivity.createIntent(it)) }
    }

    override fun openMainScreen(tag: String) {
        activity?.let {
            startActivity(
                MainActivity.createIntent(
                    it,
                    tag
                )
            )
        }
    }

    override fun closeScreen() {
        activity?.finish()
    }

    override fun showLoading() {
        // The dialog lives in the child fragment manager, so showContent must dismiss it through
        // the same manager.
        LoadingDialog.show(childFragmentManager)
    }

    override fun showContent() {
        LoadingDialog.dismiss(childFragmentManager)
    }

    /**
     * The message is built from the error payload. Nothing is shown when the fragment has no
     * context.
     */
    override fun showError(payload: Bundle) {
        context?.let { UiUtils.showToast(it, UiUtils.getErrorMessage(payload, it)) }
    }

    companion object
}
