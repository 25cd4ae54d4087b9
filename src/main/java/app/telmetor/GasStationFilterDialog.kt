/*
 * Shows the gas station filter list as a bottom sheet that opens expanded and skips the collapsed
 * state. It renders what FilterGasStationScreenPresenter pushes through the FiltersView callbacks
 * and forwards item taps and button clicks back to it. onContentReady must install the adapter
 * before showFiltersList runs, because filtersAdapter casts whatever adapter is present. The
 * content is first sized to the full display height. When the dialog is shown, it is resized to
 * the actual height of the sheet container.
 */
package app.telmetor

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.UiUtils
import app.common.setTextColorRes
import app.dialog2.ViewBindingBottomSheet
import app.ui.binding.FilterGasStationBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.carbox.meldetro.map.filter.screen.FilterGasStationScreenPresenter
import ru.syredex.android.common.app.App

class GasStationFilterDialog : ViewBindingBottomSheet<FilterGasStationBinding>(), FiltersView {

    /**
     * The presenter is keyed by the presenter class name, so the same instance is reused across
     * recreations of this dialog.
     */
    private val presenter by MoxyKtxDelegate(
        mvpDelegate,
        FilterGasStationScreenPresenter::class.java.name + ".presenter"
    ) { App.appComponent.filterGasStationScreenPresenter() }

    /**
     * Throws if it is read before setupRecycler has set the adapter.
     */
    private val filtersAdapter get() = binding.recyclerView.adapter as GasStationsScreenFiltersAdapter

    /**
     * Uses the height of the whole display in pixels, not the window height.
     */
    private val screenHeight get() = Resources.getSystem().displayMetrics.heightPixels

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FilterGasStationBinding {
        return FilterGasStationBinding.inflate(inflater, container, false)
    }

    override fun getTheme(): Int = 2132018021

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            behavior.apply {
                state = 3
                skipCollapsed = true
            }
            // The container's size is only known once the dialog is shown, so the resize happens
            // in the show listener.
            setOnShowListener { onDialogShow(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFullHeight(view)
    }

    override fun onContentReady() {
        super.onContentReady()
        setupRecycler()

        binding.applyButton.setOnClickListener(this::onApplyClick)
        binding.showResultsButton.setOnClickListener(this::onShowResultsClick)
        binding.clearButton.setOnClickListener(this::onClearClick)
    }

    override fun setCleanButtonEnabling(enabling: Boolean) {
        with(binding.clearButton) {
            isEnabled = enabling
            // The clear button uses a brighter text colour when enabled and a dimmer one when
            // disabled.
            setTextColorRes(ru.syredex.android.R.color.white_900.takeIf { enabling } ?: ru.syredex.android.R.color.white_500)
        }
    }

    override fun showCommonError(payloadBundle: Bundle) {
        UiUtils.showErrorFromBundle(requireContext(), payloadBundle)
    }

    override fun close() {
        dismiss()
    }

    override fun showProgress() {
        binding.progressBar.isVisible = true
    }

    override fun hideProgress() {
        binding.progressBar.isVisible = false
    }

    private fun onApplyClick(view: View) {
        presenter.onApplyClicked()
    }

    private fun onShowResultsClick(view: View) {
        // The show results button asks the presenter to close, not to apply.
        presenter.onCloseClicked()
    }

    private fun onClearClick(view: View) {
        presenter.clearSelection()
    }

    private fun setFullHeight(view: View) {
        view.updateLayoutParams<ViewGroup.LayoutParams> {
            height = screenHeight
        }
    }

    private fun setWrapHeight(view: View) {
        view.layoutParams = view.layoutParams.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    private fun setupRecycler() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = GasStationsScreenFiltersAdapter { item, payload -> presenter.onItemClick(item, payload) }
        }
    }

    private fun onDialogShow(di: DialogInterface) {
        // If the sheet container view cannot be found, nothing is resized.
        val view = (di as BottomSheetDialog)
            .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return

        setWrapHeight(view)

        // Copies the container's height at show time onto the fragment's root view, replacing the
        // full display height set in onViewCreated.
        this.view?.updateLayoutParams<ViewGroup.LayoutParams> {
            height = view.height
        }
    }

    override fun showFiltersList(items: List<*>) {
        // The adapter holds non-null Any items, so nulls from the presenter are dropped.
        filtersAdapter.submitList(items.filterNotNull())
    }
}
