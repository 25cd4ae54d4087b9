/*
 * Hosts the fueling purchase flow as an expanded bottom sheet whose child container switches
 * between fuel-type, payment check, fueling process, after-payment, cancel and error screens. The
 * Moxy presenter is built from the FuelTypesScreenArgs in the arguments and drives the sheet
 * through the MeldetroView methods. The fragment sends user actions back to it: back presses,
 * sheet drags, dialog buttons and payment activity results. Which child sits in R.id.container
 * decides whether back, drag or close leaves the flow. At most one alert dialog is tracked at a
 * time.
 */
package app.meldetro.view

import afterpayment.AfterPaymentInfoFragment
import afterpayment.BaseAfterPaymentInfoFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.arguments.addFragment
import app.arguments.setArgs
import app.arguments.setOnBackPressListener
import app.common.UiUtils
import app.common.orThrow
import app.jalsalio.JalsaLioFragment
import app.gasstation.mvp.FuelTypesInfoFragment
import app.payment.check.MeldetroCheckPaymentFragment
import app.payment3.FuelingErrorFragment
import app.ui.factory.pairOf
import app.view.state.FuelingCancelFragment
import meldetro.payment.FuelingProcessFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.MeldetroFlowPresenter
import ru.syredex.android.carbox.meldetro.after_payment.cancel.FuelingCancelScreenArgs
import ru.syredex.android.carbox.meldetro.after_payment.error.FuelingErrorScreenArgs
import ru.syredex.android.carbox.meldetro.before_payment.fuel_type.FuelTypeFragment
import ru.syredex.android.carbox.meldetro.before_payment.fuel_type.FuelTypesScreenArgs
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs
import ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentCardArgs
import ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentCardContract
import ru.syredex.android.common.app.App
import ui.bank.BankPaymentContract

class MeldetroFlowFragment : BaseBindingFragment(), MeldetroView {

  /**
   * The factory reads the args stored under args_key, using the typed getParcelable on API 33 and
   * later and a cast on older versions. It passes them through orThrow to setFuelTypesArgs.
   */
  private val presenter by MoxyKtxDelegate(mvpDelegate, MeldetroFlowPresenter::class.java.name + ".presenter") {
    App.appComponent().meldetroFlowPresenter().apply {
      val fuelTypesArgs = arguments?.let {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          it.getParcelable("args_key", FuelTypesScreenArgs::class.java)
        } else {
          it.getParcelable<Parcelable>("args_key") as? FuelTypesScreenArgs
        }
      }
      setFuelTypesArgs(fuelTypesArgs.orThrow())
    }
  }

  /**
   * While non-null, both dialog methods return early. Only closeExitDialog resets it, so a dialog
   * closed by its buttons still blocks new ones until the presenter calls closeExitDialog.
   */
  private var alertDialog: AlertDialog? = null

  /**
   * On these screens back and close leave the sheet instead of reaching the presenter, and the
   * drag callback does nothing.
   */
  private fun isFuelTypeFragmentShown(): Boolean {
    return childFragmentManager.findFragmentById(R.id.container) is FuelTypeFragment || childFragmentManager.findFragmentById(R.id.container) is FuelTypesInfoFragment
  }

  /**
   * On these screens, reaching half height snaps the sheet back open without calling
   * onScreenClosed.
   */
  private fun isPaymentFragmentShown(): Boolean {
    return childFragmentManager.findFragmentById(R.id.container) is MeldetroCheckPaymentFragment
      || childFragmentManager.findFragmentById(R.id.container) is FuelingProcessFragment
      || childFragmentManager.findFragmentById(R.id.container) is BaseAfterPaymentInfoFragment
  }

  /**
   * Both launchers are registered as field initializers, so registration happens before the
   * fragment starts, as the Activity Result API requires. Both report to onPaymentResult.
   */
  private val paymentWebViewLauncher = registerForActivityResult(MeldetroPaymentCardContract()) { presenter.onPaymentResult(it) }

  private val paymentCheckLauncher = registerForActivityResult(BankPaymentContract()) { presenter.onPaymentResult(it) }

  /**
   * The first two handlers serve the exit dialog and the last two the go-to-payment-types dialog;
   * their parameters are ignored.
   */
  private fun onFirstDialogButtonClick(di: DialogInterface, btn: Int) = presenter.onFuelingStarted()

  private fun onSecondDialogButtonClick(di: DialogInterface, btn: Int) = presenter.onPaymentRetry()

  private fun onThirdDialogButtonClick(di: DialogInterface, btn: Int) = presenter.onPaymentAborted()

  private fun onFourthDialogButtonClick(di: DialogInterface, btn: Int) = presenter.onPaymentCancelled()

  /**
   * Does nothing if the dialog or close button is absent, so it runs from onViewCreated, after the
   * dialog exists.
   */
  private fun attachCloseClickListener() {
    dialog?.window?.decorView?.findViewById<View>(R.id.close_button)?.setOnClickListener { dismissIfFuelTypeShown(it) }
  }

  private fun dismissIfFuelTypeShown(view: View) {
    if (isFuelTypeFragmentShown()) dismiss()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Returns false on the fuel-type screens; elsewhere it calls onRetryClicked and returns true.
    setOnBackPressListener {
      if (isFuelTypeFragmentShown()) return@setOnBackPressListener false
      presenter.onRetryClicked()
      return@setOnBackPressListener true
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val bottomSheetDialog = dialog as? BottomSheetDialog

    if (bottomSheetDialog != null) {
      bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
      bottomSheetDialog.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

        // Dragging stops at half height; reaching it springs the sheet back open and closes the flow's screen.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
          // Drag handling is left to the default behavior on the fuel-type screens.
          if (isFuelTypeFragmentShown()) return
          when (newState) {
            BottomSheetBehavior.STATE_HALF_EXPANDED -> {
              bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
              if (isPaymentFragmentShown()) return
              presenter.onScreenClosed()
            }
            // Trace on the error screen: a drag sets HALF_EXPANDED. The callback then sees
            // HALF_EXPANDED, re-expands the sheet and calls onScreenClosed. So the sheet never
            // follows the finger down.
            BottomSheetBehavior.STATE_DRAGGING -> bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
          }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

      })
    }

    // Only on first creation; on recreation the fragment manager restores the child fragments
    // itself.
    if (savedInstanceState == null) {
      val container = binding.root
      // If the container has not been laid out yet, a one-shot listener removes itself on the
      // first layout change and calls showFuelTypes then. Either branch calls it once.
      if (container.isLaidOut && !container.isLayoutRequested) {
        presenter.showFuelTypes()
      } else {
        container.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {

          override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            v.removeOnLayoutChangeListener(this)
            presenter.showFuelTypes()
          }

        })
      }
    }

    attachCloseClickListener()
  }

  override fun initFragment(args: FuelTypesScreenArgs) {
    childFragmentManager.beginTransaction()
      .replace(R.id.container, FuelTypeFragment.newInstance(args))
      .addToBackStack("FuelTypeFragment")
      .commit()
  }

  override fun openCardWebviewScreen(args: MeldetroPaymentCardArgs) {
    paymentWebViewLauncher.launch(args)
  }

  /**
   * Posts an empty result under payment_error_request_key, then pops down to the
   * MeldetroCalculationFragment entry. Flags 0 keep that entry on the stack.
   */
  override fun goToPaymentTypes() {
    childFragmentManager.setFragmentResult("payment_error_request_key", Bundle.EMPTY)
    childFragmentManager.popBackStack("MeldetroCalculationFragment", 0)
  }

  /**
   * Non-cancelable and not closed by outside touches, so only its buttons or closeExitDialog end
   * it.
   */
  override fun showExitDialog() {
    if (alertDialog != null) return
    alertDialog = MaterialAlertDialogBuilder(requireContext(), 2132017466)
      .setTitle(2131951759)
      .setPositiveButton(2131951754, ::onFirstDialogButtonClick)
      .setNegativeButton(2131952971, ::onSecondDialogButtonClick)
      .setCancelable(false)
      .create()
      .apply { setCanceledOnTouchOutside(false) }
      .apply { show() }
  }

  override fun closeExitDialog() {
    alertDialog?.dismiss()
    alertDialog = null
  }

  override fun openErrorScreen(args: FuelingErrorScreenArgs) {
    addFragment(childFragmentManager, R.id.container, fragment = FuelingErrorFragment.createFragment(args))
  }

  /**
   * If no activity can handle the bank launch, the caught ActivityNotFoundException falls back to
   * opening the url in a browser.
   */
  override fun openSbpBankApp(url: String, packageName: String) {
    try {
      paymentCheckLauncher.launch(url.pairOf(packageName))
    } catch (e: ActivityNotFoundException) {
      UiUtils.openUrlInBrowser(requireContext(), url)
    }
  }

  /**
   * Does nothing unless the payment check screen is the current child, as also in showBackArrow.
   */
  override fun changeBodyTextToCheckPayment() {
    (childFragmentManager.findFragmentById(R.id.container) as? MeldetroCheckPaymentFragment)?.onRetry()
  }

  override fun showBackArrow() {
    (childFragmentManager.findFragmentById(R.id.container) as? MeldetroCheckPaymentFragment)?.onNextStep()
  }

  override fun openOrderBeforeInfoScreen(args: PaymentArgs) {
    addFragment(childFragmentManager, R.id.container, fragment = AfterPaymentInfoFragment.newInstance(args))
  }

  override fun openFuelingProcessScreen(args: PaymentArgs) {
    addFragment(childFragmentManager, R.id.container, fragment = FuelingProcessFragment.newInstance(args))
  }

  override fun openJalsaLioScreen(args: PaymentArgs) {
    addFragment(childFragmentManager, R.id.container, fragment = JalsaLioFragment.newInstance(args))
  }

  override fun openFuelingCancelScreen(args: FuelingCancelScreenArgs) {
    addFragment(childFragmentManager, R.id.container, fragment = FuelingCancelFragment.newInstance(args))
  }

  override fun showGoToPaymentTypesDialog() {
    if (alertDialog != null) return
    alertDialog = MaterialAlertDialogBuilder(requireContext(), 2132017466)
      .setTitle(2131951837)
      .setPositiveButton(2131951838, ::onThirdDialogButtonClick)
      .setNegativeButton(2131951698, ::onFourthDialogButtonClick)
      .setCancelable(false)
      .create()
      .apply { setCanceledOnTouchOutside(false) }
      .apply { show() }
  }

  override fun exit() = dismiss()

  /**
   * Public forwarders to the presenter. requestFuelingStart reuses onScreenClosed and
   * requestPaymentCalculation reuses onRetryClicked, the same calls made by the drag and back
   * handlers.
   */
  fun submitPaymentArgs(args: PaymentArgs) {
    presenter.startPayment(args)
  }

  fun requestFuelingStart() {
    presenter.onScreenClosed()
  }

  fun requestPaymentCalculation() {
    presenter.onRetryClicked()
  }

  companion object Factory {

    /**
     * The presenter factory expects these args under args_key.
     */
    fun newInstance(args: FuelTypesScreenArgs): MeldetroFlowFragment = MeldetroFlowFragment().apply { setArgs(args) }

  }

}
