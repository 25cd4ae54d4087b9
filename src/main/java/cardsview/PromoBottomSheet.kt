/*
 * Shows the profile menu layout and turns its three taps into presenter calls. The presenter is
 * built through the app component and answers through the CardsView methods below. Those methods
 * open the cards screen, open the payment history screen or leave this one, so the fragment keeps
 * no state of its own.
 */
package cardsview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.arguments.addFragment
import app.history.PaymentHistoryFragment
import app.mvp.MeldetroCardsFragment
import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App

/**
 * The card payments profile opened from the profile menu: the saved cards and the payment history,
 * each on its own screen.
 */
class PromoBottomSheet : MvpAppCompatFragment(), CardsView {

    /**
     * Moxy builds the presenter lazily from the app component and attaches this fragment to it as
     * its view.
     */
    private val presenter by moxyPresenter { App.appComponent().meldetroProfilePresenter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.meldetro_profile_menu, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.meldetro_profile_close).setOnClickListener { presenter.onCloseClick() }
        view.findViewById<TextView>(R.id.meldetro_profile_cards).setOnClickListener { presenter.onAddCardClick() }
        view.findViewById<TextView>(R.id.meldetro_profile_history).setOnClickListener { presenter.onDeleteCardClick() }
    }

    override fun openCardsScreen() {
        addFragment(fragment = MeldetroCardsFragment())
    }

    override fun openPaymentHistoryScreen() {
        addFragment(fragment = PaymentHistoryFragment())
    }

    override fun goBack() {
        // Pops the newest entry of the manager that holds this fragment; the pop runs
        // asynchronously.
        parentFragmentManager.popBackStack()
    }
}
