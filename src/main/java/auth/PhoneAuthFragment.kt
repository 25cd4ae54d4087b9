package auth

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base4.BaseViewBindingFragment
import app.ui.binding.LoginFormBinding

/**
 * The login tab of the NDFL sign-in pager: the login form. The tree holds no login request for
 * this account, so the form only shows.
 */
class PhoneAuthFragment : BaseViewBindingFragment<LoginFormBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): LoginFormBinding =
        LoginFormBinding.inflate(inflater, container, false)
}
