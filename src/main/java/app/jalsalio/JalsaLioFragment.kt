/*
 * Shows a screen built from presenter callbacks: a title, the current time, a fuel amount with
 * litres, and a sum. A done button reports to the presenter, which can close the hosting activity.
 * The presenter is built lazily by PresenterProvider. It reads PaymentArgs from the fragment
 * arguments, which newInstance fills, and hands them through orThrow to the presenter's setArgs.
 */
package app.jalsalio

import android.os.Build
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base4.BaseViewBindingFragment
import app.ui.binding.JalsaLioBinding
import app.arguments.setArgs
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Locale
import moxy.ktx.moxyPresenter
import ru.syredex.android.carbox.meldetro.after_payment.success.JalsaLioPresenter
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs
import ru.syredex.android.common.app.App
import app.common.orThrow

class JalsaLioFragment : BaseViewBindingFragment<JalsaLioBinding>(), JalsaLioView {

    private val presenter by moxyPresenter(factory = PresenterProvider())

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): JalsaLioBinding {
        return JalsaLioBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        binding.btnDone.setOnClickListener { presenter.onDoneClicked() }
    }

    override fun close() {
        // This finishes the whole hosting activity, not just this fragment. It does nothing if the
        // fragment is detached and activity is null.
        activity?.finish()
    }

    override fun showColumn(title: String) {
        binding.tvTitle.text = title
    }

    override fun showSuccessState() {
        // Formats the moment this is called in 24-hour hours and minutes with the device locale,
        // for example 14:05. It is not a time passed in by the presenter.
        val sdf: Format = SimpleDateFormat("HH:mm", Locale.getDefault())
        binding.tvTime.text = sdf.format(System.currentTimeMillis())
    }

    override fun showFuelAmount(fuel: String, liters: String) {
        binding.tvFuel.apply {
            setStartText(fuel)
            setEndText(liters)
        }
    }

    override fun showSum(sum: String) {
        binding.tvSum.text = sum
    }

    private inner class PresenterProvider : () -> JalsaLioPresenter {
        override fun invoke(): JalsaLioPresenter {
            return App.component().jalsaLioPresenter().apply {
                val parcelable = this@JalsaLioFragment.arguments?.let {
                    // The typed getParcelable overload exists from API 33 on
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelable("args_key", PaymentArgs::class.java)
                    } else {
                        // Before API 33 the untyped getter is used. The safe cast turns a
                        // different Parcelable under the same key into null instead of a
                        // ClassCastException.
                        it.getParcelable<Parcelable>("args_key") as? PaymentArgs
                    }
                }
                parcelable.orThrow().let { args -> setArgs(args) }
            }
        }
    }

    companion object Factory {
        fun newInstance(args: PaymentArgs): JalsaLioFragment {
            // Attaching args here is what PresenterProvider later reads back.
            return JalsaLioFragment().apply { setArgs(args) }
        }
    }
}
