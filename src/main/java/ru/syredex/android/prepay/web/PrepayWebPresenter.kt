/*
 * Drives a web prepayment screen: once the view attaches, it reads payment arguments from a
 * Bundle, requests a prepay URL and an SBP bank list, and loads that URL into the view. The page
 * then redirects to syredex action URIs, which handleRedirectUri turns into an SBP bank chooser, a
 * card payment web screen, or closing the screen. setArguments has to run before
 * onFirstViewAttach, because arguments is lateinit. The fields filled by readArguments are read
 * later by buildPaymentData, which combines them with the redirect's query parameters into
 * PaymentData.
 */
package ru.syredex.android.prepay.web

import analytics.AnalyticsTracker
import api2.InternalServerException
import common.handleNotificationOpen
import app.common.isActionHost
import app.common.isNetworkError
import app.common.isSyredexScheme
import app.common.toPrepayMethod
import common.trackNotificationSource
import navigation.Navigator
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import prepay2.PrepayInteractor
import welvitix.SbpPaymentView
import ru.syredex.android.R
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.entities.Tax
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.common.network.response.Bank
import ru.syredex.android.common.notification.NotificationModel
import ru.syredex.android.common.notification.PushNotifier
import ru.syredex.android.fines.OffenceType
import ru.syredex.android.fines.pager.FineTabItem
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.prepay.PrepayPresenter
import ru.syredex.android.prepay.entity.Person
import ru.syredex.android.prepay.entity.SbpPaymentData
import ru.syredex.android.uin.entity.UinInfoNumberData

class PrepayWebPresenter(
		private val context: Context,
		private val notificationModel: NotificationModel,
		private val pushNotificationHelper: PushNotifier,
		private val analyticsManager: AnalyticsTracker,
		private val getPrepayUrlAndSpbBanksUseCase: PrepayInteractor,
		private val navigator: Navigator,
) : BasePresenter<SbpPaymentView>() {

	private lateinit var arguments: Bundle
	private var paymentIds: List<Long> = emptyList()
	private var orderIds: List<Long> = emptyList()
	private var taxIds: List<Long> = emptyList()
	private var debtType: DebtType = DebtType.FINE
	private var taxDocument: Tax.Document? = null
	private var payAllTaxes = false
	private var uinInfo: UinInfoNumberData? = null
	private var paymentType: PrepayPresenter.PaymentMethod = PrepayPresenter.PaymentMethod.NOTHING
	private var isTaxIpFssp: Boolean = false
	private var partialAmount: Long? = null
	private var offenceType = OffenceType.FINE
	private var fromSource: String = ""
	private var clickEvent: String = ""
	private var documentType: FineTabItem.Type? = null
	private var documentId: Long = 0
	private var isFromFinesPreloadScreen: Boolean = false

	private var banks: List<Bank> = emptyList()
	private var sbpBanks: List<Bank> = emptyList()

	private fun processRedirectUri(uri: Uri): Boolean {
		// Each query name appears once as a key and maps to the value getQueryParameter returns
		// for it, so a repeated parameter keeps only one of its values.
		val params = uri.queryParameterNames.associateWith { uri.getQueryParameter(it) }

		var used = false

		// Returns true only for a syredex action URI whose last path segment is a known action.
		// The keyboard is hidden for any action URI, even an unknown one.
		if (uri.isSyredexScheme() && uri.isActionHost()) {
			viewState.hideKeyboard()
			// A URI with no path segments matches no action. The match is case-sensitive, so "SBP"
			// must be upper case while "card" and "close" must be lower case.
			uri.pathSegments.lastOrNull()?.let { action ->
				when (action) {
					ANDROID_SBP -> {
						showSbpPayment(buildPaymentData(params, this))
						used = true
					}
					ANDROID_CARD -> {
						navigator.paymentWeb().openPaymentWebFragment(buildPaymentData(params, this), uinInfo)
						used = true
					}
					ANDROID_CLOSE -> {
						viewState.backPressed()
						used = true
					}
				}
			}
		}
		return used
	}

	// Typed lookup on API 33+, untyped lookup with a type check below it
	@Suppress("DEPRECATION")
	private inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? =
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(key, T::class.java) else getParcelable<Parcelable>(key) as? T

	private fun readArguments(bundle: Bundle) {
		// A missing array gives an empty list, never null.
		paymentIds = bundle.getLongArray("extra_payment_ids")?.toList().orEmpty()
		orderIds = bundle.getLongArray("extra_order_ids")?.toList().orEmpty()
		taxIds = bundle.getLongArray("extra_tax_ids")?.toList().orEmpty()
		// A missing value, or one that is not a DebtType, falls back to FINE.
		debtType = bundle.getParcelableCompat<DebtType>("extra_type") ?: DebtType.FINE
		taxDocument = bundle.getParcelableCompat<Tax.Document>("extra_tax_document")
		payAllTaxes = bundle.getBoolean("extra_pay_all_taxes")
		uinInfo = bundle.getParcelableCompat<UinInfoNumberData>("extra_uin_info")
		// The default "CARD" applies only when the key is absent or null; a string that is not a
		// PaymentType name makes valueOf throw.
		paymentType =
				PaymentType.valueOf(bundle.getString("extra_payment", "CARD")).toPrepayMethod()
		isTaxIpFssp = bundle.getBoolean("extra_tax_ip_fssp")
		// FINE only when there are payment ids and no order ids; for example, with both lists
		// empty the result is ORDER.
		offenceType = if (orderIds.isEmpty() && paymentIds.isNotEmpty()) OffenceType.FINE else OffenceType.ORDER
		// getLong returns 0 for a missing key, so 0 is treated as "no partial amount" and stored
		// as null.
		partialAmount = bundle.getLong("extra_partial_amount").takeIf { it != 0L }
		fromSource = bundle.getString("extra_from").orEmpty()
		clickEvent = bundle.getString("extra_click_event").orEmpty()
		documentType = bundle.getParcelableCompat<FineTabItem.Type>("extra_document_type")
		documentId = bundle.getLong("extra_document_id")
		isFromFinesPreloadScreen = bundle.getBoolean("extra_is_from_fines_preload_screen")
	}

	/**
	 * Keeps only the banks whose package is installed on the device, with one bank per package
	 * name; if a package name repeats, the last bank listed for it wins.
	 */
	private fun getInstalledSbpBanks(): List<Bank> {
		val installedApplications = context.packageManager.getInstalledApplications(0).map { it.packageName }
		return banks.associateBy { it.packageName }.filterKeys { it in installedApplications }.values.toList()
	}

	private fun showSbpPayment(paymentData: PaymentData) {
		// When the load has not yet filled banks, sbpBanks keeps its earlier value, which starts
		// out empty, so the chooser opens with no banks.
		if (banks.isNotEmpty()) sbpBanks = getInstalledSbpBanks()

		val spbPaymentData = SbpPaymentData(
				banks = sbpBanks,
				paymentData = paymentData,
				number = uinInfo,
		)
		viewState.openBankChooser(spbPaymentData)
	}

	private fun loadPrepayData() {
		val params = PrepayInteractor.Params(
				fineIds = paymentIds,
				orderIds = orderIds,
				taxIds = taxIds,
				paymentType = debtType,
				partialAmount = partialAmount,
				isPayAllTaxes = payAllTaxes,
				document = taxDocument,
		)

		// The bank list is kept for later SBP redirects; the page itself reports the payment
		// method through its redirect URI.
		interact(getPrepayUrlAndSpbBanksUseCase, params) {
			onStart(false) {
				viewState.showProgress(true)
			}
			onSuccess(false) { result ->
				banks = result.sbpBanks
				viewState.loadUrl(result.prepayUrl)
			}
			onError(false) {
				viewState.showProgress(false)
				// A server error shows its own message if it has one, and the generic text
				// otherwise; any other error shows the network text when isNetworkError is true,
				// and the generic text otherwise.
				viewState.showError(
						when (it) {
							is InternalServerException -> it.error.message ?: context.getString(R.string.text_something_went_wrong)
							else -> context.getString(
									if (it.isNetworkError()) R.string.text_reason_network else R.string.text_something_went_wrong
							)
						}
				)
			}
		}
	}

	override fun onFirstViewAttach() {
		// Notification handling and source tracking run on the raw bundle before its fields are
		// copied into the presenter.
		arguments.handleNotificationOpen(notificationModel, pushNotificationHelper)
		arguments.trackNotificationSource(analyticsManager)

		// readArguments must finish before loadPrepayData, which builds its request from the
		// fields it sets.
		readArguments(arguments)
		loadPrepayData()
	}

	fun onClose() {
		viewState.exit()
	}

	/**
	 * Returns false for a null URI; otherwise returns whether a known action was handled.
	 */
	fun handleRedirectUri(uri: Uri?): Boolean {
		if (uri != null) {
			return processRedirectUri(uri)
		} else {
			return false
		}
	}

	/**
	 * If this is not called before onFirstViewAttach, reading arguments throws
	 * UninitializedPropertyAccessException.
	 */
	fun setArguments(arguments: Bundle) {
		this.arguments = arguments
	}

	companion object {
		private const val ANDROID_SBP = "SBP"
		private const val ANDROID_CARD = "card"
		private const val ANDROID_CLOSE = "close"

		private fun buildPaymentData(
				params: Map<String, String?>,
				presenter: PrepayWebPresenter,
		): PaymentData {
			// ids is comma-separated and unparsable entries are dropped; for example, "1,x,3"
			// gives [1, 3].
			val restPaymentIds = params["ids"]?.split(",").orEmpty()
			val paymentIds = restPaymentIds.mapNotNull { it.toLongOrNull() }

			// toBoolean is true only for "true" in any letter case, so a missing value gives
			// false.
			val isSaveCard = params["isSaveCard"].orEmpty().toBoolean()
			// A missing, unparsable, zero or negative id becomes null.
			val recurringTransactionId = params["recurringTransactionId"]?.toLongOrNull()?.takeIf { it > 0 }

			val paymentSystem = params["paymentSystem"].orEmpty()

			val firstName = params["firstName"].orEmpty()
			val lastName = params["lastName"].orEmpty()
			val patronymic = params["patronymic"].orEmpty()
			val type = DebtType.fromValue(params["type"].orEmpty())

			val totalAmount = params["totalAmount"]?.toLongOrNull() ?: 0L
			// Unlike isSaveCard, only the exact strings "true" and "false" parse here; anything
			// else gives false.
			val useBonuses = params["useBonuses"]?.toBooleanStrictOrNull() ?: false
			val totalFeeAmount = params["totalFeeAmount"]?.toLongOrNull() ?: 0L
			val isPartialPayment = params["isPartialPayment"].orEmpty().toBoolean()

			val person = Person(
					surname = lastName,
					name = firstName,
					patronymic = patronymic,
			)

			var fineIdsForCancel: List<Long> = emptyList()
			var orderIdsForCancel: List<Long> = emptyList()
			var taxIdsForCancel: List<Long> = emptyList()
			// The lists hold the ids from the arguments that the page did not include. For
			// example, paymentIds [1, 2, 3] with ids "2" gives fineIdsForCancel [1, 3]. For FINE,
			// order ids are subtracted against the same ids set. For TAX only tax ids are filled,
			// and for any other type all three lists stay empty.
			when (type) {
				DebtType.TAX -> taxIdsForCancel = (presenter.taxIds - paymentIds.toSet()).toList()
				DebtType.FINE -> {
					fineIdsForCancel = (presenter.paymentIds - paymentIds.toSet()).toList()
					orderIdsForCancel = (presenter.orderIds - paymentIds.toSet()).toList()
				}
				else -> {}
			}

			val taxIsIpFssp = presenter.isTaxIpFssp

			// A missing partial amount is passed on as 0.
			val partialAmount = presenter.partialAmount ?: 0L
			val fromSource = presenter.fromSource

			return PaymentData(
					fineIds = fineIdsForCancel,
					orderIds = orderIdsForCancel,
					taxIds = taxIdsForCancel,
					type = type,
					person = person,
					fullAmount = totalAmount,
					feeAmount = totalFeeAmount,
					paymentSystem = paymentSystem,
					merchant = null,
					cardAuthMethods = emptyList(),
					isTaxIpFssp = taxIsIpFssp,
					taxPartialPayAmount = partialAmount,
					startPaymentFromScreen = fromSource,
					recurringPaymentTransactionId = recurringTransactionId,
					isSaveCard = isSaveCard,
					useBonuses = useBonuses,
			)
		}
	}
}
