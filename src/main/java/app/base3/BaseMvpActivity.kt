/*
 * Gives a Moxy MvpAppCompatActivity the same navigator lifecycle as the other base activities. The
 * layout argument must be passed, but a null value falls back to the container layout.
 */
package app.base3

import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import app.navigation3.RouterNavigator
import moxy.MvpAppCompatActivity
import ru.syredex.android.R
import ru.syredex.android.common.app.App

abstract class BaseMvpActivity(
    @LayoutRes activityLayoutId: Int?
) : MvpAppCompatActivity(
    activityLayoutId ?: R.layout.activity_container
) {

    /**
     * Built on the first pause or resume.
     */
    private val containerLazy = lazy { RouterNavigator(App.appComponent().navigatorHolder(), this, R.id.base_container) }

    private val containerHelper: RouterNavigator
        get() = containerLazy.value

    @CallSuper
    override fun onPause() {
        super.onPause()
        containerHelper.detach()
    }

    @CallSuper
    override fun onResumeFragments() {
        super.onResumeFragments()
        containerHelper.attach()
    }
}
