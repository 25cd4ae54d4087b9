/*
 * Provides an organization search screen: a text field, an action button, a progress bar and a
 * result list. Each edit of the field goes to presenter.updateSearchEnabled, which replies through
 * setSearchEnabled. The button and retrySearch call searchOrganizations, while the keyboard search
 * action calls onSearchQueryChanged instead. Results arrive through showItems, and showAddSuccess
 * marks the host activity's result as OK with a flag extra. The optional transport id from the
 * arguments reaches the presenter through readArguments.
 */
package app.registration.organization

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.UiUtils
import app.base2.LoadingDialog
import app.base4.BaseViewBindingFragment
import app.ui.binding.SearchScreenBinding
import app.util.singletons.ItemsAdapter
import registration.organization.manual.AddManualOrganizationFragment
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.registration.inner.organization.AddOrganizationPresenter
import ru.syredex.android.support.SupportPresenter
import moxy.ktx.moxyPresenter

class AddOrganizationFragment : BaseViewBindingFragment<SearchScreenBinding>(), AddOrganizationView {

    private val presenter: AddOrganizationPresenter by moxyPresenter {
        App.appComponent().addOrganizationPresenter().apply {
            // When the fragment has no arguments, Bundle.EMPTY is passed, so no transport id key
            // is present at all.
            readArguments(this@AddOrganizationFragment.arguments ?: Bundle.EMPTY)
        }
    }
    private val supportPresenter: SupportPresenter by moxyPresenter { App.appComponent().supportPresenter() }
    private var adapter: ItemsAdapter? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SearchScreenBinding =
        SearchScreenBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(SupportPresenter) { supportPresenter.bindPresenter(presenter) }
    }

    override fun onResume() {
        super.onResume()
        // Focus is requested on every resume, so the field is ready for typing whenever the screen
        // returns to the front.
        binding.searchField.requestFocus()
    }

    override fun onViewReady() {
        adapter = ItemsAdapter(presenter::onItemClick)
        binding.apply {
            toolbar.setNavigationOnClickListener(::onBackClick)
            actionButton.setOnClickListener { onSearchClick() }
            searchField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // A null Editable becomes an empty string, so the presenter always gets a
                    // non-null query.
                    presenter.updateSearchEnabled(s?.toString().orEmpty())
                }
            })
            searchField.setOnEditorActionListener { v, actionId, event -> onEditorAction(v, actionId, event) }
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
        }

        // The watcher only reacts to later edits, so the current text is sent once here to set the
        // button state from the start; an empty field sends an empty string.
        presenter.updateSearchEnabled(binding.searchField.text.toString())
    }

    override fun showTitle() {
        // Asks the host window to show the soft keyboard; does nothing while the fragment is
        // detached.
        activity?.window?.apply {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
    }

    override fun showItems(organizations: List<Any>) {
        adapter?.updateItems(organizations)
    }

    override fun showError(payload: Bundle) {
        context?.let { UiUtils.showToast(it, UiUtils.getErrorMessage(payload, it)) }
    }

    override fun showInitialHint() {
        context?.let {
            UiUtils.hideKeyboard(it, binding.searchField)
        }
    }

    override fun setProgressVisible(visible: Boolean) {
        binding.progressBar.isVisible = visible
    }

    override fun setSearchEnabled(enabled: Boolean) {
        binding.actionButton.apply {
            isEnabled = enabled
            // Enabled uses gray_200 tint with gray_300 text, disabled uses gray_800 tint with
            // gray_900 text.
            UiUtils.setTintRes(this, if (enabled) R.color.gray_200 else R.color.gray_800)
            UiUtils.setTextColorRes(this, if (enabled) R.color.gray_300 else R.color.gray_900)
        }
    }

    fun openOrganizationProfile() {
        activity?.apply {
            // Replaces whatever is in R.id.container with a new manual-entry fragment and adds it
            // to the back stack, so back returns to this search.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, AddManualOrganizationFragment())
                .addToBackStack(null)
                .commit()
        }
    }

    override fun retrySearch() {
        // Repeats the search with whatever text is in the field now, not a saved query.
        onSearchClick()
    }

    override fun closeScreen() {
        activity?.onBackPressed()
    }

    override fun showContent() {
        // This screen's loading dialog lives in childFragmentManager; show and dismiss must use
        // the same manager.
        LoadingDialog.dismiss(childFragmentManager)
    }

    override fun showLoading() {
        LoadingDialog.show(childFragmentManager)
    }

    override fun showAddSuccess() {
        // Only sets the result with the tooltip flag set to true; the activity is not finished
        // here.
        requireActivity().setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("arg_show_add_transport_tooltip", true)
        })
    }

    private fun onBackClick(v: View) {
        activity?.onBackPressed()
    }

    private fun onSearchClick() {
        binding.apply {
            presenter.searchOrganizations(searchField.text.toString())
        }
    }

    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        binding.apply {
            // Only the keyboard search action is handled: it drops focus, hides the keyboard and
            // passes the text to onSearchQueryChanged, returning true to consume it. Any other
            // action returns false and keeps its default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchField.clearFocus()
                context?.let {
                    UiUtils.hideKeyboard(it, searchField)
                }
                presenter.onSearchQueryChanged(searchField.text.toString())
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * A null id is still written under its key, so the bundle always holds
         * argument_attach_transport_id, possibly with a null value.
         */
        fun createArgs(attachTransportId: Long?) =
            bundleOf("argument_attach_transport_id" to attachTransportId)

        fun newInstance(attachTransportId: Long?): AddOrganizationFragment =
            AddOrganizationFragment().apply {
                arguments = createArgs(attachTransportId)
            }
    }
}
