/*
 * Bottom sheet built from a car number and a policy number, offering to invalidate the current
 * policy or remove the current car. Both buttons call the presenter, and its callbacks pick the
 * next screen: a policy dialog, a car dialog given the number, or an error dialog. Each callback
 * opens that dialog in the parent fragment manager before dismissing this sheet, so this sheet
 * does not own the follow-up.
 */
package feed.galmelor.dialogs

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.dialog2.TitledBottomSheet
import app.dialogs.ErrorDialogFragment
import elrerel.ElreRel
import moxy.ktx.MoxyKtxDelegate
import mivivex.MiviVexDialog
import ru.syredex.android.common.app.App
import ru.syredex.android.feed.osagonotifications.dialogs.info.GalmelorInfoPresenter

class GalmelorInfoDialog : TitledBottomSheet(), GalmelorInfoView {

  private val presenter by MoxyKtxDelegate(
    mvpDelegate,
    GalmelorInfoPresenter::class.java.name + ".presenter"
  ) {
    // The arguments from newInstance, or an empty bundle if none were set, go to the presenter
    // before its first use.
    App.component()
      .galmelorInfoPresenter()
      .apply { readArguments(arguments ?: Bundle.EMPTY) }
  }

  override val titleRes = 2131953389
  override val subtitleRes = 2131953388
  override val noteRes = 2131953390
  override val footerRes = 2131953387

  private fun onPrimaryClicked(view: View) = presenter.invalidateCurrentPolicy()

  private fun onSecondaryClicked(view: View) = presenter.removeCurrentCar()

  override fun showPolicyDialog() {
    ElreRel().show(parentFragmentManager, null)
    dismiss()
  }

  override fun showCarDialog(carNumber: String) {
    MiviVexDialog.newInstance(carNumber).show(parentFragmentManager, null)
    dismiss()
  }

  override fun showNoticeDialog() {
    ErrorDialogFragment().show(parentFragmentManager, null)
    dismiss()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    applyTextStyle(2131099720, 2131099681)

    vb.acceptBtn.setOnClickListener { onPrimaryClicked(it) }
    vb.cancelBtn.setOnClickListener { onSecondaryClicked(it) }
  }

  companion object {
    fun newInstance(carNumber: String, policyNumber: String): GalmelorInfoDialog {
      return GalmelorInfoDialog().apply {
        arguments = bundleOf(
          "carNumber" to carNumber,
          "policyNumber" to policyNumber
        )
      }
    }
  }
}
