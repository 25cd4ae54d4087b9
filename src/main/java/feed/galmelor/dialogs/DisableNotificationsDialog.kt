/*
 * Bottom sheet that asks which car's notifications to turn off, forwarding both button taps to a
 * presenter and reacting to its callbacks. newInstance packs the selected car number and the full
 * list into arguments, which the presenter factory reads when it builds the presenter. Every
 * presenter outcome opens another dialog in the parent fragment manager and then dismisses this
 * sheet.
 */
package feed.galmelor.dialogs

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.dialog2.TitledBottomSheet
import app.dialogs.ErrorDialogFragment
import app.feed.disablednotifications.DisabledNotificationsDialog
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.common.app.App
import ru.syredex.android.feed.osagonotifications.dialogs.info.DisableNotificationsPresenter

class DisableNotificationsDialog : TitledBottomSheet(), DisableNotificationsView {

  /**
   * The factory runs only when the delegate builds a presenter under this tag. Missing arguments
   * fall back to an empty bundle.
   */
  private val presenter by MoxyKtxDelegate(
    mvpDelegate,
    DisableNotificationsPresenter::class.java.name + ".presenter"
  ) {
    App.component()
      .disableNotificationsPresenter()
      .apply { readArguments(arguments ?: Bundle.EMPTY) }
  }

  override val titleRes = 2131953353
  override val subtitleRes = 2131953350
  override val noteRes = 2131953351
  override val footerRes = 2131953352

  private fun onPositiveClicked(view: View) = presenter.disableSelectedCar()

  private fun onNegativeClicked(view: View) = presenter.disableAllCars()

  override fun showSelectedCar(selectedCar: String) {
    // noteRes acts as a format string here, with the selected car number as its argument.
    vb.acceptBtn.text = getString(noteRes, selectedCar)
  }

  override fun showNoticeDialog() {
    ErrorDialogFragment().show(parentFragmentManager, null)
    dismiss()
  }

  /**
   * A single car is wrapped in a one-element list, so the follow-up dialog takes the same input as
   * in the all-cars case.
   */
  override fun showSelectedCarDialog(selectedCar: String) {
    DisabledNotificationsDialog
      .newInstance(listOf(selectedCar))
      .show(parentFragmentManager, null)

    dismiss()
  }

  override fun showCarNumbersDialog(carNumbers: List<String>) {
    DisabledNotificationsDialog
      .newInstance(carNumbers)
      .show(parentFragmentManager, null)

    dismiss()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    applyTextStyle(2131099720, 2131099681)

    vb.acceptBtn.setOnClickListener { onPositiveClicked(it) }
    vb.cancelBtn.setOnClickListener { onNegativeClicked(it) }
  }

  companion object {
    fun newInstance(selectedCarNumber: String, carNumbers: List<String>): DisableNotificationsDialog {
      return DisableNotificationsDialog().apply {
        arguments = bundleOf(
          "selectedCarNumber" to selectedCarNumber,
          "carNumbers" to carNumbers
        )
      }
    }
  }
}
