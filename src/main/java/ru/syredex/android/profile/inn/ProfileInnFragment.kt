/*
 * Shows and edits an INN record made of a number, name, surname and patronymic, and leaves all
 * decisions to a Moxy presenter, which drives the screen back through the view callbacks. User
 * input flows one way: each text change sends a freshly collected form to validateChanges, losing
 * focus sends it to validateFields, and the save button or the keyboard's Done action sends it to
 * saveInn. A second presenter supplies promo banners and is linked to the main presenter when the
 * fragment is created. Loading and error feedback use a fragment-manager dialog and toasts.
 */
package ru.syredex.android.profile.inn

import app.common.showToast
import app.common.getErrorMessage
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import promo.BannerBinder
import app.base4.BaseViewBindingFragment
import app.ui.binding.ProfileInnBinding
import com.google.android.material.textfield.TextInputLayout
import app.commission2.CommissionInfoDialog
import app.common.SpaceCollapsingWatcher
import app.common.addTextChangedListener
import app.common.disableSuggestions
import app.common.getEditTextString
import app.common.UiUtils.getErrorMessage
import app.common.hideKeyboard
import app.common.setErrorState
import app.common.UiUtils.setTextSafely
import app.common.showToast
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import seltelio.SelteLioView
import app.base2.LoadingDialog
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.Inn
import ru.syredex.android.common.promo.PromoDataPresenter

class ProfileInnFragment : BaseViewBindingFragment<ProfileInnBinding>(), SelteLioView {
    companion object Factory {
        /**
         * The id is stored under "argument_id", and the presenter receives the whole arguments
         * bundle, so whatever reads it there must use the same key.
         */
        fun newInstance(id: Long): ProfileInnFragment {
            return ProfileInnFragment().apply {
                arguments = bundleOf("argument_id" to id)
            }
        }
    }

    /**
     * Moxy creates the presenter lazily, and its arguments are set before first use, falling back
     * to an empty Bundle when the fragment was built without newInstance.
     */
    private val presenter by moxyPresenter {
        App.appComponent().profileInnPresenter().also { presenter ->
            presenter.arguments = arguments ?: Bundle.EMPTY
        }
    }

    /**
     * The provider object is invoked here and fetches the banner presenter from the app component.
     */
    private val promoDataPresenter by moxyPresenter { PromoDataPresenterProvider() }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ProfileInnBinding {
        return ProfileInnBinding.inflate(inflater, container, false)
    }

    /**
     * Toolbar and inputs are set up before the click listeners; setupInputs also attaches the
     * validation watchers to every field.
     */
    override fun onBindViews(view: View): Unit = with(view) {
        setupToolbar()
        setupInputs()
        binding.icon.setOnClickListener(::onCheckClick)
        binding.submitButton.setOnClickListener(::onSaveClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Links the banner presenter to the main presenter once per fragment creation.
        with(PromoDataPresenter) { promoDataPresenter.attach(presenter) }
    }

    override fun setSaveButtonVisible(visible: Boolean) {
        binding.submitButton.isVisible = visible
    }

    /**
     * The footer mapping is inputLayoutFirst for name, inputLayoutThird for surname and
     * inputLayoutSecond for patronymic; setError and collectFormData use the same mapping and must
     * stay in step with it.
     */
    override fun fillData(inn: Inn) {
        setTextSafely(binding.inputLayout, inn.number)
        binding.footerSection.apply {
            setTextSafely(inputLayoutFirst, inn.name)
            setTextSafely(inputLayoutThird, inn.surname)
            setTextSafely(inputLayoutSecond, inn.patronymic)
        }
    }

    override fun showAboutDialog() {
        fragmentManager?.let { manager ->
            CommissionInfoDialog.newInstance(CommissionInfoDialog.CommissionType.INN).show(manager, null)
        }
    }

    override fun exit() {
        activity?.let(::hideKeyboard)
        activity?.onBackPressed()
    }

    /**
     * Existing banner views are removed first so repeated calls replace banners rather than stack
     * them; an empty list hides the container.
     */
    override fun showBanners(banners: List<Any>) {
        binding.container.apply {
            removeAllViews()
            if (banners.isEmpty()) {
                isVisible = false
            } else {
                isVisible = true
                BannerBinder.bind(this, banners) { item, bundle ->
                    promoDataPresenter.onWidgetClick(item, bundle)
                }
            }
        }
    }

    /**
     * Each flag switches the error state of exactly one field, using the same field mapping as
     * fillData.
     */
    override fun setError(
        numberError: Boolean,
        nameError: Boolean,
        surnameError: Boolean,
        patronymicError: Boolean
    ) {
        setErrorState(binding.inputLayout, numberError)
        binding.footerSection.apply {
            setErrorState(inputLayoutFirst, nameError)
            setErrorState(inputLayoutThird, surnameError)
            setErrorState(inputLayoutSecond, patronymicError)
        }
    }

    /**
     * Does nothing when no fragment manager is available; showContent dismisses the same dialog.
     */
    override fun showLoading() {
        fragmentManager?.let { manager -> LoadingDialog.show(manager) }
    }

    override fun showContent() {
        fragmentManager?.let { manager -> LoadingDialog.dismiss(manager) }
    }

    /**
     * Only the positive button reaches the presenter, through onDialogConfirm; the negative button
     * just closes the dialog.
     */
    override fun showDeleteDialog(inn: String) {
        context?.let { context ->
            MaterialAlertDialogBuilder(context)
                .setTitle(R.string.title_dialog_delete_item)
                .setMessage(getString(R.string.message_dialog_delete_inn, inn))
                .setPositiveButton(R.string.action_yes, ::onDialogConfirm)
                .setNegativeButton(R.string.action_no, null)
                .create()
                .show()
        }
    }

    override fun showError(payload: Bundle) {
        context?.let { context ->
            showToast(context, getErrorMessage(payload, context))
        }
    }

    /**
     * The icon click asks the presenter to clear the input; it does not validate anything.
     */
    private fun onCheckClick(view: View) {
        presenter.clearInput()
    }

    private fun onSaveClick(view: View) {
        presenter.saveInn(collectFormData())
    }

    /**
     * The number field only loses suggestions, while the three name fields also get a
     * space-collapsing watcher; every field gets the validation watcher.
     */
    private fun setupInputs() {
        binding.inputLayout.editText?.disableSuggestions()
        attachTextWatcher(binding.inputLayout)
        binding.footerSection.apply {
            listOf(
                inputLayoutThird,
                inputLayoutFirst,
                inputLayoutSecond
            ).forEach { editText ->
                editText.editText?.run {
                    addTextChangedListener(SpaceCollapsingWatcher())
                    disableSuggestions()
                }
                attachTextWatcher(editText)
            }

            // The last field submits the form from the keyboard
            inputLayoutSecond.editText?.apply {
                imeOptions = EditorInfo.IME_ACTION_DONE
                setOnEditorActionListener(::onEditorAction)
            }
        }
    }

    /**
     * Returning true consumes the Done action after saving; any other action returns false and
     * falls through to default handling.
     */
    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            presenter.saveInn(collectFormData())
            true
        } else false
    }

    private fun onDialogConfirm(dialog: DialogInterface, which: Int) {
        presenter.fetchInnById()
    }

    /**
     * Only the name parts are trimmed, so " Ivan " becomes "Ivan", while the number is passed on
     * exactly as typed.
     */
    private fun collectFormData(): ProfileInnPresenter.InnData {
        return ProfileInnPresenter.InnData(
            number = binding.inputLayout.getEditTextString(),
            name = binding.footerSection.inputLayoutFirst.getEditTextString()
                .trim(),
            surname = binding.footerSection.inputLayoutThird.getEditTextString()
                .trim(),
            patronymic = binding.footerSection.inputLayoutSecond.getEditTextString()
                .trim()
        )
    }

    /**
     * Every keystroke rebuilds the whole form, so the presenter always validates all four values
     * together; this also replaces any focus listener the EditText already had.
     */
    private fun attachTextWatcher(inputLayout: TextInputLayout) {
        inputLayout.addTextChangedListener { _, _, _, _ ->
            presenter.validateChanges(collectFormData())
        }
        inputLayout.editText?.onFocusChangeListener =
            View.OnFocusChangeListener(::onInnFocusChanged)
    }

    /**
     * Fuller validation runs only when a field loses focus, not while the user is typing.
     */
    private fun onInnFocusChanged(view: View, hasFocus: Boolean) {
        if (!hasFocus) presenter.validateFields(collectFormData())
    }

    /**
     * Inflates menu_share; every item in that menu is routed to onMenuItemSelected.
     */
    private fun setupToolbar() {
        binding.headerSection.toolbar.apply {
            title = context.getString(R.string.title_profile_inn)
            setNavigationOnClickListener(::onNavigationClick)
            inflateMenu(R.menu.menu_share)
            setOnMenuItemClickListener(::onMenuItemSelected)
        }
    }

    private fun onNavigationClick(view: View) {
        presenter.onDismiss()
    }

    /**
     * Copies the number and reports the click as handled, whichever item was chosen.
     */
    private fun onMenuItemSelected(item: MenuItem): Boolean {
        presenter.copyNumber()
        return true
    }

    /**
     * Implementing the function type lets the provider be called like a lambda, and each call asks
     * the app component for the presenter.
     */
    private object PromoDataPresenterProvider : () -> PromoDataPresenter {
        override fun invoke(): PromoDataPresenter {
            return App.appComponent().promoDataPresenter()
        }
    }
}
