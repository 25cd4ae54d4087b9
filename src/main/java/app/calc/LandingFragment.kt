package app.calc

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.ViewHolderRegistry
import adapters3.BaseDelegateAdapter
import app.base4.BaseFragment
import app.calc.tab.CalcTabVO
import app.calc.tab.CalcTabViewHolder
import app.common.formatAmount
import app.holder.HorizontalSpaceVO
import app.holder.HorizontalSpaceViewHolder
import app.ui.factory.pairOf
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App

/**
 * The NDFL landing: a deduction calculator (category tabs, an amount slider, the tax to get back)
 * and the cases a deduction covers. NdflkaLandingActivity hosts it.
 */
class LandingFragment : BaseFragment(R.layout.fragment_ndflka_landing), CalcView {

    private val presenter by moxyPresenter { App.appComponent().ndflkaLandingPresenter() }

    private val tabsAdapter = object : BaseDelegateAdapter({ item: Any, args: Bundle -> presenter.onItemClick(item, args) }) {
        init {
            delegates += CalcTabVO::class pairOf ::CalcTabViewHolder
            delegates += HorizontalSpaceVO::class pairOf ::HorizontalSpaceViewHolder
        }
    }

    private val casesAdapter = ViewHolderRegistry()

    private fun text(id: Int): TextView = requireView().findViewById(id)

    private fun slider(): SeekBar = requireView().findViewById(R.id.sb_calc_amount)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rv_calc_tabs).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = tabsAdapter
        }
        view.findViewById<RecyclerView>(R.id.rv_return_cases).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = casesAdapter
        }
        slider().setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) presenter.onAmountChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })
    }

    override fun setCalcCurrentValues(current: Long, limit: Long) {
        text(R.id.tv_calc_amount).text = current.formatAmount(requireContext())
        text(R.id.tv_calc_tax).text = limit.formatAmount(requireContext())
    }

    override fun setCalcMaxValue(maxValue: Long) {
        slider().max = maxValue.toInt()
    }

    override fun setCalcProgress(progress: Long) {
        slider().progress = progress.toInt()
    }

    override fun setCalcTabs(tabs: List<*>) {
        tabsAdapter.setItems(tabs.filterNotNull())
        tabsAdapter.notifyDataSetChanged()
    }

    /**
     * The tab of the same category is marked selected, every other one unselected.
     */
    override fun selectCalcTab(tab: Any) {
        val type = (tab as CalcTabVO).type
        tabsAdapter.setItems(tabsAdapter.items.map { if (it is CalcTabVO) it.copy(isSelected = it.type == type) else it })
        tabsAdapter.notifyDataSetChanged()
    }

    override fun initReturnCases(cases: List<*>) {
        casesAdapter.setItems(cases.filterNotNull())
        casesAdapter.notifyDataSetChanged()
    }
}
