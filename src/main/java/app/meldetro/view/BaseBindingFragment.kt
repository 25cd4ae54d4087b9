/*
 * Bottom sheet base that inflates FragmentContainerBinding without attaching it to the parent and
 * supplies a fixed theme resource id.
 */
package app.meldetro.view

import android.view.LayoutInflater
import android.view.ViewGroup
import app.dialog2.ViewBindingBottomSheet
import app.ui.binding.FragmentContainerBinding

open class BaseBindingFragment : ViewBindingBottomSheet<FragmentContainerBinding>() {

  override fun getTheme(): Int = 2132017462

  override fun inflateBinding(inflater: LayoutInflater, root: ViewGroup?): FragmentContainerBinding =
    FragmentContainerBinding.inflate(inflater, root, false)

}
