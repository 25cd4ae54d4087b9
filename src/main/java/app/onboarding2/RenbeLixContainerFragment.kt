/*
 * A host fragment that shows no screen of its own and hands off to one of two UIN screens. Its
 * presenter comes from the app component and receives this fragment's arguments. Through the
 * OnboardingView callbacks, one of two fragments is put into R.id.fragment_container. Both receive
 * this fragment's arguments unchanged.
 */
package app.onboarding2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import app.base4.BaseViewBindingFragment
import app.ui.binding.FragmentHostBinding
import moxy.ktx.moxyPresenter
import app.sync.RenbeLixFragment as PayByUinFragment2
import renbelix.RenbeLixFragment
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.uin.container.RenbeLixContainerPresenter

class RenbeLixContainerFragment : BaseViewBindingFragment<FragmentHostBinding>(), OnboardingView {
    /**
     * Moxy creates the presenter lazily and keeps it across configuration changes, so
     * setAdditionalData runs only when the presenter is first built, not on every recreation.
     */
    private val presenter: RenbeLixContainerPresenter by moxyPresenter {
        App.appComponent.renbeLixContainerPresenter().also {
            it.setAdditionalData(arguments)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHostBinding {
        return FragmentHostBinding.inflate(inflater, container, false)
    }


    override fun openPagerScreen() {
       // The transaction goes through the parent's fragment manager rather than
       // childFragmentManager, so the replacement happens at the parent's level, not inside this
       // fragment.
       parentFragmentManager.commit {
            setReorderingAllowed(true)
            replace<RenbeLixFragment>(R.id.fragment_container, args = arguments)
        }

    }

    /**
     * Same as openPagerScreen, but shows the single UIN input screen (app.sync.RenbeLixFragment).
     */
    override fun openDefaultScreen() {
        parentFragmentManager.commit {
            setReorderingAllowed(true)
            // PayByUinFragment2 is an import alias for app.sync.RenbeLixFragment, a different
            // class from renbelix.RenbeLixFragment used in openPagerScreen.
            replace<PayByUinFragment2>(R.id.fragment_container, args = arguments)
        }
    }
}
