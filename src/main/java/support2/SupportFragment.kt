/*
 * Shows a scrolling screen with one action button whose taps go to a SupportPresenter taken from
 * the app component through Moxy. The fragment implements only the bare MvpView, so it offers the
 * presenter no view methods to call.
 */
package support2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base4.BaseViewBindingFragment
import app.ui.binding.NestedScrollBinding
import moxy.MvpView
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.common.app.App
import ru.syredex.android.support.SupportPresenter

class SupportFragment : BaseViewBindingFragment<NestedScrollBinding>(), MvpView {

    /**
     * The presenter is tagged with its class name plus ".presenter"; the lambda builds one from
     * the component only when Moxy has none stored under that tag.
     */
    private val supportPresenterDelegate = MoxyKtxDelegate(
        mvpDelegate,
        SupportPresenter::class.java.name + ".presenter"
    ) { App.component().supportPresenter() }
    private val supportPresenter by supportPresenterDelegate

    override fun onBindViews(view: View) {
        binding.actionButton.setOnClickListener(this@SupportFragment::onSupportClick)
    }

    private fun onSupportClick(view: View) {
        supportPresenter.onVkClicked()
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): NestedScrollBinding {
        return NestedScrollBinding.inflate(inflater, parent, false)
    }
}
