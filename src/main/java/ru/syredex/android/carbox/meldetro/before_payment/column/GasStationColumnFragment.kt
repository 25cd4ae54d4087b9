/*
 * Shows the columns of a gas station in a horizontal carousel that snaps to cards, and forwards
 * user actions to a Moxy presenter, which drives the screen back through the CalculationView
 * methods. The presenter is built lazily from the parcel stored in the fragment's arguments, so
 * the fragment should be created with newInstance. onViewReady sets up the list and then binds the
 * buttons. Once the list has a measured width, the side spacers are sized and the presenter is
 * asked to update the selected column. Snapping onto a card vibrates and reports its position, and
 * the navigation methods open the follow-up info screens or leave the screen.
 */
package ru.syredex.android.carbox.meldetro.before_payment.column

import android.os.Build
import android.os.Parcelable
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.SnapHelper
import app.arguments.navigateTo
import app.arguments.setArgs
import app.arguments.smoothScrollTo
import app.base4.BaseViewBindingFragment
import app.meldetro.view.MeldetroFlowFragment
import app.calculation.view.FuelInfoFragment
import app.calculation.view.GasFillingInfoFragment
import app.calculation.view.SummaryInfoFragment
import app.common.orThrow
import app.common.setTextOrHide
import app.fuel.CalculationView
import app.ui.binding.FragmentGasStationColumnBinding
import app.ui.binding.LayoutGasStationColumnContentBinding
import feed.adapter.ItemAdapter
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.before_payment.CalculationScreenArgs
import ru.syredex.android.common.app.App

class GasStationColumnFragment : BaseViewBindingFragment<FragmentGasStationColumnBinding>(),
    CalculationView {

    companion object {
        fun newInstance(args: GasStationColumnScreenArgs): GasStationColumnFragment =
            GasStationColumnFragment().apply { setArgs(args) }
    }

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentGasStationColumnBinding =
        FragmentGasStationColumnBinding.inflate(inflater, container, false)

    /**
     * Reads the args from the bundle under "args_key". From API 33 it uses the typed
     * getParcelable, and below that the deprecated untyped call with a safe cast. A missing or
     * wrongly typed value ends up null and goes through orThrow before the presenter receives it.
     */
    private val presenter by moxyPresenter {
        val columnPresenter = App.appComponent.gasStationColumnPresenter()
        val screenArgs: GasStationColumnScreenArgs? = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("args_key", GasStationColumnScreenArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("args_key") as? GasStationColumnScreenArgs
            }
        }
        columnPresenter.setArgs(screenArgs.orThrow())
        columnPresenter
    }

    /**
     * Assigned only in setupRecyclerView, so showColumnItems throws
     * UninitializedPropertyAccessException if it is called before onViewReady.
     */
    private lateinit var adapter: ItemAdapter

    override fun onViewReady() {
        setupRecyclerView()
        bindClicks()
    }
    private fun bindClicks() {
        with(binding) {
            content.btnPrimary.setOnClickListener { presenter.onContinueClicked() }
            btnSecondary.setOnClickListener { presenter.onSkipClicked() }
            btnTertiary.setOnClickListener { presenter.onCloseClicked() }
        }
    }

    /**
     * The layout manager calls back with a position and an optional view. The view, when present,
     * gives a haptic tick. Only positions other than NO_POSITION reach the presenter, so it never
     * sees an invalid index.
     */
    private fun createLayoutManager(snapHelper: SnapHelper) = BgAlphaAndScaleLayoutManager(
        requireContext(), snapHelper
    ) { _, position, view ->
        view?.vibrate()
        if (position != RecyclerView.NO_POSITION) {
            presenter.onColumnSelected(position)
        }
    }

    private fun setupRecyclerView() = with(binding.content) {
        // The adapter's callback hands each item together with a bundle to
        // presenter.onViewRestored.
        adapter = ItemAdapter { item, bundle -> presenter.onViewRestored(item, bundle) }

        val snapHelper: SnapHelper = LinearSnapHelper()
        val layoutManager = createLayoutManager(snapHelper)
        rv.layoutManager = layoutManager
        // The same snap helper instance is given to the layout manager and attached to the list,
        // so both work from one snapping source.
        snapHelper.attachToRecyclerView(rv)
        rv.adapter = adapter

        setupSpacersWidth(rv, this)
    }

    // Sizes the side spacers once the list has been measured, so the outer cards can be centered.
    private fun setupSpacersWidth(
        rv: RecyclerView, content: LayoutGasStationColumnContentBinding
    ) {
        // If the list already has a valid layout, its width is used at once. Otherwise a one-shot
        // listener waits for the next layout pass. For example, a 1080 px list with 600 px cards
        // gives (1080 - 600) / 2 = 240 px per spacer.
        if (rv.isLaidOut && !rv.isLayoutRequested) {
            val itemWidth =
                (rv.measuredWidth - resources.getDimension(R.dimen.gas_station_column_card_width).toInt()) / 2

            content.setupSpacersWidth(itemWidth)
            // Called in both branches only after the spacers are sized, so the presenter acts once
            // the final spacer widths are set.
            presenter.updateSelectedColumn()
        } else {
            rv.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int,
                        oldRight: Int, oldBottom: Int
                    ) {
                        // Removed first, so later layout passes, including the one the spacers'
                        // requestLayout triggers, do not size them again.
                        v.removeOnLayoutChangeListener(this)

                        val itemWidth =
                            (v.measuredWidth - resources.getDimension(R.dimen.gas_station_column_card_width).toInt()) / 2

                        content.setupSpacersWidth(itemWidth)
                        presenter.updateSelectedColumn()
                    }
                })
        }
    }

    private fun LayoutGasStationColumnContentBinding.setupSpacersWidth(spacerWidth: Int) {
        leftSpacer.layoutParams.width = spacerWidth
        rightSpacer.layoutParams.width = spacerWidth
        // Changing layoutParams alone does not relayout the views; requestLayout applies the new
        // width.
        leftSpacer.requestLayout()
        rightSpacer.requestLayout()
    }

    /**
     * While progress is shown, the primary button is disabled and its text cleared, leaving room
     * for the progress indicator. When progress ends, the choose label comes back.
     */
    override fun showCheckColumnStatusProgress(isProgress: Boolean) {
        with(binding.content) {
            btnPrimary.isEnabled = !isProgress
            btnPrimary.text = if (isProgress) "" else getString(R.string.btn_choose)
            progressBtn.isVisible = isProgress
        }
    }

    override fun scrollToPosition(position: Int) {
        binding.content.rv.scrollToPosition(position)
    }

    override fun snapToPosition(position: Int) {
        // Animates to the position through the smoothScrollTo extension, whereas scrollToPosition
        // above jumps there directly.
        binding.content.rv.smoothScrollTo(position = position)
    }

    override fun openTakeNozzleBeforeInfoScreen(args: CalculationScreenArgs) {
        navigateTo(fragment = FuelInfoFragment.create(args))
    }

    override fun openOrderBeforeInfoScreen(args: CalculationScreenArgs) {
        navigateTo(fragment = SummaryInfoFragment.create(args))
    }

    override fun showColumnStatusTextOrHide(text: String?) {
        binding.content.tvDescription.setTextOrHide(text)
    }

    override fun showSubtitle(subtitle: String) {
        binding.tvSubtitle.text = subtitle
    }

    private fun View.vibrate() {
        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }

    override fun tryToClose() {
        // Does nothing unless hosted inside MeldetroFlowFragment.
        val flowFragment = parentFragment as? MeldetroFlowFragment
        flowFragment?.requestPaymentCalculation()
    }

    /**
     * Pops the top entry of the parent fragment manager's back stack.
     */
    override fun goBack() {
        parentFragmentManager.popBackStack()
    }

    override fun openGasInfoScreen(args: CalculationScreenArgs) {
        navigateTo(fragment = GasFillingInfoFragment.create(args))
    }

    /**
     * Hands the whole list to the adapter in one call.
     */
    override fun showColumnItems(items: List<Any>) {
        adapter.updateItems(items)
    }
}
