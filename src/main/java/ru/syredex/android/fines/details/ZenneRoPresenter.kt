/*
 * Drives a details screen for one fine or one order. It loads the record from cache and then from
 * the network, turns it into a flat list of view items and pushes that list to the view. It also
 * fetches payment options, chooses discount texts for the pay buttons, loads photos on demand and
 * routes every list click to navigation, dialogs or analytics. The mutable fields fineData,
 * paymentInfo, items, photosAdapterState and totalAmount are shared by these paths. setArguments
 * must run before onFirstViewAttach, because the first load reads extraId and offenceType.
 */
package ru.syredex.android.fines.details

import analytics.AnalyticsTracker
import android.animation.ArgbEvaluator
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import promo.PromoBanner
import promo.PromoBannersListener
import promo.PromoBannersProducer
import com.google.android.gms.maps.model.LatLng
import app.core.FeatureFlags
import app.core.PreferencesManager
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import app.menu.DocumentType
import app.payment.FinePhotosRepository
import app.payment.FineRepository
import app.payment.MapAndPhotosRelay
import app.payment.PaymentOptionsUseCase
import api2.InternalServerException
import app.holder.HorizontalSpaceVO
import app.holder.SpaceVO
import app.details.items.DateAndUinVO
import app.details.items.DisputeVO
import app.details.items.DocumentsVO
import app.details.items.ButtonItem
import app.details.items.HeaderVO
import app.details.items.HeaderLoadingVO
import app.details.items.LongClickItem
import app.details.items.InsuranceOfferVO
import app.details.items.EmptyMarker
import app.details.items.MapAndPhotos
import app.details.items.MapPoint
import app.ui.payment.MoveToPaidVO
import app.details.items.NotEnoughDataVO
import app.details.items.LoadingPhotoVO
import app.policy.ui.PhotoVO
import app.details.items.PhotosVO
import app.details.items.DocumentVO
import app.documents.TextItem
import app.details.items.InfoItem
import app.details.items.TitleVO
import navigation.Navigator
import ru.syredex.android.R
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.entities.Fine
import ru.syredex.android.common.entities.Order
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import ru.syredex.android.common.notification.NotificationModel
import ru.syredex.android.common.notification.PushNotifier
import ru.syredex.android.common.ui.dialog.incorrect.IncorrectDataArgs
import ru.syredex.android.common.ui.dialog.incorrect.IncorrectDataBottomDialog
import ru.syredex.android.common.ui.dialog.not_enough.NotEnoughDataArgs
import ru.syredex.android.common.ui.photo.PhotoPagerFragment
import ru.syredex.android.common.ui.widget.ProgressPayButton
import ru.syredex.android.fines.OffenceType
import ru.syredex.android.fines.details.adapter.items.HeaderClickType
import ru.syredex.android.fines.details.adapter.items.KeyValueVO
import ru.syredex.android.fines.details.info.InfoPresenter
import ru.syredex.android.payment.PaymentTypesModel
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.receipt.ReceiptActivity
import app.webscreen.InfoItemFactory
import app.format.AmountFormatter
import support3.SupportPresenterConnector
import support3.SupportPresenterOwner
import app.meldetro.view.TimerUseCase
import app.ui.payment.ToggleItem
import app.common.DateUtils
import app.common.UiUtils
import common.handleNotificationOpen
import common.trackNotificationSource
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit

/**
 * Builds the screen state on top of a coroutine-and-Rx base presenter. Requests go through
 * interact, and the flag passed to onStart, onError and onSuccess is always false here. The class
 * also serves as the promo-banner listener and as the owner of the support connector, whose two
 * lateinit properties must be injected before first attach.
 */
class ZenneRoPresenter(
    private val context : Context,
    private val pushNotificationHelper: PushNotifier,
    private val notificationModel: NotificationModel,
    private val photosUseCase: FinePhotosRepository,
    private val payDataUseCase: PaymentOptionsUseCase,
    private val fineUseCase: FineRepository,
    private val featureManager: FeatureFlags,
    private val analyticsManager: AnalyticsTracker,
    private val fineStatusHelper: InfoItemFactory,
    private val preferenceManager: PreferencesManager,
    private val updatePhotosSubject: MapAndPhotosRelay,
    private val navigator: Navigator,
    private val stringProvider: AmountFormatter,
    private val timerUseCase: TimerUseCase,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutineWithRxPresenter<ZenneRoView>(coroutineDispatcherProvider), PromoBannersListener, SupportPresenterOwner {

    /**
     * The record id taken from the screen arguments, 0 when absent. Every load, the timed refresh,
     * the error retry and both data dialogs use it.
     */
    private var extraId = 0L
    /**
     * The notification payload from the arguments. It is handed only to the notification-open
     * handling and source tracking on first attach.
     */
    private var additionalData: Bundle? = null
    /**
     * Milliseconds from screen creation until payment options arrived. It stays 0 until then, so a
     * payment type picked earlier is reported with a time of 0.
     */
    private var paymentOptionsLoadMillis = 0L
    /**
     * Set when a payment-options request starts. trackSessionTime measures the request duration
     * from this moment.
     */
    private var sessionStartedAt: Long = 0
    /**
     * Becomes true when a payment-options request starts and is reset only on error. After a
     * success it stays true, so demandPayment depends on the cached paymentInfo rather than
     * reloading.
     */
    private var paymentInProgress = false
    /**
     * The latest loaded result. It is null until the first success, and most click handlers do
     * nothing while it is null.
     */
    private var fineData: FineRepository.Result? = null
    /**
     * Payment options cached after the first success. demandPayment reuses them instead of asking
     * again.
     */
    private var paymentInfo: PaymentOptionsUseCase.PaymentOptionsResult? = null
    /**
     * The same PhotosVO instance that was placed into the MapAndPhotos item. loadPhotos mutates it
     * in place, and photo clicks read its list to find the pager index.
     */
    private var photosAdapterState: PhotosVO? = null
    /**
     * The header built by the latest createHeaderItems call.
     */
    private var paymentItem: HeaderVO? = null
    /**
     * The current scroll offset reported by the view. Together with mapZoomMax it gives the
     * overlay fraction.
     */
    private var mapZoomProgress = 0
    /**
     * The header height delivered through a click bundle. While it is 0, the overlay stays at its
     * start state.
     */
    private var mapZoomMax = 0
    override lateinit var promoBannersProducer: PromoBannersProducer
    override lateinit var supportPresenterConnector: SupportPresenterConnector
    /**
     * The offence kind from the arguments, FINE by default. It picks the record used for
     * debtNumber and openStatusInfo, is passed on every reload, and may differ from fineData.type.
     */
    private var offenceType = OffenceType.FINE

    /**
     * Read from a feature flag on first attach. It enables the incorrect-data buttons and the
     * not-enough-data item, drops the action spacer, and adds a debug exit event.
     */
    private var isTestMode: Boolean = false

    /**
     * Captured when the presenter is constructed. It is the base for paymentOptionsLoadMillis and
     * for the screen time reported after the network load.
     */
    private val screenOpenedAt = System.currentTimeMillis()

    /**
     * Written as a side effect of createHeaderItems and read by paymentAnalyticsParams. It is 0
     * until the first list is built.
     */
    private var totalAmount: Long = 0

    /**
     * A single list that is reused. showLoading, showFine and showError clear and refill it before
     * passing it to the view, and loadPhotos searches it for the map item.
     */
    private val items = mutableListOf<Any>()


    /**
     * The top item shown while loading or on error. After each successful load it is rebuilt with
     * the credentials text, so later loading states keep showing the known credentials.
     */
    private var headerItem = HeaderLoadingVO()

    /**
     * Blends the two color pairs below by the overlay fraction. A fraction of 0 gives the start
     * colors and 1 gives the end colors.
     */
    private val argbEvaluator = ArgbEvaluator()
    /**
     * The translation in pixels applied when the overlay fraction reaches 1.
     */
    private val mapMaxOffset = context.resources.getDimensionPixelSize(R.dimen.fine_details_large_offset)
    private val colorStart = UiUtils.getColorCompat(context, R.color.indigo)
    private val colorEnd = UiUtils.getColorCompat(context, R.color.purple_dark)
    private val iconColorStart = UiUtils.getColorCompat(context, R.color.white)
    private val iconColorEnd = UiUtils.getColorCompat(context, R.color.pink_dark)

    /**
     * Asks the banner producer for one fixed banner id.
     */
    override fun bannerIds(): List<Int> = listOf(10506)

    /**
     * Computes a fraction of progress over max, capped at 1, and 0 when either value is 0. From it
     * derives the background color, the icon color and the translation. Example: progress 150 and
     * max 300 give 0.5, midway colors and half of mapMaxOffset; progress 600 is capped to 1.
     */
    private fun updateMapOverlay() = with(viewState) {
        val value = if (mapZoomProgress == 0 || mapZoomMax == 0) {
            0f
        } else {
            (mapZoomProgress.toFloat() / mapZoomMax).coerceAtMost(1f)
        }
        val color = argbEvaluator.evaluate(value, colorStart, colorEnd) as Int
        val icColor = argbEvaluator.evaluate(value, iconColorStart, iconColorEnd) as Int
        val translation = value * mapMaxOffset

        animateProgress(value, icColor, color, translation)
    }

    /**
     * Takes the header height from "extra_value" and recomputes the overlay at once, so the state
     * is right even before any scroll.
     */
    private fun setHeaderHeight(bundle: Bundle) {
        mapZoomMax = bundle.getInt("extra_value")
        updateMapOverlay()
    }

    /**
     * Called by the view on scroll. It stores the offset and refreshes the overlay.
     */
    fun onScrollChanged(progress: Int) {
        mapZoomProgress = progress
        updateMapOverlay()
    }

    /**
     * Handles a call-type key/value click. A non-zero "extra_event" is emitted as analytics, and 0
     * means no event.
     */
    private fun onPhoneClick(bundle: Bundle) {
        val viewType = bundle.getInt("extra_event")
        val value = bundle.getString("extra_value", "")
        if (viewType != 0) {
            analyticsManager.emit(viewType)
        }
        // Comma-separated numbers. "a" gives one entry and opens an alert, while "a,b" gives two
        // and opens a chooser list. An empty value splits into a single empty entry and still
        // takes the alert path.
        val phones = value!!.split(",")
        if (phones.size == 1) {
            viewState.showAlert(phones.first())
        } else {
            viewState.showPaymentList(phones)
        }
    }

    /**
     * Both this and onSupportItemClick open the same support channel; they differ only in the
     * analytics event emitted.
     */
    fun onSupportClick() {
        analyticsManager.emit(R.string.analytics_fine_details_legal_click)
        openSupport()
    }

    private fun onSupportItemClick(bundle: Bundle) {
        analyticsManager.emit(R.string.analytics_fine_details_offer_click)
        openSupport()
    }

    /**
     * Opens the transport document screen for the vehicle id in "extra_id", which is 0 when
     * missing.
     */
    private fun openAddDocument(bundle: Bundle) {
        val id = bundle.getLong("extra_id")
        analyticsManager.emit(R.string.analytics_fine_details_replace)
        navigator.payment()
            .openProfileDocument(DocumentType.TRANSPORT, carId = id)
    }

    /**
     * Opens a document viewer. It reads the record id, the path, an optional analytics event that
     * defaults to the photo-open event, and a file type that defaults to PAYMENT.
     */
    private fun openReceipt(bundle: Bundle) {
        val id = bundle.getLong("extra_id", 0L)
        val path = bundle.getString("extra_url", "")
        val eventRes = bundle.getInt("extra_event", R.string.analytics_fine_details_photo_open)
        // From API 33 the typed getParcelable overload is used, and older releases cast the
        // untyped result. A missing or mismatched value becomes null, and the elvis supplies the
        // default.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("extra_type", ReceiptActivity.FileType::class.java)
        } else {
            bundle.getParcelable<Parcelable>("extra_type") as? ReceiptActivity.FileType
        } ?: ReceiptActivity.FileType.PAYMENT
        analyticsManager.emit(eventRes)

        navigator.fines()
            .openReceipt(id, path!!, type)
    }

    /**
     * Reads the index from "extra_id" (0 when absent) and asks the view to show the companion URL
     * with the "sub" marker and that index.
     */
    private fun openGalmelor(bundle: Bundle) {
        analyticsManager.emit(R.string.analytics_fine_details_galmelor_buy_button_click)

        val index = bundle.getInt("extra_id", 0)

        viewState.showPaymentResult(URL_GALMELOR, "sub", index)
    }

    /**
     * Reads the info type the same way as openReceipt, defaulting to NONE. NONE returns before any
     * analytics is sent.
     */
    private fun openStatusInfo(bundle: Bundle) {
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("extra_type", InfoPresenter.InfoType::class.java)
        } else {
            bundle.getParcelable<Parcelable>("extra_type") as? InfoPresenter.InfoType
        } ?: InfoPresenter.InfoType.NONE

        val eventId = bundle.getInt("extra_event")

        if (type == InfoPresenter.InfoType.NONE) return

        // For FINE_OPEN_ORDER it opens the linked order as an ORDER offence when the loaded info
        // carries an order id, and otherwise does nothing.
        if (type == InfoPresenter.InfoType.FINE_OPEN_ORDER) {
            fineData?.info?.orderId?.toLong()?.let {
                navigator.fines().openOffence(it, OffenceType.ORDER)
            }

            return
        }

        // The document number and the last status date come from the fine or the order, chosen by
        // the offenceType field. The date is formatted as dd.MM.yyyy and is null when no status
        // date exists.
        val number: String?
        val paidDate: String?
        if (offenceType == OffenceType.FINE) {
            val fine = fineData?.fine
            number = fine?.ordinanceNumber
            paidDate = fine?.lastProgressStatus?.date?.let { DateUtils.formatIsoDate(it, "dd.MM.yyyy") }
        } else {
            val order = fineData?.order
            number = order?.uin
            paidDate = order?.lastPaidStatus?.date?.let { DateUtils.formatIsoDate(it, "dd.MM.yyyy") }
        }

        // The event id from the bundle is resolved as a string resource and sent as the status
        // label.
        analyticsManager.emit(
            R.string.analytics_fine_details_status_help_click,
            linkedMapOf(
                "category" to AnalyticsTracker.Category.FINES.value,
                "status" to stringProvider.getString(eventId)
            )
        )
        // The fine object is passed even for orders, where it may be null.
        navigator.fines()
            .openFineInfo(type, number, paidDate, fineData?.fine)
    }

    /**
     * Resolves the record id by type, with 0 as the fallback. Cached options update the buttons at
     * once; otherwise a request is started only for an unpaid record with no request already
     * running. When neither holds, nothing happens.
     */
    private fun demandPayment(data: FineRepository.Result) {
        val id = when (data.type) {
            OffenceType.FINE -> data.fine?.id ?: 0L
            OffenceType.ORDER -> data.order?.id ?: 0L
        }
        val shouldLoad = unpaidFine(data) && !paymentInProgress
        val info = paymentInfo

        if (info != null) {
            updatePaymentButton(info)
        } else if (shouldLoad) {
            loadPaymentInfo(id)
        }
    }

    /**
     * True when the debt is unpaid and not closed by the user. A missing fine or order counts as
     * unpaid and not closed, so the result is true.
     */
    private fun unpaidFine(data: FineRepository.Result) : Boolean {
        return isDebtUnpaid(data) && !isFineClosedByUser(data)
    }

    private fun isFineClosedByUser(data: FineRepository.Result) : Boolean {
        return when(data.type) {
            OffenceType.FINE -> data.fine?.isClosedByUser ?: false
            OffenceType.ORDER -> data.order?.deletedByUser ?: false
        }
    }

    /**
     * Requests payment options with DebtType.FINE for both fines and orders. The start step marks
     * the request as running and records its start time.
     */
    private fun loadPaymentInfo(id: Long) {
        interact(payDataUseCase, PaymentOptionsUseCase.Params(id, DebtType.FINE)) {
            onStart(false) {
                paymentInProgress = true
                sessionStartedAt = System.currentTimeMillis()
            }
            onError(false) {
                paymentInProgress = false
            }
            // Caches the options, records the load time, emits the session duration, and only then
            // updates the buttons.
            onSuccess(false) { result ->
                paymentInfo = result
                // Milliseconds from screen open until the payment
                // options arrive. trackPaymentType reports it through roundMillis.
                paymentOptionsLoadMillis = System.currentTimeMillis() - screenOpenedAt
                trackSessionTime()
                updatePaymentButton(result)
            }
        }
    }

    /**
     * Applies payment types only while the loaded result is pending and the debt is still payable.
     * Otherwise the view's buttons are left untouched. On success it sets the pay button to
     * SUCCESS and shows the loading state.
     */
    private fun updatePaymentButton(data: PaymentOptionsUseCase.PaymentOptionsResult) {
        val fine = fineData

        if (fine != null && fine.isPending && unpaidFine(fine)) {
            val finePayments = data.paymentTypes
            val googlePayReady = data.googlePayReady
            setPaymentTypes(finePayments, googlePayReady)
            viewState.setPayButtonState(ProgressPayButton.PayButtonType.SUCCESS)
            viewState.showLoading()
        }
    }

    /**
     * Collects exactly one id into the fine or order list, 0 when the entity is missing, and
     * always tracks the chosen type. The rest depends on whether the screen is resumed and whether
     * payment info is cached.
     */
    fun onPaymentTypeSelected(paymentType: PaymentType, isResumed: Boolean) {
        val fines = mutableListOf<Long>()
        val orders = mutableListOf<Long>()

        fineData?.let {
            when(it.type) {
                OffenceType.FINE -> {
                    fines.add(it.fine?.id ?: 0L)
                }
                OffenceType.ORDER -> {
                    orders.add(it.order?.id ?: 0L)
                }
            }
        }

        trackPaymentType(paymentType)

        // When resumed without cached payment info, only the tracking above happens. Card with
        // hasFeatureGooglePay passing shows the in-screen payment info; every other case opens the
        // prepay screen, with order ids converted to strings.
        if (isResumed) {
            paymentInfo?.paymentInfo?.let { paymentInfo ->
                if (
                    paymentType == PaymentType.CARD &&
                    hasFeatureGooglePay(this)
                ) {
                    viewState.showPaymentInfo(fineData?.fine?.id ?: 0L, paymentInfo)
                } else {
                    navigator.payment().openPrepayActivity(
                        DebtType.FINE,
                        fines,
                        orders.map { it.toString() },
                        emptyList(),
                        paymentType,
                        stringProvider.getString(R.string.analytics_screen_fine),
                        stringProvider.getString(UiUtils.getPaymentNameRes(paymentType)),
                        paymentInfo
                    )
                }
            }
        } else {
            // When the screen is not resumed, the view only gets the title resource for the chosen
            // type.
            viewState.showFineCount(UiUtils.getPaymentTitleRes(paymentType))
        }
    }

    /**
     * Maps the payment type to the tracker type whose value matches, which is null when none
     * matches. The load time is sent in milliseconds rounded to tenths of a second.
     */
    private fun trackPaymentType(paymentType: PaymentType) {
        analyticsManager.trackFinesEvent(
            R.string.analytics_fine_details_payment_type_select,
            AnalyticsTracker.Type.values().firstOrNull { it.value == UiUtils.toPaymentMethod(paymentType) },
            roundMillis(paymentOptionsLoadMillis)
        )
    }

    /**
     * Chooses the button message, the discount title and an optional days count for fines, and
     * fixed texts for orders. It returns silently when no data or no fine is loaded.
     */
    private fun setPaymentTypes(paymentTypes: PaymentTypesModel.PaymentTypes, googlePayReady: Boolean) {
        val fineData = fineData ?: return

        when(fineData.type) {
            OffenceType.FINE -> {
                // hasDiscount here is hasActiveDiscount, which selects the "discount applied"
                // texts. data.hasDiscount() is a separate check that selects the pay-with-discount
                // texts.
                val hasDiscount = this.fineData?.fine?.hasActiveDiscount() == true
                val data = fineData.fine ?: return
                // The decision table for a fine that is not overdue: an offered but not applied
                // discount gives pay-with-discount plus a countdown; an applied discount gives the
                // applied texts; no offer and none applied gives the expired message with a title
                // based on discountDays.
                val buttonMessageId: Int?
                val discountTitleId: Int?
                val discountDaysCount: Int?
                val discountDaysQuantityStringId: Int?

                if (!data.isOverdue) {
                    if (data.hasDiscount()) {
                        if (!hasDiscount) {
                            buttonMessageId = R.string.payment_options_discount_message_pay_with_discount
                            val discountDateString = data.discountDate.orEmpty()
                            // Time left until the discount date. toHours truncates and the
                            // division is in float. Example: 30 hours gives 1.25, rounded UP to 2
                            // days, which selects the plural days-left title.
                            val millis = DateUtils.parseIsoToMillis(discountDateString) - System.currentTimeMillis()
                            val days = BigDecimal((TimeUnit.MILLISECONDS.toHours(millis) / 24f).toDouble())
                                .setScale(0, RoundingMode.UP).toInt()

                            // A result of 1 or less selects the "today" title with no count.
                            // Example: 20 hours gives 0.83, which rounds to 1. A past date, such
                            // as -5 hours, gives -0.21, and RoundingMode.UP makes it -1, so the
                            // "today" title is used as well.
                            if (days > 1) {
                                discountTitleId = R.string.payment_options_discount_title_days_left
                                discountDaysQuantityStringId = R.plurals.payment_options_discount_days_quantity
                                discountDaysCount = days
                            } else {
                                discountTitleId = R.string.fine_details_status_good_today
                                discountDaysQuantityStringId = null
                                discountDaysCount = null
                            }
                        } else {
                            buttonMessageId = R.string.payment_options_discount_message_discount_applied
                            discountTitleId = R.string.payment_options_discount_title_discount_applied
                            discountDaysQuantityStringId = null
                            discountDaysCount = null
                        }
                    } else if (!hasDiscount) {
                        // No discount is offered and none is applied. A positive discountDays
                        // shows the days-left plural with that count, and otherwise the "today"
                        // title.
                        buttonMessageId = R.string.payment_options_discount_message_expired
                        if (data.discountDays > 0) {
                            discountTitleId = R.string.payment_options_discount_title_days_left
                            discountDaysQuantityStringId = R.plurals.payment_options_discount_days_quantity
                            discountDaysCount = data.discountDays
                        } else {
                            discountTitleId = R.string.fine_details_status_good_today
                            discountDaysQuantityStringId = null
                            discountDaysCount = null
                        }
                    } else {
                        buttonMessageId = R.string.payment_options_discount_message_discount_applied
                        discountTitleId = R.string.payment_options_discount_title_discount_applied
                        discountDaysQuantityStringId = null
                        discountDaysCount = null
                    }
                } else {
                    // For an overdue fine only the applied state matters. Applied gives the
                    // applied message and title, while not applied gives the expired message and
                    // no title.
                    buttonMessageId = if (hasDiscount) {
                        R.string.payment_options_discount_message_discount_applied
                    } else {
                        R.string.payment_options_discount_message_expired
                    }
                    discountTitleId = if (!hasDiscount) {
                        null
                    } else {
                        R.string.payment_options_discount_title_discount_applied
                    }
                    discountDaysQuantityStringId = null
                    discountDaysCount = null
                }

                viewState.updatePayButtons(
                    paymentTypes,
                    googlePayReady,
                    buttonMessageId,
                    discountTitleId,
                    discountDaysQuantityStringId,
                    discountDaysCount,
                    hasDiscount,
                    data.payableAmount
                )
            }
            // Orders always get the expired message and the not-paid title, with no count and no
            // discount. The amount falls back to 0 when the order is missing.
            OffenceType.ORDER -> {
                viewState.updatePayButtons(
                    paymentTypes,
                    googlePayReady,
                    R.string.payment_options_discount_message_expired,
                    R.string.payment_options_discount_title_not_paid,
                    null,
                    null,
                    false,
                    fineData.order?.payableAmount ?: 0L
                )
            }
        }
    }

    /**
     * All four conditions must hold: valid person data, a FINE record, a payment system equal to a
     * fixed literal, and a feature flag. Without cached payment data it returns false.
     */
    private fun hasFeatureGooglePay(presenter: ZenneRoPresenter) : Boolean {
        val paymentData = presenter.paymentInfo?.paymentInfo ?: return false

        val isGooglePayReady = paymentData.person.isValid()
        val isFine = presenter.fineData?.type == OffenceType.FINE
        val quareRex = paymentData.paymentSystem == "moneta"
        val hasFeature = presenter.featureManager.hasFeature(320)

        return isGooglePayReady && isFine && quareRex && hasFeature
    }

    /**
     * One load pass. Start shows the loading list, errors replace it with a retry item, and
     * success stores the data and rebuilds the title, the list, the payment state and the photos.
     */
    private fun loadFine(id: Long, type: OffenceType, dataSource: FineRepository.DataSource) {
        interact(fineUseCase, FineRepository.Params(id, type, dataSource)) {
            onStart(false) {
                showLoading()
            }
            onError(false) { error ->
                showError(error)
            }
            onSuccess(false) { data ->
                fineData = data
                // The header placeholder is rebuilt before showFine, so the next loading or error
                // state shows these credentials.
                headerItem = HeaderLoadingVO(createCredentialsText(data.info))
                showTitle(data)
                showFine(data)
                demandPayment(data)
                loadPhotosIfNeeded()
                // Cached data is shown first and then refreshed from the network
                if (dataSource == FineRepository.DataSource.CACHE) {
                    // The network pass runs onStart again, so the cached list is swapped for the
                    // loading list until the network result arrives.
                    loadFine(id, type, FineRepository.DataSource.NETWORK)
                } else {
                    // Status, type and screen-time analytics are sent only after the network pass,
                    // never after the cached pass.
                    trackStatus(data)
                    trackFineType(data)
                    trackScreenTime()
                }
            }
        }
    }

    /**
     * Replaces the whole list with the header placeholder and an empty marker.
     */
    private fun showLoading() {
        items.clear()
        items.add(headerItem)
        items.add(EmptyMarker())
        viewState.showFines(items)
    }

    /**
     * Fines only; orders send nothing. The checks run in order, so the first match wins. Example:
     * an overdue fine that also has a discount reports OVERDUE.
     */
    private fun trackStatus(data: FineRepository.Result) {
        data.fine?.let {
            val status = when {
                it.isFinished -> AnalyticsTracker.Status.PAID
                it.isInProgress -> AnalyticsTracker.Status.IN_PROGRESS
                it.isOverdue -> AnalyticsTracker.Status.OVERDUE
                it.hasDiscount() -> AnalyticsTracker.Status.DISCOUNT
                else-> AnalyticsTracker.Status.UNPAID
            }

            analyticsManager.emit(
                R.string.analytics_fine_details_status_show,
                hashMapOf(
                    "category" to AnalyticsTracker.Category.FINES.value,
                    "label" to status.value
                )
            )
        }
    }

    /**
     * Picks the fine or order title template and fills it with the display name, using an empty
     * name when info is missing.
     */
    private fun showTitle(data: FineRepository.Result) {
        val titleRes = when (data.type) {
            OffenceType.FINE -> R.string.fine_details_title_fine_for
            OffenceType.ORDER -> R.string.fine_details_title_order_for
        }
        val name = data.info?.displayName ?: ""
        viewState.showTitle(stringProvider.formatSingle(titleRes, name))
    }

    /**
     * Rebuilds the shared list in a fixed section order, from header down to action items, and
     * sends it to the view. Sections with nothing to show add no items.
     */
    private fun showFine(data: FineRepository.Result) {
        val items = items
        items.clear()
        items.addAll(createHeaderItems(data))
        items.addAll(createDocumentsItems(data))
        items.addAll(createGalmelorItems(data))
        items.addAll(createDateItems(data))
        items.addAll(createMapItems(data))
        items.addAll(createLawItems(data))
        items.addAll(createDepartmentItems(data))
        items.addAll(createOrderItems(data))
        items.addAll(createNotEnoughDataItems())
        items.addAll(createActionItems(data))
        viewState.showFines(items)
    }

    /**
     * The number used by the incorrect-data and not-enough-data dialogs. It follows the
     * offenceType field and is empty when the entity is missing.
     */
    private fun debtNumber(): String = when (offenceType) {
        OffenceType.FINE -> fineData?.fine?.ordinanceNumber.orEmpty()
        OffenceType.ORDER -> fineData?.order?.uin.orEmpty()
    }

    /**
     * An additional accrual shows the original accrual amount as the total, and otherwise the
     * payable amount. A missing order gives 0.
     */
    private fun orderAmount(order: Order?) : Long {
        return if (order == null) {
            0
        } else if (order.isAdditionalAccrual) {
            order.accrualOriginalAmount
        } else {
            order.payableAmount
        }
    }

    /**
     * Only an additional accrual has a second amount, which is its payable amount formatted for
     * display. Every other case, including a missing entity, yields null.
     */
    private fun additionalAmount(fineData: FineRepository.Result) : String? = when(fineData.type) {
        OffenceType.FINE -> {
            val fine = fineData.fine

            when {
                fine == null -> null
                fine.isAdditionalAccrual -> fine.payableAmount
                else -> null
            }
        }
        OffenceType.ORDER -> {
            val order = fineData.order

            when {
                order == null -> null
                order.isAdditionalAccrual -> order.payableAmount
                else -> null
            }
        }
    }?.let { UiUtils.formatAmountWithProvider(it, stringProvider) }

    /**
     * The same rule as orderAmount, applied to fines.
     */
    private fun fineAmount(fine: Fine?) : Long {
        return if (fine == null) {
            0
        } else if (fine.isAdditionalAccrual) {
            fine.accrualOriginalAmount
        } else {
            fine.payableAmount
        }
    }

    override fun setBanners(banners: List<PromoBanner>) {}

    /**
     * Builds the single header item. It also writes totalAmount and paymentItem, which the
     * analytics parameters and later reads depend on.
     */
    private fun createHeaderItems(fineData: FineRepository.Result) : List<Any> {
        val list = mutableListOf<Any>()
        val confirmPaymentDescription = paymentDetails(this, fineData)
        // Payment is marked as allowed only when the loaded info has is127Error set and a feature
        // flag is on. The analytics event below fires on each build in that case.
        val paymentAllowed = fineData.info?.is127Error == true && featureManager.hasFeature(301)
        val requisiteId = fineData.info?.transportId ?: 0L

        // Example: an additional accrual with an original amount of 1000 and a payable amount of
        // 500 shows 1000 as the total, while 500 appears through additionalAmount.
        totalAmount = if (fineData.type == OffenceType.FINE) fineAmount(fineData.fine) else orderAmount(fineData.order)

        val amountTitle = stringProvider.getString(if (fineData.type == OffenceType.FINE)
            R.string.fine_details_title_fine_amount else R.string.fine_details_title_order_amount)
        val fine = fineData.fine
        val discount: Long?
        val discountAllowed: Boolean

        // A discounted amount is shown only for fines that offer a discount. It then uses
        // fineAmount, and orders never show one.
        if (fineData.type == OffenceType.FINE && fine != null) {
            discountAllowed = fine.hasDiscount()
            discount = if (discountAllowed) fine.fineAmount else null
        } else {
            discount = null
            discountAllowed = false
        }

        if (paymentAllowed) {
            analyticsManager.emit(R.string.analytics_fine_details_payment_available)
        }

        // The header combines the credentials text, the offence description, the formatted total,
        // the optional discount, the status list and the test-mode flag. It also carries the
        // analytics event used for the header's incorrect-data button.
        val paymentItem = HeaderVO(
            createCredentialsText(fineData.info),
            confirmPaymentDescription,
            UiUtils.formatAmountWithProvider(totalAmount, stringProvider),
            discount?.let { UiUtils.formatAmountWithProvider(it, stringProvider) },
            discountAllowed,
            paymentAllowed,
            requisiteId,
            createStatusItems(fineData),
            amountTitle,
            additionalAmount(fineData),
            isMovedToOrder(fineData),
            isTestMode,
            R.string.analytics_fine_details_incorrect_header
        )

        this.paymentItem = paymentItem

        list.add(paymentItem)

        return list
    }

    /**
     * Sent once, from onFirstViewAttach.
     */
    private fun trackScreenOpened() {
        analyticsManager.emit(R.string.analytics_fine_details_page_timeout)
    }

    /**
     * Time from presenter creation to the end of the network load, rounded to tenths of a second
     * but still given in milliseconds.
     */
    private fun trackScreenTime() {
        val sessionEnd = System.currentTimeMillis()
        val timeInMs = sessionEnd - screenOpenedAt

        analyticsManager.emit(
            R.string.analytics_fine_details_time_spent,
            mapOf(Pair(stringProvider.getString(R.string.analytics_params_time_in_s), roundMillis(timeInMs)))
        )
        // Test mode adds a second event alongside the screen time.
        if (isTestMode) {
            analyticsManager.emit(R.string.analytics_fine_details_debug_exit)
        }
    }

    /**
     * Fines report whether an active discount is present, and orders report a single fixed event.
     */
    private fun trackFineType(data: FineRepository.Result) {
        val eventId = when(data.type) {
            OffenceType.FINE -> {
                if (data.fine?.hasActiveDiscount() == true) {
                    R.string.analytics_fine_details_order_exit_return_on_discount
                } else {
                    R.string.analytics_fine_details_order_exit_return
                }
            }
            OffenceType.ORDER -> R.string.analytics_fine_details_order_exit_found
        }
        analyticsManager.emit(eventId)
    }

    /**
     * Only fines can be moved to an order; orders and missing fines give false.
     */
    private fun isMovedToOrder(fineData: FineRepository.Result) : Boolean {
        return when(fineData.type) {
            OffenceType.FINE -> fineData.fine?.isMovedToOrder ?: false
            OffenceType.ORDER -> false
        }
    }

    /**
     * Returns null when info is missing. Otherwise it fills the first matching template: driving
     * licence with vehicle, vehicle only, licence only, STS, then INN. When none is present, the
     * text is empty.
     */
    private fun createCredentialsText(fineInfo: FineRepository.FineInfo?) : SpannableStringBuilder? {
        // The marker character is the first character of a string resource.
        val escape = stringProvider.getString(R.string.user_credentials_notes_escape).first()

        return fineInfo?.let {
            var text = ""

            when {
                it.vehicleNumber != null && it.dlNumber != null -> {
                    text = stringProvider.formatPair(
                        R.string.user_credentials_dl_and_vehicle_template,
                        it.dlNumber ?: "",
                        UiUtils.normalizeVehicleNumber(it.vehicleNumber ?: "")
                    )
                }
                it.vehicleNumber != null -> {
                    text = stringProvider.formatSingle(
                        R.string.user_credentials_vehicle_only_template,
                        UiUtils.normalizeVehicleNumber(it.vehicleNumber ?: "")
                    )
                }
                it.dlNumber != null -> {
                    text = stringProvider.formatSingle(R.string.user_credentials_dl_only_template, it.dlNumber ?: "")
                }
                it.stsNumber != null -> {
                    text = stringProvider.formatSingle(R.string.user_credentials_sts_only_template, it.stsNumber ?: "")
                }
                it.innNumber != null -> {
                    text = stringProvider.formatSingle(R.string.user_credentials_inn_only_template, it.innNumber ?: "")
                }
            }
            // Only the first occurrence of the marker character gets the color span, and text
            // without the marker is left plain.
            val escapeIndex = text.indexOf(escape)
            SpannableStringBuilder(text).apply {
                if (escapeIndex != -1) {
                    setSpan(
                        ForegroundColorSpan(UiUtils.getColorCompat(context, R.color.black_1)),
                        escapeIndex,
                        escapeIndex + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
    }

    /**
     * A missing fine or order counts as unpaid.
     */
    private fun isDebtUnpaid(fineData: FineRepository.Result) : Boolean {
        return when(fineData.type) {
            OffenceType.FINE -> fineData.fine?.isUnpaid ?: true
            OffenceType.ORDER -> fineData.order?.isNotPaid ?: true
        }
    }

    private fun isPayable(fineData: FineRepository.Result) : Boolean = unpaidFine(fineData)

    /**
     * Fines show the ordinance number, the offence time and a composed number line. Orders show
     * their uin, a formatted date or an unknown-date text, and the bare uin as the line. Both get
     * fixed spacers around the item.
     */
    private fun createDateItems(fineData: FineRepository.Result) : List<Any> {
        val list = mutableListOf<Any>()
        val uin: String
        val date: String
        val uinText: String
        val copyEvent: Int

        when (fineData.type) {
            OffenceType.FINE -> {
                uin = fineData.fine?.ordinanceNumber ?: ""
                date = dateText(fineData, this)
                uinText = uinText(fineData, this)
                copyEvent = R.string.analytics_fine_details_uin_copy
            }
            OffenceType.ORDER -> {
                uin = fineData.order?.uin.orEmpty()
                date = fineData.order?.formattedDate
                    ?.let { stringProvider.formatSingle(R.string.fine_details_date_format, it) }
                    ?: stringProvider.getString(R.string.fine_details_date_unknown)
                copyEvent = R.string.analytics_fine_details_order_uin_copy
                uinText = uin
            }
        }
        list.add(HorizontalSpaceVO(R.dimen.fine_details_top_offset))
        list.add(DateAndUinVO(uin, date, uinText, copyEvent))
        list.add(HorizontalSpaceVO(R.dimen.fine_details_rounded_bg_offset))

        return list
    }

    /**
     * Formats the offence time into the with-time template, or uses the unknown text when no time
     * is available.
     */
    private fun dateText(
        fineData: FineRepository.Result,
        presenter: ZenneRoPresenter
    ) : String = fineData.fine?.formatOffenceTime()?.let { time ->
        presenter.stringProvider.formatSingle(R.string.fine_details_date_header_fine_format_with_time, time)
    } ?: presenter.stringProvider.getString(R.string.fine_details_date_header_fine_format_with_time_unknown)

    /**
     * With a statement date, both date and number fill the uin template; otherwise only the number
     * is returned, which is empty when no fine is loaded.
     */
    private fun uinText(
        fineData: FineRepository.Result,
        presenter: ZenneRoPresenter
    ) : String {
        val uin = fineData.fine?.ordinanceNumber ?: ""
        return fineData.fine
            ?.formatStatementDate()
            ?.let {
                val date = presenter.stringProvider.formatSingle(R.string.fine_details_date_format, it)
                presenter.stringProvider.formatPair(R.string.fine_details_title_uin, date, uin)
            }
            ?: uin
    }

    /**
     * Added only when the fine has both a non-blank offence type and a non-blank description. The
     * title shows the incorrect-data button only in test mode.
     */
    private fun createLawItems(fineData: FineRepository.Result) : List<Any> {
        val list = mutableListOf<Any>()
        val fine = fineData.fine

        if (fine != null && !fine.offenceDesc.isNullOrBlank() && !fine.offenceType.isNullOrBlank()) {
            list.add(HorizontalSpaceVO(R.dimen.fine_details_rounded_bg_offset))
            list.add(TitleVO(
                R.drawable.ic_law_gray_24dp,
                R.string.fine_details_title_legal_part,
                isShowIncorrectButton = isTestMode,
                incorrectType = IncorrectDataBottomDialog.Type.LAW_PART)
            )
            list.add(LongClickItem(fine.offenceType, fine.offenceDesc))
        }
        return list.toList()
    }

    /**
     * Chooses among photos and map, map only, photos only, or nothing. Coordinates exist when
     * either source is present; photos count when some are already loaded or a request is allowed.
     */
    private fun createMapItems(fineData: FineRepository.Result) : List<Any> {
        val list = mutableListOf<Any>()
        val fine = fineData.fine

        if (fine != null) {
            val orderId = fine.id
            val hasCoordinates = fine.coordinates != null || fine.gibddCoordinates != null
            val hasPhotos = !fine.photos.isNullOrEmpty() || fine.isPhotoRequestAllowed

            when {
                hasCoordinates && hasPhotos -> {
                    list.add(TitleVO(
                        R.drawable.ic_map_gray,
                        R.string.fine_details_title_photos_and_map,
                        isShowIncorrectButton = isTestMode,
                        incorrectType = IncorrectDataBottomDialog.Type.PHOTOS_AND_MAP)
                    )

                    list.add(HorizontalSpaceVO())

                    // Exact coordinates win and use zoom 16 with the default marker. Only the
                    // department coordinates give zoom 11 with the other marker.
                    val point = fine.coordinates ?: fine.gibddCoordinates ?: DEFAULT_MAP_LOCATION
                    val zoom = if (fine.coordinates != null) 16f else 11f
                    val markerId = if (fine.coordinates != null) R.drawable.ic_map_marker_item_default else R.drawable.ic_map_marker_item_gibdd
                    val mapData = MapPoint(point, zoom, markerId)
                    // When photos may be requested but none are loaded, the NO_LOADING placeholder
                    // is shown, and loadPhotos later fills that same instance.
                    val photos = if (!fine.photos.isNullOrEmpty()) {
                        PhotosVO(PhotosVO.LoadState.COMPLETE, fine.photos)
                    } else {
                        PhotosVO(PhotosVO.LoadState.NO_LOADING, null)
                    }
                    // Overwritten on each rebuild, so a later loadPhotos call targets the instance
                    // currently in the list.
                    photosAdapterState = photos
                    list.add(MapAndPhotos(orderId, mapData, photos))
                }
                hasCoordinates && !hasPhotos -> {
                    list.add(TitleVO(
                        R.drawable.ic_map_gray,
                        R.string.fine_details_title_map,
                        isShowIncorrectButton = isTestMode,
                        incorrectType = IncorrectDataBottomDialog.Type.PHOTOS_AND_MAP)
                    )

                    list.add(HorizontalSpaceVO())

                    val point = fine.coordinates ?: fine.gibddCoordinates ?: DEFAULT_MAP_LOCATION
                    val zoom = if (fine.coordinates != null) 16f else 11f
                    val markerId = if (fine.coordinates != null) R.drawable.ic_map_marker_item_default else R.drawable.ic_map_marker_item_gibdd
                    list.add(MapPoint(point, zoom, markerId))
                }
                !hasCoordinates && hasPhotos -> {
                    list.add(TitleVO(
                        R.drawable.ic_map_gray,
                        R.string.fine_details_title_photos,
                        isShowIncorrectButton = isTestMode,
                        incorrectType = IncorrectDataBottomDialog.Type.PHOTOS_AND_MAP)
                    )

                    list.add(HorizontalSpaceVO())

                    val photos = if (!fine.photos.isNullOrEmpty()) {
                        PhotosVO(PhotosVO.LoadState.COMPLETE, fine.photos)
                    } else {
                        PhotosVO(PhotosVO.LoadState.NO_LOADING, null)
                    }
                    photosAdapterState = photos
                    list.add(MapAndPhotos(orderId, null, photos))
                }
            }

            // The location text is added whenever present, whether or not a map or photos were
            // shown.
            if (!fine.offenceLocation.isNullOrEmpty()) {
                list.add(HorizontalSpaceVO())
                list.add(TextItem(fine.offenceLocation))
            }
        }

        return list.toList()
    }

    /**
     * Appears only in test mode.
     */
    private fun createNotEnoughDataItems() : List<Any> {
        val list = mutableListOf<Any>()

        if (isTestMode) {
            list.add(NotEnoughDataVO())
        }

        return list
    }

    /**
     * Orders only. Blank number, person and issuer are skipped, while the date and uin rows are
     * always added when the order exists.
     */
    private fun createOrderItems(fineData: FineRepository.Result) : List<Any> {
        val list = mutableListOf<Any>()

        if (fineData.type != OffenceType.ORDER) {
            return list
        }

        list.add(HorizontalSpaceVO(R.dimen.fine_details_large_offset))
        list.add(TitleVO(
            R.drawable.ic_car_gray,
            R.string.fine_details_header_order_details,
            R.color.gray_dark,
            false
        ))

        fineData.order?.run {
            if (number.isNotBlank()) {
                list.add(KeyValueVO(R.string.fine_details_title_order_number, number, R.string.analytics_fine_details_order_number_copy))
            }
            // The creation date is used when present, and otherwise the order date.
            list.add(KeyValueVO(R.string.fine_details_title_date, DateUtils.formatMillis(creationDate ?: date, "dd.MM.yyyy")))

            if (person.toString().isNotBlank()) {
                list.add(KeyValueVO(R.string.fine_details_title_order_person, person.toString(), R.string.analytics_fine_details_order_person_copy))
            }
            if (departmentName.isNotBlank()) {
                list.add(KeyValueVO(R.string.fine_details_title_order_issuer, departmentName, R.string.analytics_fine_details_order_issuer_copy))
            }

            list.add(KeyValueVO(R.string.fine_details_title_order_uin, uin, R.string.analytics_fine_details_order_uin_copy))

            if (departmentPhone.isNotBlank()) {
                list.add(KeyValueVO(R.string.fine_details_title_order_phone, departmentPhone, R.string.analytics_fine_details_order_phone_click, KeyValueVO.Type.CALL))
            }
        }

        return list
    }

    /**
     * Returns an empty list when no fine is loaded. Otherwise it adds the uin row and then each
     * department field that is present.
     */
    private fun createDepartmentItems(fineData: FineRepository.Result) : List<Any> {
        val list = mutableListOf<Any>()
        val fine = fineData.fine ?: return list

        list.add(HorizontalSpaceVO())
        list.add(
            TitleVO(
                R.drawable.ic_document_gray_24dp,
                R.string.fine_details_title_division_info,
                isShowIncorrectButton = false
            )
        )

        list.add(KeyValueVO(R.string.fine_details_title_uin_number, fine.ordinanceNumber, R.string.analytics_fine_details_uin_copy))

        // The creation date is converted to a long and formatted as dd.MM.yyyy.
        fine.creationDate?.toLong()?.let {
            list.add(KeyValueVO(R.string.fine_details_title_date, DateUtils.formatMillis(it, "dd.MM.yyyy")))
        }

        if (!fine.gibddName.isNullOrBlank()) {
            list.add(KeyValueVO(R.string.fine_details_title_department_name, fine.gibddName, R.string.analytics_fine_details_department_copy))
        }

        if (!fine.gibddPhone.isNullOrBlank()) {
            list.add(KeyValueVO(R.string.fine_details_title_department_phone, fine.gibddPhone, R.string.analytics_fine_details_department_click, KeyValueVO.Type.CALL))
        }

        if (!fine.gibddPlace.isNullOrBlank()) {
            list.add(KeyValueVO(R.string.fine_details_title_department_address, fine.gibddPlace, R.string.analytics_fine_details_address_copy))
        }

        if (!fine.gibddOktmo.isNullOrBlank()) {
            list.add(KeyValueVO(R.string.fine_details_title_oktmo, fine.gibddOktmo, R.string.analytics_fine_details_oktmo_copy))
        }

        return list
    }

    /**
     * Fines may have a decree and, with a feature flag, a protocol. Orders may only have a decree.
     * Blank URLs are treated as absent.
     */
    private fun createDocumentsItems(fineData: FineRepository.Result) : List<Any> {
        val list = mutableListOf<Any>()
        val protocolAllowed = featureManager.hasFeature(251)
        var id = 0L
        var decreeUrl: String? = null
        var protocolUrl: String? = null
        var hasDecree = false
        var hasProtocol = false

        when (fineData.type) {
            OffenceType.FINE -> {
                val fine = fineData.fine
                if (fine != null) {
                    id = fine.id
                    decreeUrl = if (!fine.fileUrl.isNullOrEmpty()) fine.fileUrl else null
                    if (!fine.finePdfUrl.isNullOrEmpty() && protocolAllowed) {
                        protocolUrl = fine.finePdfUrl
                    }
                    hasDecree = !fine.fileUrl.isNullOrEmpty()
                    hasProtocol = !fine.finePdfUrl.isNullOrEmpty() && protocolAllowed
                }
            }
            OffenceType.ORDER -> {
                val order = fineData.order
                if (order != null) {
                    id = order.id
                    decreeUrl = if (!order.fileUrl.isNullOrEmpty()) order.fileUrl else null
                    hasDecree = !order.fileUrl.isNullOrEmpty()
                }
            }
        }

        // The documents block appears only when at least one URL is present.
        if (hasDecree || hasProtocol) {
            list.add(HorizontalSpaceVO(R.dimen.fine_details_top_offset))
            list.add(TitleVO(R.drawable.ic_documents_gray, R.string.fine_details_title_documents))
            list.add(HorizontalSpaceVO(R.dimen.fine_details_large_offset))
            list.add(DocumentsVO(id, decreeUrl, protocolUrl))
            list.add(HorizontalSpaceVO(R.dimen.fine_details_documents_bottom_offset))
        }

        return list
    }

    /**
     * Payable records get the action items and a larger bottom spacer. All others get only the
     * smaller spacer.
     */
    private fun createActionItems(fineData: FineRepository.Result) : List<Any> {
        val list = mutableListOf<Any>()
        val closedByUser = isFineClosedByUser(fineData)
        val bottomSpace: HorizontalSpaceVO

        if (isPayable(fineData)) {
            if (!isTestMode) {
                list.add(HorizontalSpaceVO(R.dimen.fine_details_actions_offset))
            }

            // The dispute item needs a feature flag, a FINE record and a dispute URL.
            if (featureManager.hasFeature(478)
                && fineData.type == OffenceType.FINE
                && fineData.fine?.disputeUrl != null
            ) {
                val disputeUrl = fineData.fine?.disputeUrl ?: ""

                // The first argument is true until openDispute stores the preference.
                list.add(DisputeVO(!preferenceManager.getBoolean("pref_dispute_button_shown"), disputeUrl))
            }

            list.add(MoveToPaidVO(if (closedByUser) R.string.fine_unpaid else null))
            bottomSpace = HorizontalSpaceVO(R.dimen.fine_details_out_of_task_offset)
        } else {
            bottomSpace = HorizontalSpaceVO(R.dimen.fine_details_rounded_bg_offset)
        }

        list.add(bottomSpace)

        return list
    }

    /**
     * Fines use their short offence description, or a not-defined text. Orders use the description
     * of their linked fine, or an empty-data text; a missing fine gives an empty string.
     */
    private fun paymentDetails(
        presenter: ZenneRoPresenter,
        fineData: FineRepository.Result
    ) : String {
        return when (fineData.type) {
            OffenceType.FINE -> {
                val fine = fineData.fine
                fine?.getOffenceShortDescriptionOrDefault(presenter.stringProvider.getString(R.string.action_not_defined)) ?: ""
            }
            OffenceType.ORDER -> {
                val order = fineData.order
                order?.fine?.let { provider ->
                    provider.getOffenceShortDescriptionOrDefault(presenter.stringProvider.getString(R.string.action_not_defined))
                } ?: presenter.stringProvider.getString(R.string.payment_data_empty)
            }
        }
    }

    /**
     * Wraps the status items in spacers, with a toggle divider between consecutive statuses.
     */
    private fun createStatusItems(fineData: FineRepository.Result): List<Any> = when (fineData.type) {
        OffenceType.FINE -> fineData.fine?.let { fineStatusHelper.fineInfoItems(it) } ?: listOf()
        OffenceType.ORDER -> fineData.order?.let { fineStatusHelper.orderInfoItems(it) } ?: listOf()
    }
        .let {
            mutableListOf<Any>().apply {
                add(HorizontalSpaceVO(R.dimen.fine_details_rounded_bg_offset))
                // Each status is followed by a divider; the last divider is dropped
                it.forEach { item ->
                    add(item)
                    add(ToggleItem(false))
                }
                // Example: statuses s1 and s2 give space, s1, t, s2, t; removing the last entry
                // and adding a spacer gives space, s1, t, s2, space. With no statuses, the removal
                // drops the leading spacer, so only one spacer remains.
                removeAt(lastIndex)
                add(HorizontalSpaceVO(R.dimen.fine_details_rounded_bg_offset))
            }
        }

    /**
     * A server error shows its own message, which is empty when missing, and any other error shows
     * a generic text. Clicking the resulting ButtonItem reloads from cache.
     */
    private fun showError(error: Throwable) {
        val errorItem = if (error is InternalServerException) {
            ButtonItem(error.error.message.orEmpty())
        } else {
            ButtonItem(stringProvider.getString(R.string.base_error_unknown_message))
        }

        items.clear()
        items.add(headerItem)
        items.add(errorItem)
        viewState.showFines(items)
    }

    /**
     * Maps each dialog type to its analytics event. Two types share the default event.
     */
    private fun incorrectDataEvent(type: IncorrectDataBottomDialog.Type): Int = when (type) {
        IncorrectDataBottomDialog.Type.HEADER -> R.string.analytics_fine_details_incorrect_header
        IncorrectDataBottomDialog.Type.PHOTOS_AND_MAP -> R.string.analytics_fine_details_incorrect_photos_and_map
        IncorrectDataBottomDialog.Type.LAW_PART -> R.string.analytics_fine_details_incorrect_law_part
        IncorrectDataBottomDialog.Type.UIN -> R.string.analytics_incorrect_data_uin
        IncorrectDataBottomDialog.Type.HEADER_UNITED,
        IncorrectDataBottomDialog.Type.NOT_ENOUGH_DATA_ITEM -> R.string.analytics_incorrect_data_default
    }

    /**
     * Leaves the screen through the navigator.
     */
    fun onBackClick() {
        navigator.detach()
    }

    /**
     * Opens the offence document for the loaded fine or order id, with 0 when the entity is
     * missing, passing the offenceType field. Nothing opens before data is loaded.
     */
    private fun openMoveToPaid(bundle: Bundle) {
        analyticsManager.emit(R.string.analytics_fine_details_payment_information_button_clicked)
        fineData?.let {
            navigator.fines().openOffenceDocument(
                when(it.type) {
                    OffenceType.FINE -> it.fine?.id ?: 0L
                    OffenceType.ORDER -> it.order?.id ?: 0L
                    else -> return
                },
                offenceType
            )
        }
    }

    private fun openSupport() {
        supportPresenterConnector.onVkClicked()
    }

    /**
     * A null bundle leaves the defaults in place, which are id 0 and FINE.
     */
    fun setArguments(bundle: Bundle?) {
        bundle?.let {
            extraId = bundle.getLong("extra_id", 0L)
            // The type string falls back to FINE's value when the key is missing.
            offenceType = OffenceType.fromValue(bundle.getString("extra_type", OffenceType.FINE.value))
            additionalData = bundle.getBundle("extra_additional_data")
        }
    }

    /**
     * Dispatches by item class. Each branch reads its own keys from the click bundle. A ButtonItem
     * restarts loading from cache, and item classes not listed are ignored.
     */
    fun onItemClick(item: Any, arguments: Bundle) {
        when (item) {
            is DateAndUinVO, is LongClickItem -> onCopyClick(arguments)
            is KeyValueVO -> {
                // A missing or unreadable type falls back to COPY.
                val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getParcelable("extra_type", KeyValueVO.Type::class.java)
                } else {
                    arguments.getParcelable<Parcelable>("extra_type") as? KeyValueVO.Type
                } ?: KeyValueVO.Type.COPY

                when (type) {
                    KeyValueVO.Type.COPY -> onCopyClick(arguments)
                    KeyValueVO.Type.CALL -> onPhoneClick(arguments)
                    else -> return
                }
            }
            is DocumentVO -> openReceipt(arguments)
            is MoveToPaidVO -> openMoveToPaid(arguments)
            is InsuranceOfferVO -> openGalmelor(arguments)
            is ButtonItem -> loadFine(extraId, offenceType, FineRepository.DataSource.CACHE)
            is DisputeVO -> openDispute(arguments)
            is HeaderLoadingVO -> setHeaderHeight(arguments)
            is PhotoVO -> {
                analyticsManager.emit(R.string.analytics_fine_details_photo_click)
                val url = arguments.getString("extra_value", "")
                // indexOf returns -1 when the clicked URL is not in the list, and that index is
                // passed on unchanged. Nothing opens until photos exist.
                photosAdapterState?.photos?.let { photos ->
                    val index = photos.indexOf(url)
                    navigator.fines().openPhotos(photos, index, PhotoPagerFragment.Type.FINE)
                }
            }
            is MapPoint -> {
                // Opens the fine screen only when a fine is loaded.
                analyticsManager.emit(R.string.analytics_fine_details_map_click)
                fineData?.fine?.let {
                    navigator.fines().openFine(it)
                }
            }
            is LoadingPhotoVO -> {
                // A user retry shows an error dialog on failure, unlike the automatic load.
                analyticsManager.emit(R.string.analytics_fine_details_photos_retry)
                loadPhotos(arguments.getLong("extra_id"), true)
            }
            is InfoItem -> {
                // A missing type falls back to DOCUMENT, which opens a receipt. Any other type
                // opens status info.
                val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getParcelable("extra_value", HeaderClickType::class.java)
                } else {
                    arguments.getParcelable<Parcelable>("extra_value") as? HeaderClickType
                } ?: HeaderClickType.DOCUMENT

                when (type) {
                    HeaderClickType.DOCUMENT -> openReceipt(arguments)
                    else -> openStatusInfo(arguments)
                }
            }
            is TitleVO -> {
                // Emits the event for the title's dialog type and opens the incorrect-data dialog
                // with the current id and number.
                analyticsManager.emit(incorrectDataEvent(item.incorrectType))
                val args = IncorrectDataArgs(extraId, DebtType.FINE, item.incorrectType, debtNumber())
                viewState.showIncorrectDataDialog(args)
            }
            is HeaderVO -> {
                // A missing type falls back to PROFILE, which opens the add-document screen.
                val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getParcelable("extra_type", HeaderClickType::class.java)
                } else {
                    arguments.getParcelable<Parcelable>("extra_type") as? HeaderClickType
                } ?: HeaderClickType.PROFILE

                when (type) {
                    HeaderClickType.PROFILE -> openAddDocument(arguments)
                    HeaderClickType.SUPPORT -> onSupportItemClick(arguments)
                    HeaderClickType.HEADER_HEIGHT -> setHeaderHeight(arguments)
                    HeaderClickType.INCORRECT_DATA -> {
                        val incorrectType = IncorrectDataBottomDialog.Type.HEADER
                        analyticsManager.emit(incorrectDataEvent(incorrectType))
                        val args = IncorrectDataArgs(extraId, DebtType.FINE, incorrectType, debtNumber())
                        viewState.showIncorrectDataDialog(args)
                    }
                    else -> return
                }
            }
            is NotEnoughDataVO -> {
                // Opens the not-enough-data dialog for the current id and number.
                analyticsManager.emit(R.string.analytics_fine_details_not_enough_data_click)
                viewState.showNotEnoughDataDialog(NotEnoughDataArgs(extraId, DebtType.FINE, debtNumber()))
            }
        }
    }

    /**
     * Reruns demandPayment on the loaded data, using cached options when present. Nothing happens
     * before the first load.
     */
    fun retryPayment() {
        fineData?.let {
            demandPayment(it)
        }
    }

    /**
     * Shows the loading list right away and reloads after a short timer.
     */
    fun onPaymentReturned() {
        showLoading()
        startRefreshTimer()
    }

    /**
     * Waits 3 seconds and then starts a cache load, which goes on to a network load. Start and
     * error have no handlers.
     */
    private fun startRefreshTimer() {
        interact(timerUseCase, TimerUseCase.Params(3L, TimeUnit.SECONDS)) {
            onStart(false)
            onComplete(false) {
                loadFine(extraId, offenceType, FineRepository.DataSource.CACHE)
            }
            onError(false)
        }
    }

    /**
     * Seconds from the start of the payment-options request until its success.
     */
    private fun trackSessionTime() {
        val sessionEnd = System.currentTimeMillis()
        val timeInSeconds = TimeUnit.MILLISECONDS.toSeconds(sessionEnd - sessionStartedAt)

        analyticsManager.emit(
            R.string.analytics_session_time_spent,
            mapOf(Pair(stringProvider.getString(R.string.analytics_params_time_in_s), timeInSeconds))
        )
    }

    /**
     * This and the three handlers below build the parameters every time but emit only while
     * resumed.
     */
    fun onStatusDropdownShown(isResumed: Boolean) {
        val initializer = paymentAnalyticsParams()

        if (isResumed) {
            analyticsManager.emit(R.string.analytics_fine_details_status_dropdown_show, initializer)
        }
    }

    fun onStatusDropdownHidden(isResumed: Boolean) {
        val initializer = paymentAnalyticsParams()

        if (isResumed) {
            analyticsManager.emit(R.string.analytics_fine_details_status_dropdown_hide, initializer)
        }
    }

    fun onStatusHelpShown(isResumed: Boolean) {
        val initializer = paymentAnalyticsParams()

        if (isResumed) {
            analyticsManager.emit(R.string.analytics_fine_details_status_help_show, initializer)
        }
    }

    fun onStatusHelpClosed(isResumed: Boolean) {
        val initializer = paymentAnalyticsParams()

        if (isResumed) {
            analyticsManager.emit(R.string.analytics_fine_details_status_help_close, initializer)
        }
    }

    // The view reports which pay buttons it shows once loading ends (card, Google Pay, SBP, Sber);
    // a shown button is tracked with the payment parameters.
    fun trackBannerShown(isShown: Boolean) = trackPayButtonShown(isShown, R.string.analytics_fine_details_pay_card_shown)

    fun trackBannerClick(isShown: Boolean) = trackPayButtonShown(isShown, R.string.analytics_fine_details_pay_google_shown)

    fun trackPromoClick(isShown: Boolean) = trackPayButtonShown(isShown, R.string.analytics_fine_details_pay_sbp_shown)

    fun trackPromoShown(isShown: Boolean) = trackPayButtonShown(isShown, R.string.analytics_fine_details_pay_sber_shown)

    /**
     * Nothing is sent when the button is hidden.
     */
    private fun trackPayButtonShown(isShown: Boolean, event: Int) {
        if (isShown) {
            analyticsManager.emit(event, paymentAnalyticsParams())
        }
    }

    /**
     * The discount-availability parameter is the literal false. The amount is totalAmount as a
     * string, which is 0 before the first header is built.
     */
    private fun paymentAnalyticsParams() : Map<String, Any> = mapOf(
        "category" to AnalyticsTracker.Category.FINES.value,
        stringProvider.getString(R.string.analytics_params_screen_name) to stringProvider.getString(R.string.analytics_screen_fine),
        stringProvider.getString(R.string.analytics_params_debt_amount) to totalAmount.toString(),
        stringProvider.getString(R.string.analytics_params_discount_availability) to false
    )

    // Rounds to tenths of a second, keeping the result in milliseconds
    private fun roundMillis(millis: Long) : Int = millis.toBigDecimal().divide(BigDecimal(1000))
        .setScale(1, RoundingMode.HALF_UP)
        .multiply(BigDecimal(1000))
        .toInt()


    /**
     * Fines only. The offer is added when the offence type is listed in a resource array and the
     * status equals "notpaid".
     */
    private fun createGalmelorItems(fineData: FineRepository.Result): List<Any> {
        val list = mutableListOf<Any>()
        if (fineData.type == OffenceType.FINE) {
            fineData.fine?.let { fine ->
                val testFlashFines = context.resources.getStringArray(R.array.test_flash_fines)
                if (testFlashFines.toList().contains(fine.offenceType) && fine.fineStatus == "notpaid") {
                    list.add(InsuranceOfferVO(fineData.user.id))
                }
            }
        }

        return list
    }

    /**
     * A non-zero event id is emitted, and the value is shown as a message.
     */
    private fun onCopyClick(bundle: Bundle) {
        val eventId = bundle.getInt("extra_event")
        val value = bundle.getString("extra_value", "")
        if (eventId != 0) {
            analyticsManager.emit(eventId)
        }
        viewState.showMessage(value!!)
    }

    /**
     * Whitespace is removed from the URL before opening it. The stored preference makes later
     * dispute items report that they were already shown.
     */
    private fun openDispute(bundle: Bundle) {
        val disputeUrl = UiUtils.removeWhitespace(bundle.getString("extra_value"))!!

        analyticsManager.emit(R.string.analytics_fine_details_dispute_button_clicked)
        preferenceManager.putBoolean("pref_dispute_button_shown", true)
        navigator.fines()
            .openQuareRex(stringProvider.getString(R.string.fine_details_dispute_title), disputeUrl)
    }

    /**
     * Loads the photos for one record id. showProgress is true only for user retries and controls
     * whether errors are shown in a dialog.
     */
    private fun loadPhotos(id: Long, showProgress: Boolean) {
        fun showMessage(message: String) {
            if (showProgress) {
                viewState.showErrorDialog(message, R.string.alert_error_title, R.string.alert_ok)
            }
        }

        // Uses photosAdapterState and falls back to the map item's photos. It mutates that object
        // in place, and photos default to null for loading and error states.
        fun updatePhotos(photosState: PhotosVO.LoadState, photos: List<String>? = null) {
            val mapItem = items.firstOrNull { it is MapAndPhotos } as MapAndPhotos?
            val photosItem = photosAdapterState ?: mapItem?.photos
            photosItem?.state = photosState
            photosItem?.photos = photos

            // The change reaches the view only through the relay, and only when the current list
            // holds a MapAndPhotos item.
            if (mapItem != null) {
                updatePhotosSubject.accept(mapItem)
            }
        }

        // The request shows the loading state, then either an error state with an optional dialog
        // or the complete state with the loaded URLs.
        interact(photosUseCase, id) {
            onStart(false) {
                updatePhotos(PhotosVO.LoadState.LOADING)
            }
            onError(false) { error ->
                updatePhotos(PhotosVO.LoadState.ERROR)
                showMessage(error.message.orEmpty())
            }
            onSuccess(false) { photos ->
                updatePhotos(PhotosVO.LoadState.COMPLETE, photos)
            }
        }
    }

    /**
     * The automatic fetch needs a loaded fine, a feature flag, permission to request photos and no
     * photos yet.
     */
    private fun loadPhotosIfNeeded() {
        val fine = fineData?.fine ?: return
        val hasPhotoService = featureManager.hasFeature(307)
        val isPhotoAllowed = fine.isPhotoRequestAllowed
        val hasNoPhotos = fine.photos.isNullOrEmpty()

        if (hasPhotoService && isPhotoAllowed && hasNoPhotos) {
            loadPhotos(fine.id, false)
        }
    }

    /**
     * This link handler and the three below answer false for every link.
     */
    override fun handleWebLink(link: String) : Boolean = false

    override fun handleDeepLink(link: String) : Boolean = false

    fun openExternalBrowser(url: String) : Boolean = false

    fun openAppLink(link: String) : Boolean = false

    /**
     * Runs once when the view first attaches and expects setArguments and both injected properties
     * to be ready.
     */
    override fun onFirstViewAttach() {
        viewState.hideLoading()
        // Set before loading starts, because the item builders read it when the result arrives.
        isTestMode = featureManager.hasFeature(13001)

        loadFine(extraId, offenceType, FineRepository.DataSource.CACHE)
        trackScreenOpened()
        handleNotificationOpen(additionalData, notificationModel, pushNotificationHelper)
        trackNotificationSource(additionalData, analyticsManager)
        // Clears the app's "Images" cache folder on each first attach.
        UiUtils.clearCacheFolder(context, "Images")
        analyticsManager.emit(R.string.analytics_fine_details_screen)
        promoBannersProducer.loadPromoData()
    }

    companion object {

        /**
         * The page passed to the view by openGalmelor.
         */
        private const val URL_GALMELOR = "https://service.example/services/galmelor?partner=androidapp"

        /**
         * The last fallback in the map point chain, used only if both coordinate sources are null.
         */
        private val DEFAULT_MAP_LOCATION = LatLng(66.25, 94.15)
    }
}
