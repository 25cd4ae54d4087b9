/*
 * Runs an address search screen: every edit of the text field goes to the presenter as the full
 * text, and clicks on suggestion rows and on the accept button also go to the presenter. The
 * presenter answers through the SearchView methods, which toggle loading and list visibility, fill
 * the field, show error toasts or close the screen. Those methods use lateinit views, so
 * onBindViews must run before any of them. A finished search returns the address to the target
 * fragment as an activity result.
 */
package address.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gd.itemadapter.SimpleItemAdapter
import app.base4.BaseFragment
import app.common.TextChangeWatcher
import app.common.UiUtils
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.ui.widget.RoundedButton
import ru.syredex.android.profile.transport.sts.address.AddressPresenter

class AddressFragment : BaseFragment(R.layout.fragment_address), SearchView {

    /**
     * The presenter is built by the app component and given the fragment arguments, or an empty
     * bundle when none were set, so it never receives null.
     */
    private val presenter by MoxyKtxDelegate(mvpDelegate, AddressPresenter::class.java.name + ".presenter") {
        App.appComponent().addressPresenter().apply {
            setArguments(arguments ?: Bundle.EMPTY)
        }
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: SimpleItemAdapter
    private lateinit var etSearch: EditText
    private lateinit var loadingView: View
    private lateinit var btnAccept: RoundedButton

    /**
     * Redraws every row, because the adapter is not told which items changed.
     */
    override fun setItems(items: List<Any>) {
        adapter.setItems(items)
        adapter.notifyDataSetChanged()
    }

    override fun setSearchText(text: String) {
        etSearch.setText(text)
        // Moves the cursor to the end so further typing appends to the inserted text.
        etSearch.setSelection(etSearch.text.length)
    }

    override fun exit() {
        activity?.onBackPressed()
    }

    override fun hideKeyboard() {
        activity?.apply { UiUtils.hideKeyboard(this) }
    }

    /**
     * Exactly one of the loading view and the list is visible at a time.
     */
    override fun showContent() {
        loadingView.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }

    override fun showLoading() {
        loadingView.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
    }

    override fun showError(payload: Bundle) {
        context?.also { UiUtils.showToast(it, UiUtils.getErrorMessage(payload, it)) }
    }

    override fun fillAddress(address: String) {
        etSearch.setText(address)
        etSearch.setSelection(etSearch.text.length)
    }

    override fun onBindViews(view: View): Unit = with(view) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.apply {
            navigationIcon = UiUtils.getDrawableCompat(context, R.drawable.ic_arrow_back)
            setNavigationOnClickListener { presenter.onCloseClicked() }
        }

        adapter = SimpleItemAdapter(presenter::onAddressClicked)
        adapter.setItems(listOf())
        recyclerView = findViewById(R.id.recycler)
        recyclerView.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter

        etSearch = findViewById(R.id.addressText)
        etSearch.apply {
            // Focusing the field and opening the keyboard at once lets the user type without
            // tapping the field.
            requestFocus()
            UiUtils.disableSuggestions(this)
        }
        activity?.apply { UiUtils.showKeyboard(this, etSearch) }

        // Rebuilds the full text from the parts around the edited fragment
        with(TextChangeWatcher) {
            etSearch.attach { _, before, _, new, after ->
                presenter.onSearchTextChanged(before + new + after)
            }
        }

        loadingView = findViewById(R.id.load)

        btnAccept = findViewById(R.id.accept)
        // Submits whatever the field holds, whether typed or filled in by the presenter.
        btnAccept.setOnClickListener {
            presenter.onAddressSelected(etSearch.text.toString())
        }
    }

    /**
     * Closes the screen first, then hands the address to the target fragment under the
     * extra_address key that newInstance also uses; nothing is delivered if no target fragment was
     * set.
     */
    override fun searchDone(address: String) {
        activity?.onBackPressed()
        targetFragment?.onActivityResult(
            targetRequestCode, Activity.RESULT_OK, Intent().apply {
                putExtra("extra_address", address)
            }
        )
    }

    companion object Factory {

        /**
         * The starting address reaches the presenter through the arguments passed to setArguments.
         */
        fun newInstance(address: String): AddressFragment {
            return AddressFragment().apply {
                arguments = bundleOf(
                    "extra_address" to address
                )
            }
        }
    }
}
