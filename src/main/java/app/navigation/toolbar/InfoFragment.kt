/*
 * Hosts child screens under a toolbar and serves as the Moxy view for a presenter that is handed
 * this fragment's arguments. The view methods swap the child screen, set up the toolbar and leave,
 * and the toolbar's navigation button reports back to the presenter's close().
 */
package app.navigation.toolbar

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.base4.BaseViewBindingFragment
import app.ui.binding.FragmentHostBinding
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App

class InfoFragment : BaseViewBindingFragment<FragmentHostBinding>(), ToolbarNavigationView {

    /**
     * Moxy creates this once; a fragment with no arguments passes an empty bundle to readArguments
     * instead of null.
     */
    private val presenter by moxyPresenter {
        App.component().infoPresenter().apply {
            readArguments(arguments ?: bundleOf())
        }
    }

    override fun openScreen(fragment: Fragment) {
        // No back-stack entry is added, so pressing back leaves this fragment instead of returning
        // to the previous child screen.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHostBinding = FragmentHostBinding.inflate(inflater, container, false)

    override fun closeScreen() {
        requireActivity().onBackPressed()
    }

    override fun initToolbar(@StringRes titleResId: Int) {
        binding.toolbar.apply {
            setTitle(titleResId)
            setNavigationOnClickListener { presenter.close() }
        }
    }

    companion object
}
