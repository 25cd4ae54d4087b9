/*
 * Runs the passport edit screen as a Moxy view whose presenter is created from the fragment's
 * arguments and drives it through the view callbacks. Data goes one way through fillData, which
 * writes the saved passport into the fields. It comes back through checkPassportInputs, which
 * trims and collects field text keyed by view id and sends it to the presenter. The presenter
 * answers with an id-to-message map that showPassportValidationResult writes as field errors, and
 * any edit to a field clears its error. A second presenter, attached in onCreate, supplies the
 * promo banners and handles clicks on them.
 */
package passport

import app.common.addTextChangedListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.os.bundleOf
import promo.BannerBinder
import app.base4.BaseViewBindingFragment
import com.google.android.material.textfield.TextInputLayout
import app.common.DateUtils
import app.common.SpaceCollapsingWatcher
import app.common.TextChangeWatcher
import app.common.UiUtils
import app.ui.binding.PassportBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.factory.pairOf
import app.base2.LoadingDialog
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.promo.PromoDataPresenter
import ru.syredex.android.profile.entities.Passport
import ru.syredex.android.profile.passport.ProfilePassportPresenter

class PassportFragment : BaseViewBindingFragment<PassportBinding>(), PassportView {

    companion object {
        /**
         * The id is stored under "argument_id", and the presenter factory below passes this bundle
         * on through setArguments.
         */
        fun newInstance(argumentId: Long): PassportFragment {
            return PassportFragment().apply {
                arguments = bundleOf(
                    pairOf("argument_id", argumentId)
                )
            }
        }
    }

    /**
     * The factory runs only when Moxy has no presenter under this tag, and a missing arguments
     * bundle becomes Bundle.EMPTY so setArguments never gets null.
     */
    private val presenterDelegate = MoxyKtxDelegate(mvpDelegate, ProfilePassportPresenter::class.java.name + ".presenter") {
        App.appComponent().profilePassportPresenter().apply { setArguments(arguments ?: Bundle.EMPTY) }
    }
    private val presenter by presenterDelegate

    /**
     * Uses the same tag scheme, and the provider object supplies the instance from the app
     * component.
     */
    private val promoDataDelegate = MoxyKtxDelegate(
        mvpDelegate,
        PromoDataPresenter::class.java.name + ".presenter",
        PromoPresenterProvider
    )

    private val promoDataPresenter by promoDataDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Done in onCreate after super, so the promo presenter is linked to the passport presenter
        // before any view binding. The with block puts the companion's members in scope for the
        // attach call.
        with(PromoDataPresenter) { promoDataPresenter.attach(presenter) }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): PassportBinding {
        // attachToParent is false, so the base fragment decides where the root view goes.
        return PassportBinding.inflate(inflater, container, false)
    }

    /**
     * The toolbar is set up first, then masks and input filters, then the listeners that clear
     * errors.
     */
    override fun onBindViews(view: View): Unit = with(view) {
        with(binding) {
            header.toolbar.also { toolbar ->
                toolbar.title = toolbar.context.getString(R.string.passport)

                toolbar.setNavigationOnClickListener { exit() }

                toolbar.inflateMenu(R.menu.passport)
                // The item id is not checked, so any item in the passport menu calls
                // showPassportNumber.
                toolbar.setOnMenuItemClickListener {
                    presenter.showPassportNumber()
                    true
                }
            }

            setupInputs()
            setupValidation()

            // Both this button and the keyboard's Done action on the number field call
            // refreshView.
            actionButton.setOnClickListener { presenter.refreshView() }
        }
    }

    override fun showLoading() {
        LoadingDialog.show(childFragmentManager)
    }

    override fun showContent() {
        LoadingDialog.dismiss(childFragmentManager)
    }

    /**
     * The loading dialog is closed first, then the toast is skipped if the fragment is detached.
     */
    override fun showError(payload: Bundle) {
        LoadingDialog.dismiss(childFragmentManager)
        val context = context ?: return
        UiUtils.showToast(context, UiUtils.getErrorMessage(payload, context))
    }

    /**
     * The keyboard is hidden before the back press, while the activity and its focused view still
     * exist.
     */
    override fun exit() {
        activity?.let { UiUtils.hideKeyboard(it) }
        activity?.onBackPressed()
    }

    override fun fillData(passport: Passport) {
        // The name fields sit in a nested included block, while the date and number sit directly
        // in the footer.
        with(binding.footer.includedBlock) {
            UiUtils.setTextSafely(tilSurname, passport.surname)
            UiUtils.setTextSafely(tilName, passport.name)
            UiUtils.setTextSafely(tilPatronymic, passport.patronymic)
        }

        with(binding.footer) {
            // The birthday is formatted as dd.MM.yyyy, which fits the two-two-four character date
            // mask set in setupInputs.
            UiUtils.setTextSafely(
                tilBirthDate,
                DateUtils.formatMillis(passport.birthday, "dd.MM.yyyy")
            )
            UiUtils.setTextSafely(tilPassportNumber, passport.number)
        }
    }

    /**
     * A null negative listener lets Cancel just close the dialog, and only the positive button
     * deletes.
     */
    override fun showDeleteDialog(passportNumber: String) {
        val context = context ?: return
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.profile_delete_passport_title)
            .setMessage(getString(R.string.profile_delete_passport_message, passportNumber))
            .setPositiveButton(R.string.action_delete) { _, _ -> presenter.deletePassport() }
            .setNegativeButton(R.string.action_cancel, null)
            .create()
            .show()
    }

    /**
     * Old banner views are always removed, so repeated calls do not stack banners. An empty list
     * hides the container, and banner clicks go to the promo presenter together with their bundle.
     */
    override fun showBanners(banners: List<Any>) {
        with(binding.content) {
            removeAllViews()

            if (banners.isEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                BannerBinder.bind(this, banners) { bannerItem, bundle ->
                    promoDataPresenter.onWidgetClick(bannerItem, bundle)
                }
            }
        }
    }

    override fun hideKeyboard() {
        val context = context ?: return
        val view = view ?: return
        UiUtils.hideKeyboard(context, view)
    }

    /**
     * Only the three name fields are trimmed, so their fields show the same text that is
     * submitted. Keys are view ids so that showPassportValidationResult can map errors back to
     * these layouts.
     */
    override fun checkPassportInputs() {
        with(binding.footer.includedBlock) {
            trimInputText(tilSurname)
            trimInputText(tilName)
            trimInputText(tilPatronymic)

            val fields = mapOf(
                pairOf(tilSurname.id, UiUtils.getEditTextString(tilSurname)),
                pairOf(tilName.id, UiUtils.getEditTextString(tilName)),
                pairOf(tilPatronymic.id, UiUtils.getEditTextString(tilPatronymic)),

                pairOf(binding.footer.tilBirthDate.id, UiUtils.getEditTextString(binding.footer.tilBirthDate)),
                pairOf(binding.footer.tilPassportNumber.id, UiUtils.getEditTextString(binding.footer.tilPassportNumber))
            )

            presenter.submitFields(fields)
        }
    }

    /**
     * Each id is looked up in the fragment's view. A null view or an unknown id is skipped, and
     * fields missing from the map keep their current error.
     */
    override fun showPassportValidationResult(validationResult: Map<Int, String>) {
        validationResult.forEach { errorItem ->
            with(view?.findViewById<TextInputLayout>(errorItem.key)) {
                this?.error = errorItem.value
            }
        }
    }

    /**
     * Null text becomes an empty string, and setText fires the text listeners, which clear the
     * field's error state.
     */
    private fun trimInputText(editText: TextInputLayout) {
        val inputText = editText.editText?.text?.toString()
        editText.editText?.setText(inputText?.trim() ?: "")
    }

    private fun setupInputs() {
        with(binding.footer) {
            // Name fields get a watcher that collapses spaces, and suggestions are disabled on
            // each of them.
            for (inputLayout in listOf(includedBlock.tilSurname, includedBlock.tilName, includedBlock.tilPatronymic)) {
                inputLayout.editText?.addTextChangedListener(SpaceCollapsingWatcher())
                inputLayout.editText?.let { UiUtils.disableSuggestions(it) }
            }

            // The masks group the date as two, two and four characters joined by dots, and the
            // number as four and six characters split by a space.
            UiUtils.applyMaskToEditText(tilBirthDate, "[00].[00].[0000]")
            UiUtils.applyMaskToEditText(tilPassportNumber, "[0000] [000000]")
            // Done submits like the action button, while any other action returns false so default
            // handling still runs.
            tilPassportNumber.editText?.setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        presenter.refreshView()
                        true
                    }

                    else -> false
                }
            }
        }
    }

    /**
     * Every field clears its error state on any text change, so a shown error goes away as soon as
     * the user edits that field.
     */
    private fun setupValidation() {
        with(binding.footer) {
            UiUtils.addTextChangedListener(includedBlock.tilSurname) { _, _, _, _ ->
                UiUtils.setErrorState(includedBlock.tilSurname, false)
            }
            UiUtils.addTextChangedListener(includedBlock.tilName) { _, _, _, _ ->
                UiUtils.setErrorState(includedBlock.tilName, false)
            }
            UiUtils.addTextChangedListener(includedBlock.tilPatronymic) { _, _, _, _ ->
                UiUtils.setErrorState(includedBlock.tilPatronymic, false)
            }

            setupBirthDateField(tilBirthDate)

            UiUtils.addTextChangedListener(tilPassportNumber) { _, _, _, _ ->
                UiUtils.setErrorState(tilPassportNumber, false)
            }
        }
    }

    // The date hint is shown only while the field has focus
    private fun setupBirthDateField(inputLayout: TextInputLayout) {
        val dateEditText = inputLayout.editText
        dateEditText?.apply {
            addTextChangedListener { _, _, _, _ ->
                UiUtils.setErrorState(inputLayout, false)
            }
            // The old focus listener is kept and called afterward, so a listener set earlier, for
            // example by the mask, still runs.
            val oldListener = onFocusChangeListener
            onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                (v as EditText).hint = if (hasFocus) {
                    getString(R.string.profile_base_field_hint_date)
                } else {
                    ""
                }

                oldListener?.onFocusChange(v, hasFocus)
            }

            // Gaining and then dropping focus runs the listener with hasFocus false, so the date
            // hint starts empty until the user focuses the field.
            requestFocus()
            clearFocus()
        }
    }
}
