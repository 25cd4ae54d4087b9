package app.navigation

import navigation.Navigator
import app.navigation3.NavScreens
import navigation.FragmentScreen
import navigation.Router
import ru.syredex.android.splash.after.WebViewAfterSplashFragment
import ru.syredex.android.registration.RegistrationActivity
import ru.syredex.android.registration.welcome.WelcomeFragment

/**
 * Each method pushes a single screen, but openPromo puts the main screen under its page. The two
 * url methods use different screen factories.
 */
class RouterSplashNavigator(private val router: Router) : Navigator.SplashNavigator {

    override fun openRegistrationScreen(args: RegistrationActivity.Companion.Args) {
        router.navigateTo(NavScreens.registrationScreen(args))
    }

    override fun openWelcomeScreen(type: WelcomeFragment.WelcomeType) {
        router.navigateTo(NavScreens.welcomeScreenFragment(type))
    }

    override fun openRegistrationByPhone(url: String) {
        router.navigateTo(NavScreens.urlFragmentScreen(url))
    }

    override fun openRegistrationByEmail(url: String) {
        router.navigateTo(NavScreens.qrUrlScreen(url))
    }

    override fun openPromo(url: String) {
        // Closing the promo leaves the user on the main screen below it.
        router.newRootChain(NavScreens.mainScreen(), NavScreens.webViewScreen(url))
    }

    override fun openWebView(url: String) {
        // Added over the splash graph's host, which the page's close action navigates with.
        router.navigateTo(FragmentScreen(clearContainer = false) { WebViewAfterSplashFragment().apply { arguments = WebViewAfterSplashFragment.createArguments(url) } })
    }
}
