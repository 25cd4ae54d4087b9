/*
 * Shows a scrolling list of fine items with a toolbar and a pay-button footer, and acts as the
 * Moxy view for ZenneRoPresenter. User input (payment type taps, help and retry taps, scroll
 * offsets, back presses, list item clicks) goes to that presenter, which calls back the view
 * methods below to restyle the toolbar, fill the pay buttons, open dialogs or start other apps.
 * The three presenters come from Moxy delegates built from App.appComponent, and onCreate links
 * the promo and support presenters to the main one. The list adapter stays null until
 * setupRecyclerView runs, so list updates before then are dropped.
 */
package app.webscreen

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.base2.LoadingDialog
import app.base4.BaseViewBindingFragment
import app.common.copyToClipboard
import app.common.formatAmount
import app.common.getErrorMessage
import app.common.showToast
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.notenoughdata.NotEnoughDataFragment
import app.phone.PhoneNumbersDialog
import app.ui.adapter2.DiffingItemAdapter
import app.ui.adapter2.ItemAnimator
import app.ui.binding.ToolbarRecyclerBinding
import app.ui.payment2.PaymentInfoDialog
import java.util.Locale
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.promo.PromoDataPresenter
import ru.syredex.android.common.ui.dialog.incorrect.IncorrectDataArgs
import ru.syredex.android.common.ui.dialog.incorrect.IncorrectDataBottomDialog
import ru.syredex.android.common.ui.dialog.not_enough.NotEnoughDataArgs
import ru.syredex.android.common.ui.widget.PayButtonsView
import ru.syredex.android.common.ui.widget.ProgressPayButton
import ru.syredex.android.common.ui.widget.RoundedButton
import ru.syredex.android.fines.details.ZenneRoPresenter
import ru.syredex.android.fines.details.ZenneRoView
import ru.syredex.android.fines.details.adapter.LinearLayoutManagerAccurateOffset
import ru.syredex.android.payment.PaymentTypesModel
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.prepay.usecase.GetPaymentInfoUseCase
import ru.syredex.android.support.SupportPresenter

class ZenneRoFragment :
        BaseViewBindingFragment<ToolbarRecyclerBinding>(),
        ZenneRoView {

    /**
     * The tag string identifies this presenter inside mvpDelegate, and the lambda runs only when
     * Moxy has no instance for that tag, passing the fragment arguments before the presenter is
     * used.
     */
    private val presenterDelegate =
            MoxyKtxDelegate(mvpDelegate, "${ZenneRoPresenter::class.java.name}.presenter") {
                App.appComponent.zenneRoPresenter().apply { setArguments(arguments) }
            }

    private val promoDataPresenterDelegate =
            MoxyKtxDelegate(mvpDelegate, "${PromoDataPresenter::class.java.name}.presenter") {
                App.appComponent.promoDataPresenter()
            }

    private val supportPresenterDelegate =
            MoxyKtxDelegate(mvpDelegate, "${SupportPresenter::class.java.name}.presenter") {
                App.appComponent.supportPresenter()
            }

    private val presenter: ZenneRoPresenter by presenterDelegate

    private val promoDataPresenter : PromoDataPresenter by promoDataPresenterDelegate

    private val supportPresenter : SupportPresenter by supportPresenterDelegate

    /**
     * Null until setupRecyclerView assigns it; showFines uses a safe call, so items submitted
     * earlier are ignored rather than failing.
     */
    private var adapter: DiffingItemAdapter? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ToolbarRecyclerBinding {
        return ToolbarRecyclerBinding.inflate(inflater, container, false)
    }

    override fun onBindViews(view: View) {
        with(view) {
            // Starts with the toolbar title invisible; animateProgress later raises its alpha as
            // the presenter decides.
            hideLoading()
        }
    }

    override fun onViewReady() {
        setupListeners()
        setupRecyclerView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered on childFragmentManager with this fragment as lifecycle owner, the same
        // manager showIncorrectDataDialog uses, so a result under this key from a child tells the
        // presenter a payment flow returned; the result bundle is ignored.
        childFragmentManager.setFragmentResultListener("incorrect_data_request_key", this) { _, _ ->
            presenter.onPaymentReturned()
        }

        // Reading the presenter properties here makes Moxy create them; with puts the
        // PromoDataPresenter companion in scope for the attach call that links it to the main
        // presenter.
        with(PromoDataPresenter) { promoDataPresenter.attach(presenter) }

        with(SupportPresenter) { supportPresenter.bindPresenter(presenter) }
    }

    private fun setupListeners() {
        binding.payButton.payButtonsView.onPaymentClickListener =
                object : PayButtonsView.PaymentClickListener {
                    // The availability flag is forwarded too, so the presenter decides what a tap
                    // on an unavailable type does.
                    override fun onPaymentClick(paymentType: PaymentType, isAvailable: Boolean) {
                        presenter.onPaymentTypeSelected(paymentType, isAvailable)
                    }
                }
        binding.payButton.setListener(object : ProgressPayButton.ProgressPayButtonListener {
            override fun onHelpClick() {
                presenter.onSupportClick()
            }

            override fun onPayClick() {
                presenter.retryPayment()
            }
        })
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Sends the absolute scroll offset, not the dy delta, on every scroll event, as
                // computed by the layout manager set in setupRecyclerView.
                val offset = recyclerView.computeVerticalScrollOffset()
                presenter.onScrollChanged(offset)

                super.onScrolled(recyclerView, dx, dy)
            }
        })
        binding.toolbar.setNavigationOnClickListener { presenter.onBackClick() }
    }

    private fun setupRecyclerView() {
        // The bound method reference fixes the presenter instance that receives item clicks.
        adapter = DiffingItemAdapter(presenter::onItemClick)
        binding.recyclerView.layoutManager = LinearLayoutManagerAccurateOffset(requireContext())
        binding.recyclerView.itemAnimator = ItemAnimator(LinearInterpolator())
        binding.recyclerView.adapter = adapter
    }

    /**
     * Returning true consumes the back press, so navigation is left to the presenter, the same
     * path as the toolbar arrow.
     */
    override fun interceptBackPress() : Boolean {
        presenter.onBackClick()

        return true
    }

    override fun showIncorrectDataDialog(args: IncorrectDataArgs) {
        // A null tag means each call adds a new dialog instance; nothing checks for one already
        // showing.
        IncorrectDataBottomDialog.newInstance(args).show(childFragmentManager, null)
    }

    override fun showNotEnoughDataDialog(args: NotEnoughDataArgs) {
        NotEnoughDataFragment.newInstance(args).show(childFragmentManager, null)
    }

    override fun showMessage(value: String) {
        // The dialog text is a fixed warning string; value itself is not displayed, only copied,
        // trimmed, when the positive button is pressed.
        MaterialAlertDialogBuilder(requireContext())
                .setMessage(getString(R.string.edit_dialog_warning))
                .setPositiveButton(R.string.dialog_copy) { _, _ -> requireContext().copyToClipboard(value.trim()) }
                .setNegativeButton(R.string.dialog_cancel, null)
                .create()
                .show()
    }

    override fun showAlert(phoneNumber: String) {
        // The positive button opens the dialer through dialNumber with the same number.
        MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.dialog_call)
                .setMessage(phoneNumber)
                .setPositiveButton(R.string.dialog_copy) { _, _ -> dialNumber(phoneNumber) }
                .setNegativeButton(R.string.dialog_cancel, null)
                .create()
                .show()
    }

    override fun showTitle(title: String) {
        binding.toolbar.title = title
    }

    // Fades the footer in
    override fun showLoading() {
        // Runs alpha from 0 to 1 over 300 ms; the start callback makes a GONE footer visible at
        // alpha 0 so it does not flash, and halfway through the eased value is 0.5.
        val fadeOut = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 300
            addUpdateListener { valueAnimator ->
                binding.footer.root.alpha = valueAnimator.animatedValue as Float
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                    binding.footer.root.alpha = 0f
                    binding.footer.root.visibility = View.VISIBLE
                }
            })
        }
        fadeOut.start()
    }

    // Hides the toolbar's title view
    override fun hideLoading() {
        // Takes the first direct TextView child of the toolbar, which is where its title text is
        // drawn; if none exists the call does nothing.
        binding.toolbar
                .children
                .firstNotNullOfOrNull { it as? TextView }
                ?.alpha = 0f
    }

    /**
     * Uses parentFragmentManager, the same manager showContent dismisses through; the two must
     * match for the dialog to close.
     */
    fun showDefaultDialog() {
        LoadingDialog.show(parentFragmentManager)
    }

    override fun showContent() {
        LoadingDialog.dismiss(parentFragmentManager)
    }

    override fun updatePayButtons(paymentListData: PaymentTypesModel.PaymentTypes,
                                  enableButtons: Boolean,
                                  buttonTitleRes: Int?,
                                  subtitleRes: Int?,
                                  pluralRes: Int?,
                                  pluralArg: Int?,
                                  uppercase: Boolean,
                                  amount: Long) {
        binding.payButton.payButtonsView.also { payButtonsView ->
            payButtonsView.setPaymentTypes(paymentListData, enableButtons)
            payButtonsView.setRoundButtonType(RoundedButton.ButtonType.START)
            // Locale.ROOT keeps the uppercased title independent of the device language.
            buttonTitleRes?.also { titleRes ->
                var title = getString(titleRes)
                if (uppercase) {
                    title = title.uppercase(Locale.ROOT)
                }
                payButtonsView.setRoundButtonTitle(title, uppercase)
            }
            subtitleRes?.also { 
                // With a plural resource, the quantity string is inserted into the subtitle
                // template; a null pluralArg counts as 0, and for example 3 selects the form for 3
                // and passes 3 as its argument. Without one, the subtitle is the plain string.
                pluralRes?.also { pluralId ->
                    val quantity = pluralArg ?: 0
                    val message = getString(
                        subtitleRes,
                        payButtonsView.resources.getQuantityString(
                            pluralId,
                            quantity,
                            quantity
                        )
                    )
                    payButtonsView.setSubtitle(message)
                } ?: run {
                    payButtonsView.setSubtitle(getString(subtitleRes))
                }
            }
            // The amount is set on every call, whatever the optional resources were.
            payButtonsView.setAmount(amount.formatAmount(requireContext()))
        }
    }

    override fun showError(payload: Bundle) {
        // The text comes from the error bundle through the getErrorMessage helper and is shown as
        // a toast.
        val message = payload.getErrorMessage(requireContext())
        requireContext().showToast(message)
    }

    override fun showErrorDialog(message: String, title: Int, buttonTitle: Int) {
        // Not cancelable, so only the positive button closes it; its null listener just dismisses.
        MaterialAlertDialogBuilder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonTitle, null)
                .setCancelable(false)
                .create()
                .show()
    }

    override fun setPayButtonError(buttonError: String?, errorMessageRes: Int?, errorSumRes: Int?, showError: Boolean) {
        // When showError is true, buttonError is used even if null and errorMessageRes is ignored;
        // otherwise the message changes only when errorMessageRes is non-null, and the earlier
        // text stays.
        if (showError) {
            binding.payButton.setErrorMessage(buttonError)
            binding.payButton.showError()
        } else {
            errorMessageRes?.also { messageRes ->
                binding.payButton.setErrorMessage(getString(messageRes))
            }
        }

        // The error code is set in both branches, including null.
        binding.payButton.setErrorCode(errorSumRes)
    }

    override fun setPayButtonState(buttonType: ProgressPayButton.PayButtonType) {
        binding.payButton.setType(buttonType)
    }

    override fun showFineCount(fineCount: Int) {
        // Not cancelable; the only way out is the acknowledge button, which dismisses it.
        MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.guest_error_multi_fines_title)
                .setMessage(fineCount)
                .setPositiveButton(R.string.dialog_got_it) { di, _ -> di.dismiss() }
                .setCancelable(false)
                .create()
                .show()
    }

    override fun showPaymentList(phoneList: List<String>) {
        // The dialog hands back the chosen number, which goes to the dialer.
        PhoneNumbersDialog(requireContext(), phoneList) { phone ->
            dialNumber(phone)
        }.show()
    }

    override fun showPaymentResult(paymentUrl: String, queryParamName: String, orderId: Int) {
        try {
            // Appends one encoded parameter and keeps any existing query, so a URL with a=1, name
            // order and id 42 ends with a=1&order=42.
            val uri = Uri.parse(paymentUrl)
                    .buildUpon()
                    .appendQueryParameter(queryParamName, orderId.toString())
                    .build()
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (exp: ActivityNotFoundException) {
            // Only a missing handler app is caught; it becomes a toast instead of a crash.
            requireContext().showToast(getString(R.string.error_no_app_to_handle))
        }
    }

    override fun showPaymentInfo(
            amount: Long,
            paymentInfo: GetPaymentInfoUseCase.PaymentInfoResult
    ) {
        PaymentInfoDialog.create(amount, paymentInfo)
                .show(childFragmentManager, null)
    }

    // Fades the footer out and hides it
    override fun showEmptyState() {
        // Runs alpha from 1 to 0 over 300 ms; onAnimationEnd also fires after a cancel, so the
        // footer is still hidden then, and alpha is reset to 1 for the next time it is shown.
        val fadeIn = ValueAnimator.ofFloat(1f, 0f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 300
            addUpdateListener { valueAnimator ->
                binding.footer.root.alpha = valueAnimator.animatedValue as Float
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.footer.root.alpha = 1f
                    binding.footer.root.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
        }
        fadeIn.start()
    }

    override fun showFines(fineItemList: List<*>) {
        // filterNotNull turns the untyped list into non-null items, dropping any nulls before
        // diffing.
        adapter?.submitItems(fineItemList.filterNotNull())
    }

    override fun animateProgress(alpha: Float, tintColor: Int, toolbarColor: Int, elevation: Float) {
        // Applies one step of the presenter's scroll-driven styling: title alpha, icon tint,
        // background color and elevation are all set together.
        val textView = binding.toolbar
                .children
                .firstNotNullOfOrNull { it as? TextView }

        binding.toolbar.navigationIcon?.apply {
            setTint(tintColor)
        }

        textView?.setAlpha(alpha)

        binding.toolbar.setBackgroundColor(toolbarColor)

        val menu = binding.toolbar.menu
        // Every menu item is tinted like the navigation icon; items without an icon are skipped.
        for (i in 0 until menu.size()) {
            menu.getItem(i).icon?.apply {
                setTint(tintColor)
            }
        }

        // ViewCompat sets elevation through the compat API, independent of Toolbar's own setter.
        ViewCompat.setElevation(binding.toolbar, elevation)
    }

    override fun hideProgress() {
        // Reads four payment option visibility flags from the buttons view and reports each to a
        // presenter tracking call; nothing on screen changes here.
        with(binding.payButton.payButtonsView){
            presenter.trackBannerShown(isCardVisible())
            presenter.trackBannerClick(isGooglePayVisible())
            presenter.trackPromoClick(isSbpVisible())
            presenter.trackPromoShown(isSberVisible())
        }
    }

    private fun dialNumber(phoneNumber: String) {
        // ACTION_DIAL only opens the dialer with the number filled in; fromParts encodes the
        // number as the tel URI part.
        val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null))
        startActivity(intent)
    }

    companion object
}
