/*
 * Hosts one fragment chosen by the subclass in the container layout. The fragment is added on
 * first creation with a flag it can test. Navigation goes through a RouterNavigator bound to that
 * container, attached in onResumeFragments and detached in onPause.
 */
package app.base3

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.arguments.argsBundle
import app.navigation3.RouterNavigator
import ru.syredex.android.R
import ru.syredex.android.common.app.App

abstract class BaseContainerActivity: AppCompatActivity(R.layout.activity_container) {

    /**
     * Created on first use, so App.appComponent() is not touched while the activity is being
     * constructed.
     */
    private val containerLazy = lazy { RouterNavigator(App.appComponent().navigatorHolder(), this, R.id.base_container) }

    private val containerHelper: RouterNavigator
        get() = containerLazy.value

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped on recreation, since the fragment manager restores the existing fragment, and
        // adding it again would put a second one in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                setReorderingAllowed(true)
                val fragmentClass = getFragmentClass()
                // Uses the intent extras via argsBundle when the subclass asks for them, otherwise
                // its own arguments or the raw extras, and an empty Bundle when all of these are
                // null.
                val bundle = when {
                    shouldUseIntentExtras() -> intent.argsBundle
                    else -> getFragmentArguments() ?: intent.extras
                } ?: Bundle()
                bundle.putBoolean(FLAG_USED_BASE_CONTAINER_ACTIVITY, true)
                add(R.id.base_container, fragmentClass, bundle)
            }.commit()
        }
    }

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

    abstract fun getFragmentClass(): Class<out Fragment>

    open fun getFragmentArguments(): Bundle? = null

    abstract fun shouldUseIntentExtras(): Boolean

    companion object {
        const val FLAG_USED_BASE_CONTAINER_ACTIVITY = "FLAG_USED_BASE_CONTAINER_ACTIVITY"

        /**
         * False when the flag is absent.
         */
        fun Bundle.hasBaseContainerFlag() = getBoolean(FLAG_USED_BASE_CONTAINER_ACTIVITY)
    }
}
