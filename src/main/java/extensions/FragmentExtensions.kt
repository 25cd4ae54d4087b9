package extensions

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import app.arguments.addFragment as addFragmentOnBackStack
import app.arguments.smoothScrollTo
import ru.syredex.android.R

/** Puts [fragment] in place of this one, in the container this fragment stands in; back brings this one again. */
fun Fragment.replaceFragment(fragmentManager: FragmentManager = parentFragmentManager, idLayout: Int = id, fragment: Fragment) {
    fragmentManager.beginTransaction()
        .replace(idLayout, fragment)
        .addToBackStack(null)
        .commit()
}

/**
 * Opens [fragment] over this one in the container of the fuel flow (R.id.container), on the back stack under its class
 * name (the flow pops back to a step by that name), so back returns to this screen.
 */
fun Fragment.addFragment(fragmentManager: FragmentManager = parentFragmentManager, idLayout: Int = R.id.container, fragment: Fragment) =
    addFragmentOnBackStack(fragmentManager, idLayout, fragment, fragment.javaClass.simpleName)

/** Animates the next layout change of [view]'s children. */
fun beginTransition(view: ViewGroup) {
    TransitionManager.beginDelayedTransition(view)
}

/** Scrolls smoothly until the item at [snappedPosition] stands where the snap helper centres it. */
fun RecyclerView.scrollWithOffset(snappedPosition: Int) {
    smoothScrollTo(position = snappedPosition)
}
