package ru.syredex.android.taxes.ndflka.signin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewpager2.widget.ViewPager2
import app.base4.BaseViewBindingFragment
import app.common.hideKeyboard
import app.ui.binding.TabsBinding2
import com.google.android.material.tabs.TabLayoutMediator
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App

/**
 * The NDFL sign-in screen: a register tab and a login tab. NdflkaSignInActivity hands its extras
 * in as arguments, so "extra_is_deeplink_to_login" opens the login tab first.
 */
class SignInFragment : BaseViewBindingFragment<TabsBinding2>(), SignInView {

    private val presenter by moxyPresenter {
        App.appComponent().ndflkaSignInPresenter().apply {
            setDeeplinkToLogin(arguments?.getBoolean("extra_is_deeplink_to_login") ?: false)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): TabsBinding2 =
        TabsBinding2.inflate(inflater, container, false)

    override fun View.initViews() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_left_arrow)
        binding.toolbar.setNavigationOnClickListener { activity?.finish() }
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                presenter.onTabSelected(position)
            }
        })
    }

    /**
     * The pages are set once per view; the state replays this call whenever a view attaches.
     */
    override fun initAdapter(pagerItems: List<*>) {
        if (binding.pager.adapter != null) return
        val pages = pagerItems.filterIsInstance<SignInPagerAdapter.SignInPage>()
        binding.pager.adapter = SignInPagerAdapter(this, pages)
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.text = getString(pages[position].textRes)
        }.attach()
    }

    override fun selectTab(tabIndex: Int) {
        binding.pager.currentItem = tabIndex
    }

    override fun hideKeyboard() {
        hideKeyboard(context, view)
    }

    /**
     * The register form is long, so the window resizes for it; the login form only pans.
     */
    override fun changeSoftInputMode(inputMode: SignInPagerAdapter.SignInPage) {
        activity?.window?.setSoftInputMode(
            if (inputMode is SignInPagerAdapter.SignInPage.RegisterPage) {
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            } else {
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            }
        )
    }
}
