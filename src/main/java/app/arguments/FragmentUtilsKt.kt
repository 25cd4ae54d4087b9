/*
 * Extension helpers for screens. They store Parcelable arguments under the shared "args_key",
 * replace fragments with slide animations, read permission-result maps, handle the back key in
 * dialogs, format amounts, check GPS settings, run timed RecyclerView scrolls and test fuel IDs.
 * The functions share no state. withArgs goes through setArgs, and setArgs goes through
 * putAdditionalData.
 */
package app.arguments

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.ViewGroup

import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import app.args.BundleProvider
import app.common.ignoreError

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.Task

import java.math.BigDecimal
import java.math.RoundingMode

import ru.syredex.android.R

fun Fragment.setArgs(args: Parcelable) {
    // The existing bundle is reused, so arguments the fragment already holds survive.
    val bundle = arguments ?: Bundle()
    bundle.putParcelable("args_key", args)
    bundle.putAdditionalData(args)
    arguments = bundle
}

fun Fragment.withArgs(args: Parcelable): Fragment {
    setArgs(args)
    return this
}

/**
 * This replaces rather than adds. By default it swaps out the calling fragment inside its own
 * container. Animation order is enter, exit, pop-enter, pop-exit, and commit runs asynchronously.
 */
fun Fragment.addFragment(fragmentManager: FragmentManager = parentFragmentManager, idLayout: Int = id, fragment: Fragment, backStackId: String? = null) {
    val transaction = fragmentManager.beginTransaction()
    transaction.setCustomAnimations(R.anim.slide_right_to_left,
            R.anim.slide_left_to_right,
            R.anim.slide_left_to_right_back,
            R.anim.slide_right_to_left_back)
    transaction.replace(idLayout, fragment)
    transaction.addToBackStack(backStackId)
    transaction.commit()
}

fun Bundle.putAdditionalData(args: Any) {
    if (args is BundleProvider) {
        // The nested bundle is stored only for BundleProvider args. Other Parcelables get only
        // "args_key".
        putBundle("extra_additional_data", args.toBundle())
    }
}

/**
 * This reads the wrapped form that putArgs writes. putArgsExtra stores the Parcelable itself under
 * the same key, so the two layouts are not interchangeable.
 */
val Intent.argsBundle: Bundle?
    get() = getBundleExtra("args_key")

fun Intent.putArgs(args: Parcelable): Intent {
    val bundle = Bundle()
    bundle.putParcelable("args_key", args)
    putExtra("args_key", bundle)
    return this
}

fun Intent.putArgsExtra(args: Parcelable): Intent {
    putExtra("args_key", args)
    return this
}

fun Map<String, Boolean>.isLocationGranted(): Boolean {
    // Either permission is enough. A missing key counts as not granted.
    return this[Manifest.permission.ACCESS_FINE_LOCATION] ?: false ||
            this[Manifest.permission.ACCESS_COARSE_LOCATION] ?: false
}

fun Map<String, Boolean>.isFineLocationGranted(): Boolean {
    return this[Manifest.permission.ACCESS_FINE_LOCATION] ?: false
}

fun DialogFragment.setOnBackPressListener(callback: () -> Boolean) {
    // The back key is handled on release; the callback decides whether the event is consumed
    val listener = DialogInterface.OnKeyListener { _, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_BACK && (event == null || event.action != KeyEvent.ACTION_DOWN)) {
            return@OnKeyListener callback()
        }
        return@OnKeyListener false
    }

    val lifecycleObserver = LifecycleEventObserver { _: LifecycleOwner, event ->
        when (event) {
            // The listener is attached only between resume and pause, so back presses are routed
            // to the callback only while the fragment is resumed.
            Lifecycle.Event.ON_RESUME -> dialog?.setOnKeyListener(listener)
            Lifecycle.Event.ON_PAUSE -> dialog?.setOnKeyListener(null)
            else -> Unit
        }
    }

    lifecycle.addObserver(lifecycleObserver)
}

fun formatAmount(value: Long): String {
    // The value is in thousandths and is truncated toward zero to two decimals. For example, 12345
    // becomes 12.345, then "12,34". 10000 becomes 10.00, strips to 1E+1, and toPlainString prints
    // "10".
    return BigDecimal(value)
            .divide(BigDecimal(1000), 2, RoundingMode.DOWN)
            .stripTrailingZeros()
            .toPlainString()
            .replace(".", ",")
}

fun Activity.checkGpsEnabled(onGpsEnabled: () -> Unit, onGpsDisabled: (IntentSenderRequest) -> Unit) {
    val locationRequest = LocationRequest.create().also {
        it.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }
    val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)

    val settingsClient = LocationServices.getSettingsClient(this)
    val task: Task<LocationSettingsResponse> = settingsClient.checkLocationSettings(builder.build())

    task.addOnSuccessListener {
        // When the check succeeds but GPS is not usable, neither callback runs.
        if (it.locationSettingsStates?.isGpsUsable == true) {
            onGpsEnabled()
        }
    }

    task.addOnFailureListener { exception ->
        if (exception is ApiException) {
            when (exception.statusCode) {
                // Only a resolvable failure gives the caller an IntentSenderRequest to show the
                // settings dialog. Other status codes, and errors while building the request, are
                // dropped.
                CommonStatusCodes.RESOLUTION_REQUIRED -> try {
                    val intent = (exception as ResolvableApiException).resolution
                    onGpsDisabled(IntentSenderRequest.Builder(intent).build())
                } catch (ignored: Exception) {
                    ignored.ignoreError()
                }
            }
        }
    }
}

fun RecyclerView.smoothScrollTo(duration: Float = 300f,
                                position: Int,
                                snapPreference: Int = LinearSmoothScroller.SNAP_TO_ANY) {
    val linearSmoothScroller = object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int = snapPreference

        override fun getHorizontalSnapPreference(): Int = snapPreference

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // This is milliseconds per pixel, set so that covering the whole horizontal scroll
            // range takes about duration ms. For example, 300 / 1500 px gives 0.2 ms per pixel.
            return duration / computeHorizontalScrollRange().toFloat()
        }
    }

    linearSmoothScroller.targetPosition = position
    // Without a layout manager nothing scrolls.
    layoutManager?.startSmoothScroll(linearSmoothScroller)
}

fun ViewGroup.beginTransition() {
    // Layout changes made to this group in the same frame are animated with an AutoTransition.
    TransitionManager.beginDelayedTransition(this, AutoTransition())
}

private const val GASOLINE_ID_PREFIX_RU = "\u0410"
private const val GASOLINE_ID_PREFIX_EN = "A"

/**
 * The match is case-insensitive against either prefix constant.
 */
fun isGasolineFuel(fuelId: String): Boolean = with(fuelId) {
    startsWith(GASOLINE_ID_PREFIX_EN, ignoreCase = true) || startsWith(GASOLINE_ID_PREFIX_RU, ignoreCase = true)
}
