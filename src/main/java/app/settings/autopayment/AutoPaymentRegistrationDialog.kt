/*
 * Bottom sheet where the user picks a transport and a fine amount and registers an auto payment,
 * with every tap routed to SettingsAutoPaymentRegistrationPresenter, which replies through the
 * AutoPaymentRegistrationView methods. Views are looked up in onViewCreated and kept in lateinit
 * fields, so those view methods may only run after that point. Both pickers are popup menus
 * anchored to the text fields; a chosen item fills its field and is passed back to the presenter.
 * On completion or error a toast may be shown, an empty fragment result is delivered and the sheet
 * closes.
 */
package app.settings.autopayment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.UiUtils
import com.google.android.material.textfield.TextInputLayout
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.R
import ru.syredex.android.autopayment.entity.AutoPayment
import ru.syredex.android.common.app.App
import ru.syredex.android.profile.entities.Transport
import ru.syredex.android.settings.autopayment.registration.AutoPaymentRegistrationView
import ru.syredex.android.settings.autopayment.registration.SettingsAutoPaymentRegistrationPresenter

class AutoPaymentRegistrationDialog : MvpBottomSheetDialogFragment(), AutoPaymentRegistrationView {

	private lateinit var pbLoading: ProgressBar
	private lateinit var clContent: ConstraintLayout
	private lateinit var tilTransport: TextInputLayout
	private lateinit var tilPayAmount: TextInputLayout

	private val presenter by MoxyKtxDelegate(
		mvpDelegate,
		SettingsAutoPaymentRegistrationPresenter::class.java.name + ".presenter"
	) {
		// Builds the presenter and hands it the fragment arguments, or an empty bundle when none
		// were set.
		App.appComponent().settingsAutoPaymentRegistrationPresenter().also { presenter ->
			presenter.setArguments(arguments ?: Bundle.EMPTY)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The style has to be set before the dialog is built, which is why it is applied in
		// onCreate.
		setStyle(STYLE_NO_TITLE, R.style.Theme_Syredex_BottomSheetDialog_AutoPayment)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		return inflater.inflate(
			R.layout.dialog_fragment_autopayment_registration,
			container,
			false
		)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		pbLoading = view.findViewById(R.id.progressBar)
		clContent = view.findViewById(R.id.contentLayout)

		view.findViewById<AppCompatImageView>(R.id.closeImageView)
			.setOnClickListener(::onCloseClick)

		view.findViewById<AppCompatButton>(R.id.registerButton)
			.setOnClickListener(::onRegisterClick)

		tilTransport = view.findViewById(R.id.cardTextInputLayout)
		// The edit texts serve as tap targets that open pickers; if a layout has no edit text, no
		// listener is attached.
		tilTransport.editText
			?.setOnClickListener(::onTransportClick)
		tilPayAmount = view.findViewById(R.id.amountTextInputLayout)
		tilPayAmount.editText
			?.setOnClickListener(::onAmountClick)
	}

	/**
	 * The result carries an empty bundle, so success or failure is not part of it.
	 */
	private fun dismissWithResult() {
		UiUtils.deliverFragmentResult(this, Bundle.EMPTY)
		dismiss()
	}

	private fun onCloseClick(v: View) {
		// Closing only resets the presenter's view state; the sheet is not dismissed here.
		presenter.resetViewState()
	}

	private fun onRegisterClick(v: View) {
		presenter.registerAutoPayment()
	}

	private fun onTransportClick(v: View) {
		presenter.showTransports()
	}

	private fun onAmountClick(v: View) {
		presenter.showAmountPicker()
	}

	private fun onAmountMenuItemClick(item: MenuItem): Boolean {
		// The item title is written to the field first; the amount then comes from the item id, so
		// the 1500 item yields AMOUNT_1500 and any unknown id falls back to AMOUNT_500.
		UiUtils.setTextSafely(tilPayAmount, item.title ?: "")
		val amount = when (item.itemId) {
			R.id.autopayment_amount_1000 -> AutoPayment.FineAmount.AMOUNT_1000
			R.id.autopayment_amount_1500 -> AutoPayment.FineAmount.AMOUNT_1500
			else -> AutoPayment.FineAmount.AMOUNT_500
		}
		presenter.selectAmount(amount)
		return true
	}

	private fun onTransportMenuItemClick(transportList: List<Transport>, item: MenuItem): Boolean {
		UiUtils.setTextSafely(tilTransport, item.title ?: "")
		// Matches the tapped title back to a transport by display name; first throws
		// NoSuchElementException if none matches, and with duplicate names the earliest transport
		// wins.
		val transport = transportList.first { it.displayName == item.title }
		presenter.selectTransport(transport)
		return true
	}

	override fun showLoading() {
		// showLoading and hideLoading swap the progress bar and the content, so only one of them
		// is visible at a time.
		pbLoading.visibility = View.VISIBLE
		clContent.visibility = View.GONE
	}

	override fun hideLoading() {
		pbLoading.visibility = View.GONE
		clContent.visibility = View.VISIBLE
	}

	override fun showProgress() {
		// Opens the amount menu anchored to the amount field, and returns silently when that field
		// has no edit text.
		val editText = tilPayAmount.editText ?: return
		PopupMenu(requireContext(), editText).apply {
			inflate(R.menu.autopayment_amount_menu)
			setOnMenuItemClickListener(::onAmountMenuItemClick)
		}.show()
	}

	override fun showConfirmation(transport: String, amount: AutoPayment.FineAmount) {
		UiUtils.setTextSafely(tilTransport, transport)
		// Matches onAmountMenuItemClick: any amount other than 1000 or 1500 is shown with the 500
		// string.
		@StringRes val amountStringRes = when (amount) {
			AutoPayment.FineAmount.AMOUNT_1000 -> R.string.autopayment_amount_1000
			AutoPayment.FineAmount.AMOUNT_1500 -> R.string.autopayment_amount_1500
			else -> R.string.autopayment_amount_500
		}
		UiUtils.setTextSafely(tilPayAmount, getString(amountStringRes))
	}

	override fun showCards(cards: List<Any?>) {
		// Entries that are not Transport are dropped; items are added in list order, and the
		// display name is the only link from a menu item back to its transport.
		val transportList = cards.filterIsInstance<Transport>()
		val editText = tilTransport.editText ?: return
		PopupMenu(requireContext(), editText).apply {
			transportList.map { it.displayName }.forEach { displayName ->
				menu.add(displayName)
			}
			setOnMenuItemClickListener {
				onTransportMenuItemClick(transportList, it)
			}
		}.show()
	}

	override fun setAutoPaymentState(success: Boolean, autoPaymentId: Long?) {
		// A toast is shown only on success and only while a context is attached; the sheet is
		// dismissed with a result in either case.
		if (success) {
			context?.let {
				UiUtils.showToast(it, getString(R.string.settings_autopayment_main_activated))
			}
		}

		dismissWithResult()
	}

	override fun showError(payload: Bundle) {
		// The message is built from the payload; when detached, no toast appears, but the
		// dismissal still runs.
		context?.let { context ->
			UiUtils.showToast(context, UiUtils.getErrorMessage(payload, context))
		}

		dismissWithResult()
	}

	companion object
}
