/*
 * Shows the auto payment list as the view of SettingsAutoPaymentPresenter. The presenter drives
 * the screen through showLoading/hideLoading, showItems and the navigation and exit methods. The
 * fragment sends user actions back to the presenter: item clicks, the add button, and the add
 * dialog's fragment result. The lateinit views are assigned in onBindViews, so every view method
 * that touches them needs that binding done first.
 */
package autopayment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base4.BaseFragment
import app.common.UiUtils
import app.settings.autopayment.AutoPaymentRegistrationDialog
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.R
import ru.syredex.android.autopayment.entity.AutoPayment
import ru.syredex.android.common.app.App
import ru.syredex.android.settings.autopayment.SettingsAutoPaymentPresenter
import ru.syredex.android.settings.autopayment.details.SettingsAutoPaymentDetailsActivity

class AutoPaymentFragment : BaseFragment(R.layout.fragment_autopayment), AutoPaymentListView {
    private var adapter: AutoPaymentAdapter? = null

    private val presenterTag = SettingsAutoPaymentPresenter::class.java.name + ".presenter"
    /**
     * Moxy keeps the presenter under this tag, and the lambda builds it from the app component
     * when the delegate has to create it.
     */
    private val presenterDelegate = MoxyKtxDelegate(mvpDelegate, presenterTag) {
        App.appComponent().settingsAutoPaymentPresenter()
    }

    private val presenter by presenterDelegate
    /**
     * Reading these before onBindViews assigns them throws UninitializedPropertyAccessException.
     */
    private lateinit var pbLoading:ProgressBar
    private lateinit var rvList:RecyclerView
    private lateinit var btnAddItem:AppCompatButton

    private fun setupList() {
        // Row clicks go straight to the presenter with the clicked item and its bundle.
        adapter = AutoPaymentAdapter(presenter::itemClicked)

        rvList.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            // The qualifier is needed because a bare adapter inside apply resolves to the
            // RecyclerView's own property.
            adapter = this@AutoPaymentFragment.adapter
            addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))
        }
    }

    override fun showItems(items: List<Any>) {
        // The whole list is replaced and fully redrawn, with no diffing.
        adapter?.setItems(items)
        adapter?.notifyDataSetChanged()
    }

    override fun openDetails(payment: AutoPayment?) {
        // A null payment is passed through as is.
        startActivity(Intent(SettingsAutoPaymentDetailsActivity.createIntent(requireContext(), payment)))
    }

    override fun showMessageAndExit(message: String?) {
        // The toast is shown only for a non-null message while the fragment is attached, but the
        // screen is left in every case.
        message?.let { text -> context?.let { UiUtils.showToast(it, text) } }
        requireActivity().onBackPressed()
    }

    override fun hideLoading() {
        pbLoading.visibility = View.GONE
        rvList.visibility = View.VISIBLE
        btnAddItem.visibility = View.VISIBLE
    }

    override fun showError(payload: Bundle) {
        // The error text comes from the payload. The fragment then exits just as
        // showMessageAndExit does.
        context?.let { UiUtils.showToast(it, UiUtils.getErrorMessage(payload, it)) }
        requireActivity().onBackPressed()
    }

    override fun showAddDialog() {
        AutoPaymentRegistrationDialog().apply {
            isCancelable = false
            // This key must match the one registered in onCreate, or the presenter never hears
            // about the result.
            UiUtils.withRequestKey(this, "REQUEST_KEY_AUTO_PAYMENT_ADDED")
        }.show(activity?.supportFragmentManager ?: return, null)
    }

    override fun showLoading() {
        pbLoading.visibility = View.VISIBLE
        rvList.visibility = View.GONE
        btnAddItem.visibility = View.GONE
    }

    override fun onViewReady() {
        setupList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate lets the listener receive dialog results even after the fragment
        // is recreated.
        UiUtils.listenForFragmentResults(this, listOf("REQUEST_KEY_AUTO_PAYMENT_ADDED"), listener = presenter::onActivityResult)
    }

    override fun onBindViews(view: View) = with(view) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = getString(R.string.settings_autopayment)
        toolbar.apply {
            setNavigationOnClickListener {
                activity?.onBackPressed()
            }
        }
        pbLoading = findViewById(R.id.progressBar)
        rvList = findViewById(R.id.recycler_view)
        btnAddItem = findViewById(R.id.add_btn)

        btnAddItem.apply {
            setOnClickListener {
                presenter.onAddClick()
            }
        }
        // This makes the expression-bodied with block return Unit.
        Unit
    }

    companion object
}
