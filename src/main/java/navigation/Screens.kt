package navigation

import android.content.Context
import android.content.Intent
import androidx.annotation.AnimRes
import androidx.fragment.app.Fragment

/**
 * A screen that is an activity: the intent is built when the navigator opens it. When no activity
 * takes that intent, the fallback's intent is started instead, if the screen has one.
 */
open class ActivityScreen(
    private val key: String? = null,
    val fallbackCreator: ((Context) -> Intent)? = null,
    val createIntent: (Context) -> Intent,
) : Screen {
    override fun getScreenKey(): String = key ?: super.getScreenKey()
}

/**
 * A screen that is a fragment in the activity's container: built anew each time it is opened,
 * with the transition's animations if it has one.
 */
open class FragmentScreen(
    val transition: FragmentTransition? = null,
    /** When false, the fragment is added over the container's current one instead of replacing it. */
    val clearContainer: Boolean = true,
    val createFragment: () -> Fragment,
) : Screen

/** The animations of a fragment transaction. */
class FragmentTransition(
    @AnimRes val enter: Int,
    @AnimRes val exit: Int,
    @AnimRes val popEnter: Int,
    @AnimRes val popExit: Int,
) {
    companion object {
        /** The new screen slides in, and slides back out on return. */
        fun slide() = FragmentTransition(
            android.R.anim.slide_in_left,
            android.R.anim.slide_out_right,
            android.R.anim.slide_in_left,
            android.R.anim.slide_out_right,
        )
    }
}
