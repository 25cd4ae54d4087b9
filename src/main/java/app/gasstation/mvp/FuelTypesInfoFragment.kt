/*
 * Shows fuel type details for a gas station as a Moxy view. The presenter pushes the address,
 * brand and list items into the screen, and clicks on close, details or list actions go back to
 * the presenter. The presenter is created through the app component and is given screen arguments
 * read from the fragment bundle under "args_key". The list adapter is only built in onViewReady,
 * so showItems depends on that having run first. Navigation opens document screens, dismisses the
 * parent dialog or pops the back stack.
 */
package app.gasstation.mvp

import android.os.Build
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import adapters3.SpacingItemDecoration
import app.arguments.setArgs
import app.base4.BaseViewBindingFragment
import app.common.orThrow
import app.ui.binding.FragmentFuelTypesInfoBinding
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.before_payment.fuel_type.info.FuelTypesInfoPresenter
import ru.syredex.android.carbox.meldetro.before_payment.fuel_type.info.FuelTypesInfoScreenArgs
import ru.syredex.android.common.app.App
import ru.syredex.android.document.DocumentActivity
import ru.syredex.android.document.DocumentPresenter
import ui.offers.OfferListAdapter

class FuelTypesInfoFragment : BaseViewBindingFragment<FragmentFuelTypesInfoBinding>(), GasStationView {

    /**
     * The tag is the presenter class name, so Moxy can return the stored presenter after
     * recreation instead of running this factory again.
     */
    private val presenter by MoxyKtxDelegate(
        mvpDelegate,
        FuelTypesInfoPresenter::class.java.name + ".presenter"
    ) {
        App.component().fuelTypesInfoPresenter().apply {
            // Typed getter on API 33+, checked cast on older versions
            val args = this@FuelTypesInfoFragment.arguments?.let { bundle ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("args_key", FuelTypesInfoScreenArgs::class.java)
                } else {
                    bundle.getParcelable<Parcelable>("args_key") as? FuelTypesInfoScreenArgs
                }
            }
            // args is null when there is no bundle, the key is missing or the stored parcel has
            // another type, and that null is passed to orThrow.
            setScreenArgs(args.orThrow())
        }
    }

    /**
     * Assigned in setupRecycler, so reading it before onViewReady throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapterItems: OfferListAdapter

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFuelTypesInfoBinding {
        return FragmentFuelTypesInfoBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        setupRecycler()
        setupClickListeners()
    }

    override fun showGasStationAddress(address: String) {
        with(binding) {
            tvAddress.text = address
        }
    }

    override fun showGasStationBrand(brand: String) {
        with(binding) {
            tvBrand.text = brand
        }
    }

    override fun showItems(items: List<*>) {
        // Null entries are dropped before submitting, so [a, null, b] becomes [a, b].
        adapterItems.submitItems(items.filterNotNull())
    }

    /**
     * Does nothing unless the parent fragment is a DialogFragment.
     */
    override fun exit() {
        (parentFragment as? DialogFragment)?.dismiss()
    }

    override fun openOfferScreen() {
        startActivity(
            DocumentActivity.createIntent(
                requireContext(),
                getString(R.string.general_text_main_conditions),
                DocumentPresenter.Type.MELDETRO_OFFER
            )
        )
    }

    override fun openPromoRulesScreen() {
        startActivity(
            DocumentActivity.createIntent(
                requireContext(),
                getString(R.string.gas_station_select_promo_line_rules),
                DocumentPresenter.Type.MELDETRO_DISCOUNT_RULES
            )
        )
    }

    override fun goBack() {
        parentFragmentManager.popBackStack()
    }

    private fun setupRecycler() {
        with(binding) {
            // Each item click passes the bundle's "action_key" string, or "" when it is absent, to
            // the presenter.
            adapterItems = OfferListAdapter { _, bundle ->
                presenter.onActionClick(bundle.getString("action_key", ""))
            }
            rvItems.layoutManager = LinearLayoutManager(requireContext())
            rvItems.addItemDecoration(
                SpacingItemDecoration(R.dimen.fuel_types_info_items_offset_vertical)
            )
            rvItems.adapter = adapterItems
        }
    }

    private fun setupClickListeners() {
        with(binding) {
            ibClose.setOnClickListener {
                presenter.onCloseClick()
            }

            btnDetails.setOnClickListener {
                presenter.onDetailsClick()
            }
        }
    }

    companion object {

        /**
         * Attaches args through setArgs before the fragment is shown, so the presenter factory has
         * arguments to read.
         */
        fun newInstance(args: FuelTypesInfoScreenArgs): FuelTypesInfoFragment {
            return FuelTypesInfoFragment().apply { setArgs(args) }
        }
    }

}
