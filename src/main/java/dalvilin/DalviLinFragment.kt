/*
 * Hosts one child screen at a time and lets the presenter drive it through view callbacks. The
 * presenter comes from the app component and receives the fragment arguments. It then either opens
 * the STS add form or the existing STS screen, and toggles the loading dialog and error toasts.
 * Closing and back press both finish the whole activity.
 */
package dalvilin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.commit
import app.base4.BaseViewBindingFragment
import app.ui.binding.FragmentHostBinding
import app.base2.LoadingDialog
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.registration.inner.car.sts.AddStsFragment
import ru.syredex.android.common.app.App
import ru.syredex.android.profile.sts.DalviLinPresenter
import ru.syredex.android.profile.transport.sts.StsFragment
import ru.syredex.android.registration.RegistrationActivity
import app.common.getErrorMessage
import app.common.showToast

/**
 * Экран добавления СТС
 */
class DalviLinFragment :
    BaseViewBindingFragment<FragmentHostBinding>(),
    DalviLinView {

    private val presenter: DalviLinPresenter by MoxyKtxDelegate(
        mvpDelegate,
        DalviLinPresenter::class.java.name + ".presenter"
    ) {
        val presenter = App.component().dalviLinPresenter()
        // Falls back to an empty bundle so the presenter never gets null arguments when the
        // fragment was created without any.
        presenter.arguments = arguments ?: Bundle.EMPTY
        presenter
    }

    companion object {
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHostBinding {
        return FragmentHostBinding.inflate(inflater, container, false)
    }

    override fun openRegistrationForm(grz: String, id: Long) {
        // Replace swaps out whatever child is in the container, so each call leaves only the
        // newest screen shown.
        childFragmentManager.commit {
            replace(
                binding.fragmentContainer.id,
                AddStsFragment.newInstance(
                    RegistrationActivity.RegistrationType.ADD, grz, true,
                    id
                )
            )
        }
    }

    override fun closeScreen() {
        activity?.finish()
    }

    override fun showContent() {
        // Content is shown simply by dismissing the dialog that showLoading put on the same child
        // manager.
        LoadingDialog.dismiss(childFragmentManager)
    }

    override fun showTransportStsFragment(transportId: Long, stsId: Long) {
        childFragmentManager.commit {
            replace(binding.fragmentContainer.id, StsFragment.newInstance(transportId, stsId))
        }
    }

    override fun showLoading() {
        LoadingDialog.show(childFragmentManager)
    }

    override fun showError(payload: Bundle) {
        // Context is null once detached, and then the error is silently dropped.
        context?.let {
            showToast(it, payload.getErrorMessage(it))
        }
    }

    /**
     * Returning true marks back as handled, so child fragments are never popped individually.
     */
    override fun interceptBackPress(): Boolean {
        activity?.finish()
        return true
    }
}
