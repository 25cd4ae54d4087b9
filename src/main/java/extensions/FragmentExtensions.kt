package extensions

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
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
 * name (the flow pops back to a step by that name). This one stays, hidden with its view, so back shows it as it was.
 */
fun Fragment.addFragment(fragmentManager: FragmentManager = parentFragmentManager, idLayout: Int = R.id.container, fragment: Fragment) {
    fragmentManager.beginTransaction()
        .hide(this)
        .add(idLayout, fragment)
        .addToBackStack(fragment.javaClass.simpleName)
        .commit()
}

/** Animates the next layout change of [view]'s children. */
fun beginTransition(view: ViewGroup) {
    TransitionManager.beginDelayedTransition(view)
}

/** Scrolls smoothly until the item at [snappedPosition] stands where the snap helper centres it. */
fun RecyclerView.scrollWithOffset(snappedPosition: Int) {
    smoothScrollTo(position = snappedPosition)
}
