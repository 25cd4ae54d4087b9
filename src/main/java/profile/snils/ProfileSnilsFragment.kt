/*
 * Screen for entering a SNILS number with the holder's surname, name and patronymic, driven by a
 * Moxy presenter that it calls on user actions and that calls back through the SnilsView methods.
 * On submit, the name fields are trimmed and read together with the masked number. They go to
 * validateAndSubmit, and the presenter answers with loading, error, validation or fillData calls.
 * A second presenter supplies promo banners and is attached to the SNILS presenter in onCreate.
 * Deletion is confirmed in a dialog, and only its positive button reaches presenter.deleteSnils.
 */
package profile.snils

import app.common.addTextChangedListener
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.os.bundleOf
import app.base4.BaseViewBindingFragment
import com.google.android.material.textfield.TextInputLayout
import app.commission2.CommissionInfoDialog
import app.common.SpaceCollapsingWatcher
import app.common.TextChangeWatcher
import app.common.UiUtils
import databinding.ProfileSnilsBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.base2.LoadingDialog
import moxy.ktx.moxyPresenter
import promo.BannerBinder
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.promo.PromoDataPresenter
import ru.syredex.android.profile.entities.Snils

class ProfileSnilsFragment : BaseViewBindingFragment<ProfileSnilsBinding>(), SnilsView {

    companion object {
        /**
         * The id travels under the key "argument_id"; the presenter receives the whole bundle in
         * setArguments below.
         */
        fun newInstance(id: Long) = ProfileSnilsFragment().apply {
            arguments = bundleOf("argument_id" to id)
        }

    }

    private val presenter by moxyPresenter {
        App.appComponent().profileSnilsPresenter().apply {
            // A fragment created without newInstance has null arguments, so an empty bundle is
            // passed instead.
            setArguments(this@ProfileSnilsFragment.arguments ?: Bundle.EMPTY)
        }
    }

    private val promoDataPresenter by moxyPresenter {
        App.appComponent().promoDataPresenter()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ProfileSnilsBinding.inflate(inflater, container, false)

    override fun onBindViews(view: View): Unit = with(view) {
        with(binding.toolbarContainer.toolbar) {
            title = context.getString(R.string.profile_snils_enter)
            setNavigationOnClickListener { onNavigationClick(it) }
            inflateMenu(R.menu.toolbar_profile_snils)
            setOnMenuItemClickListener { onMenuItemClick(it) }
        }
        setupInputs()
        binding.helpButton.setOnClickListener { onCheckClick(it) }
        binding.submitButton.setOnClickListener { onImeClick(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // attach is called inside the PromoDataPresenter companion scope, linking the banner
        // presenter to the SNILS presenter once per fragment creation.
        with(PromoDataPresenter) { promoDataPresenter.attach(presenter) }
    }

    private fun setupInputs() {
        // SNILS format: 000-000-000 00
        UiUtils.applyMaskToEditText(binding.tilSnils, "[000]-[000]-[000] [00]")
        binding.tilSnils.editText?.let {
            // Any edit to the number asks the presenter to hide the info dialog.
            it.addTextChangedListener { _, _, _, _ ->
                presenter.hideInfoDialog()
            }
        }
        binding.form.run {
            listOf(
                tilSurname,
                tilName,
                tilPatronymic
            ).forEach {
                // Each name field gets its own watcher instance.
                it.editText?.addTextChangedListener(SpaceCollapsingWatcher())
            }

            tilPatronymic.editText?.run {
                // Only the patronymic field, the last in the form, gets the Done action, so
                // pressing Done there submits just as the submit button does.
                imeOptions = EditorInfo.IME_ACTION_DONE
                setOnEditorActionListener { textView, action, event ->
                    onEditorAction(textView, action, event)
                }
            }
        }
    }

    private fun onEditorAction(textView: TextView, action: Int,
                               keyEvent: KeyEvent?): Boolean {
        // Returning false for every other action leaves it to the default handling.
        return if (action == EditorInfo.IME_ACTION_DONE) {
            submitSnils()
            true
        } else {
            false
        }
    }

    private fun onNavigationClick(v: View) {
        exit()
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        // Every item from the toolbar menu leads to showSnilsNumber, and the click is always
        // reported as handled.
        presenter.showSnilsNumber()
        return true
    }

    private fun onCheckClick(view: View) {
        presenter.showInfoDialog()
    }

    private fun onImeClick(v: View) {
        submitSnils()
    }

    private fun submitSnils() {
        // Trimming runs before the values are read, so the presenter never receives leading or
        // trailing spaces in the names.
        binding.form.let {
            UiUtils.trimEditText(it.tilSurname)
            UiUtils.trimEditText(it.tilName)
            UiUtils.trimEditText(it.tilPatronymic)
        }
        val number = UiUtils.getEditTextString(binding.tilSnils)
        with(binding.form) {
            // Keys are the TextInputLayout view ids; showCredentialsValidationResult uses the same
            // ids to find the layouts and set their errors.
            val credentials = mapOf(
                tilSurname.id to UiUtils.getEditTextString(tilSurname),
                tilName.id to UiUtils.getEditTextString(tilName),
                tilPatronymic.id to UiUtils.getEditTextString(tilPatronymic)
            )
            presenter.validateAndSubmit(number, credentials)
        }
    }

    private fun onDialogConfirm(dialogInterface: android.content.DialogInterface, i: Int) {
        presenter.deleteSnils()
    }

    override fun showLoading() {
        LoadingDialog.show(childFragmentManager)
    }

    override fun showContent() {
        LoadingDialog.dismiss(childFragmentManager)
    }

    override fun showError(payload: Bundle) {
        // The loading dialog is dismissed first, so a failed request does not leave it showing.
        LoadingDialog.dismiss(childFragmentManager)
        context?.let {
            UiUtils.showToast(it, UiUtils.getErrorMessage(payload, it))
        }
    }

    override fun openSnilsHelp() {
        CommissionInfoDialog.newInstance(CommissionInfoDialog.CommissionType.SNILS)
            .show(parentFragmentManager, null)
    }

    override fun showSnilsInputError(errorId: Int) {
        binding.tilSnils.error = getString(errorId)
    }

    override fun hideSnilsInputError() {
        binding.tilSnils.error = null
    }

    override fun showCredentialsValidationResult(validationResult: Map<Int, String>) {
        // An id with no matching layout in the current view, or a missing view, is skipped without
        // error.
        validationResult.forEach {
            (id, error) ->
            view?.findViewById<TextInputLayout>(id)?.error = error
        }
    }

    override fun exit() {
        // The keyboard is hidden before the back press, while the activity still holds the focused
        // view.
        activity?.let { UiUtils.hideKeyboard(it) }
        activity?.onBackPressed()
    }

    override fun hideKeyboard() {
        context?.let { context ->
            view?.let { v ->
                UiUtils.hideKeyboard(context, v)
            }
        }
    }

    override fun fillData(snils: Snils) {
        binding.form.let { form ->
            binding.tilSnils.run {
                // The number is always written, but each name field is set only when non-null, so
                // a null value keeps whatever text is already there.
                UiUtils.setTextSafely(this, snils.number)
            }
            snils.surname?.let {
                UiUtils.setTextSafely(form.tilSurname, it)
            }
            snils.name?.let {
                UiUtils.setTextSafely(form.tilName, it)
            }
            snils.patronymic?.let {
                UiUtils.setTextSafely(form.tilPatronymic, it)
            }
        }
    }

    override fun showBanners(banners: List<*>) {
        binding.bannersContainer.run {
            // Clearing first stops repeated calls from stacking banners, and an empty list hides
            // the container entirely.
            removeAllViews()
            if (banners.isEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                // Banner clicks are forwarded with their bundle to the promo presenter, not to the
                // SNILS presenter.
                BannerBinder.bind(this, banners) { banner, bundle ->
                    promoDataPresenter.onWidgetClick(banner, bundle)
                }
            }
        }
    }

    override fun showDeleteDialog(snilsNumber: String) {
        context?.let {
            // The negative button has a null listener, so cancelling just closes the dialog
            // without calling the presenter.
            MaterialAlertDialogBuilder(it)
                .setTitle(R.string.delete_action)
                .setMessage(getString(R.string.profile_snils_delete_message, snilsNumber))
                .setPositiveButton(R.string.delete) { dialog, i -> onDialogConfirm(dialog, i) }
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show()
        }
    }
}
