/*
 * Uses activity lifecycle callbacks to count live MainActivity instances and to remember the last
 * resumed activity, and exposes both as a ProviderConfig. isEnabled is true when more than one
 * MainActivity is alive, and isCached when at least one is. The values change only once this
 * object is registered for lifecycle callbacks.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import app.common.UiUtils
import java.lang.ref.WeakReference
import ru.syredex.android.main.MainActivity

class MainActivityTracker : ProviderConfig, Application.ActivityLifecycleCallbacks {

    /**
     * Keyed by hashCode, so re-adding an instance is a no-op; entries leave when a
     * MainActivity is destroyed.
     */
    private val liveMainActivities = mutableSetOf<Int>()
    /**
     * Held weakly, so the activity can still be garbage-collected. Each resume replaces it;
     * destruction clears it only when that activity is finishing.
     */
    private var resumedActivity: WeakReference<Activity?> = WeakReference(null)

    /**
     * Null when no activity has resumed, when it has been collected, or when it does not implement
     * ListTransformer.
     */
    override fun getTransformer(): ListTransformer? = resumedActivity.get() as? ListTransformer

    override fun isEnabled(): Boolean {
        val result = liveMainActivities.size > 1
        UiUtils.logMessage(Log.DEBUG, "isManyMainActivities: $result, $liveMainActivities")
        return result
    }

    override fun isCached(): Boolean {
        val result = liveMainActivities.isNotEmpty()
        UiUtils.logMessage(Log.DEBUG, "isHaveLiveMainActivity: $result")
        return result
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        UiUtils.logMessage(Log.DEBUG, "onActivityCreated activity: $activity")

        if (activity is MainActivity) {
            liveMainActivities.add(activity.hashCode())
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        UiUtils.logMessage(Log.DEBUG, "onActivityResumed activity: $activity")

        resumedActivity = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        UiUtils.logMessage(Log.DEBUG, "onActivityPaused activity: $activity")
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        UiUtils.logMessage(Log.DEBUG, "onActivityDestroyed activity: $activity")

        val resumedActivity = resumedActivity.get()
        // An activity destroyed without finishing, as on a configuration change, stays referenced
        // until the next resume replaces it.
        if (activity.isFinishing && activity == resumedActivity) {
            this.resumedActivity = WeakReference(null)
        }

        if (activity is MainActivity) {
            liveMainActivities.remove(activity.hashCode())
        }
    }
}
