/*
 * Decides whether the prepay flow continues on the native screen or the web screen, as the
 * presenter chooses. The presenter is built from the App component and given this fragment's
 * arguments. It then calls openPrepay or openPrepayWeb. Both forward the same arguments and pop
 * the prepay graph, so this container does not stay in the back stack.
 */
package ru.syredex.android.prepay.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import base.BaseMvpGenericFragment
import moxy.ktx.MoxyKtxDelegate
import prepaycontainer.PrepayContainerView
import ru.syredex.android.common.app.App
import ru.zengalt.fines.R
import bindings.PrepayContainerBinding

class PrepayContainerFragment
  : BaseMvpGenericFragment<PrepayContainerBinding>(), PrepayContainerView {

  // The fixed tag is the key under which Moxy stores the presenter, so a recreated fragment gets
  // the same instance back.
  private val presenter by MoxyKtxDelegate(
    mvpDelegate,
    PrepayContainerPresenter::class.java.name + ".presenter"
  ) {
    App.component().prepayContainerPresenter().apply {
      // Bundle.EMPTY keeps setArguments from getting null when the fragment has no arguments.
      setArguments(arguments ?: Bundle.EMPTY)
    }
  }

  override fun inflateBinding(
    layoutInflater: LayoutInflater,
    rootView: ViewGroup?
  ): PrepayContainerBinding {
    return PrepayContainerBinding.inflate(layoutInflater, rootView, false)
  }

  override fun openPrepay() {
    findNavController().navigate(
      R.id.action_prepayContainerFragment_to_prepayFragment, arguments,
      navOptions {
        // Popping up to nav_prepay inclusively removes this container and everything above it in
        // that graph, so Back from the target screen does not return here.
        popUpTo(R.id.nav_prepay) {
          inclusive = true
        }
      }
    )
  }

  override fun openPrepayWeb() {
    findNavController().navigate(
      R.id.action_prepayContainerFragment_to_prepayWebFragment, arguments,
      navOptions {
        popUpTo(R.id.nav_prepay) {
          inclusive = true
        }
      }
    )
  }
}
