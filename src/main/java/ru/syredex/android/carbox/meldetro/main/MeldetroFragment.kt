/*
 * Shows the meldetro flow and turns presenter commands into navigation or closing the activity.
 * Moxy provides the presenter under a key built from its class name. On creation, the presenter is
 * given the activity intent's extras, which decide which screen it routes to. Each show method
 * follows a navigation-graph action that starts from this fragment and passes the bundle of the
 * target screen.
 */
package ru.syredex.android.carbox.meldetro.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import base.BaseMvpGenericFragment
import benzuberview.MeldetroView
import databinding.BenzuberBinding
import moxy.ktx.MoxyKtxDelegate
import navigation.navigate
import ru.syredex.android.carbox.meldetro.order.MeldetroOrderFragment
import ru.syredex.android.carbox.meldetro.phone.PhoneOnboardingFragment
import ru.syredex.android.carbox.meldetro.profile.CardOnboardingFragment
import ru.syredex.android.carbox.meldetro.profile.ProfileFragment
import ru.syredex.android.common.app.App
import ru.zengalt.fines.R
import ui.LoadingDialogFragment

internal class MeldetroFragment : BaseMvpGenericFragment<BenzuberBinding>(), MeldetroView {

    private val presenter by MoxyKtxDelegate(
        mvpDelegate,
        MeldetroPresenter::class.java.name + ".presenter"
    ) {
        // The presenter gets Bundle.EMPTY when the activity has no intent or no extras, and in
        // that case it closes the screen.
        App.getAppComponent()
            .meldetroPresenter()
            .apply { init(requireActivity().intent?.extras ?: Bundle.EMPTY) }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): BenzuberBinding = BenzuberBinding.inflate(inflater, container, false)

    override fun closeScreen() {
        // If the fragment is not attached, activity is null and nothing happens.
        activity?.finish()
    }

    /**
     * Each action id must be defined from meldetroFragment in the navigation graph.
     */
    override fun showProfile(profileUrl: String) =
        navigate(R.id.action_meldetroFragment_to_meldetroProfileFragment, ProfileFragment.bundle(profileUrl))

    override fun showMeldetroOrder(orderUrl: String) =
        navigate(R.id.action_meldetroFragment_to_meldetroOrderFragment, MeldetroOrderFragment.bundle(orderUrl))

    override fun showCardOnboarding(profileUrl: String) =
        navigate(R.id.action_meldetroFragment_to_cardOnboardWebviewFragment, CardOnboardingFragment.bundle(profileUrl))

    override fun showPhoneOnboarding() =
        navigate(R.id.action_meldetroFragment_to_phoneOnboardWebviewFragment, PhoneOnboardingFragment.bundle())

    override fun showPhoneRequest() =
        navigate(R.id.action_meldetroFragment_to_phoneRequestFragment)

    /**
     * Sets the window background to the base_white color.
     */
    override fun setWindowBackground() = LoadingDialogFragment.setWindowBackgroundColor(this, R.color.base_white)
}
