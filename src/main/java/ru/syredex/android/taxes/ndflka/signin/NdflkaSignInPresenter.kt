/*
 * Coordinates the sign-in pager. It hands the view a fixed page list and maps tab positions back
 * to pages to adjust keyboard handling and report screen views. On first attach it can jump to the
 * login tab if setDeeplinkToLogin(true) was called beforehand.
 */
package ru.syredex.android.taxes.ndflka.signin

import analytics.AnalyticsTracker
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter

class NdflkaSignInPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider2,
    private val analyticsManager: AnalyticsTracker,
) : BaseCoroutinePresenter<SignInView>(coroutineDispatcherProvider) {

    /**
     * This order fixes the tab positions: 0 is registration and 1 is login. onTabSelected indexes
     * this list directly, so a position outside it throws.
     */
    private val pages: List<SignInPagerAdapter.SignInPage> = listOf(
        SignInPagerAdapter.SignInPage.RegisterPage,
        SignInPagerAdapter.SignInPage.LoginPage
    )

    private var deeplinkToLogin = false

    private fun trackTabView(page: SignInPagerAdapter.SignInPage) {
        // Exhaustive over the sealed pages, so a new page type needs its own screen id here.
        val screen = when (page) {
            is SignInPagerAdapter.SignInPage.RegisterPage -> {
                2131952331
            }
            is SignInPagerAdapter.SignInPage.LoginPage -> {
                2131952329
            }
        }
        analyticsManager.trackScreen(screen)
    }

    fun onTabSelected(position: Int) {
        val item = pages[position]
        viewState.hideKeyboard()
        viewState.changeSoftInputMode(item)
        trackTabView(item)
    }

    fun setDeeplinkToLogin(isDeeplinkToLogin: Boolean) {
        this.deeplinkToLogin = isDeeplinkToLogin
    }

    override fun onFirstViewAttach() {
        viewState.initAdapter(pages)
        if (deeplinkToLogin) {
            // The flag is cleared once consumed. With the current list, indexOfFirst yields 1.
            deeplinkToLogin = false
            val index = pages.indexOfFirst { it is SignInPagerAdapter.SignInPage.LoginPage }
            viewState.selectTab(index)
        }
    }
}
