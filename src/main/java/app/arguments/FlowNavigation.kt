package app.arguments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ru.syredex.android.R

/** Goes on to [fragment] inside the flow this fragment stands in (its container R.id.container), back returning here. */
fun Fragment.navigateTo(fragmentManager: FragmentManager = parentFragmentManager, idLayout: Int = R.id.container, fragment: Fragment) {
    fragmentManager.beginTransaction()
        .replace(idLayout, fragment)
        .addToBackStack(fragment.javaClass.simpleName)
        .commit()
}
