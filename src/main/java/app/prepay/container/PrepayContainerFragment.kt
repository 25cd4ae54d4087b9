/*
 * Hosts the prepay container screen: the view comes from a plain host binding, and the screen's
 * logic sits in a Moxy presenter taken from the app component.
 */
package app.prepay.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base4.BaseViewBindingFragment
import app.ui.binding.FragmentHostBinding
import ru.syredex.android.prepay.container.PrepayContainerView
import moxy.ktx.moxyPresenter
import ru.syredex.android.common.app.App
import ru.syredex.android.prepay.container.PrepayContainerPresenter

class PrepayContainerFragment : BaseViewBindingFragment<FragmentHostBinding>(), PrepayContainerView {

    /**
     * The presenter is given the fragment's arguments, or an empty Bundle when none were set, so
     * setArguments never receives null.
     */
    private val presenter: PrepayContainerPresenter by moxyPresenter {
        App.appComponent().prepayContainerPresenter().apply {
            setArguments(arguments ?: Bundle.EMPTY)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHostBinding {
        return FragmentHostBinding.inflate(inflater, container, false)
    }

    companion object
}
