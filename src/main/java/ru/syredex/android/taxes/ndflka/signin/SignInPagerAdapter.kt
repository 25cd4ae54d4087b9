/*
 * Builds the sign-in pager's fragments. Each SignInPage in items becomes a new PhoneAuthFragment
 * for login or NdflkaRegistrationFragment for registration. The item count follows the list, so
 * list order is tab order.
 */
package ru.syredex.android.taxes.ndflka.signin

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base4.BaseViewBindingFragment
import auth.PhoneAuthFragment
import registration2.NdflkaRegistrationFragment

class SignInPagerAdapter(
    fragment: Fragment,
    private val items: List<SignInPage>
) : FragmentStateAdapter(fragment) {

    sealed class SignInPage(val textRes: Int) {

        object LoginPage : SignInPage(
            2131953131
        )

        object RegisterPage : SignInPage(
            2131953132
        )
   }

    override fun createFragment(position: Int): Fragment {
        // The when is exhaustive over the sealed page objects, so adding a page requires a branch
        // here.
        return when (items[position]) {
            SignInPage.LoginPage -> {
                PhoneAuthFragment()
            }
            SignInPage.RegisterPage -> NdflkaRegistrationFragment()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
