/*
 * Shows the support hint in a scrolling detail layout and makes the link substring inside it
 * clickable. Taps are forwarded to the presenter that the app component supplies.
 */
package support

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base4.BaseViewBindingFragment
import app.common.setClickableText
import app.ui.binding.ScrollDetailBinding
import moxy.MvpView
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.support.SupportPresenter

class SupportFragment : BaseViewBindingFragment<ScrollDetailBinding>(), MvpView {

    /**
     * moxyPresenter creates the presenter through the app component's supportPresenter().
     */
    private val supportPresenter: SupportPresenter by moxyPresenter { App.appComponent.supportPresenter() }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ScrollDetailBinding {
        return ScrollDetailBinding.inflate(inflater, container, false)
    }

    override fun onBindViews(view: View) {
        with(view) {
            with(binding) {
                val wholeText = getString(R.string.support_hint)
                val clickableText = getString(R.string.support_hint_link)

                // The whole hint and its link substring both come from string resources. Tapping
                // the link part calls onVkClicked on the presenter.
                tvDescription.setClickableText(wholeText, clickableText, true) {
                    supportPresenter.onVkClicked()
                }
            }
        }
    }
}
