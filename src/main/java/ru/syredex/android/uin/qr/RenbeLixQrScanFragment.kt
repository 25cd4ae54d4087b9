/*
 * Scans barcodes from the back camera and reports them to a Moxy presenter, which drives
 * permissions, dialogs and scan state through the view methods. onCreate creates the single
 * analysis thread and listens for a decoding flag. onViewReady starts the permission flow, and
 * initCamera binds a preview and an analyzer to the fragment lifecycle. Frames are analyzed on
 * that executor, but a barcode is forwarded only while scanEnabled is true. The first hit clears
 * the flag, so later frames are ignored until startScanning or the message dialog's positive
 * button sets it again, and the executor is shut down in onDestroy.
 */
package ru.syredex.android.uin.qr

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import app.arguments.withArgs
import barcode.BarcodeAnalyzer
import barcode.BarcodeFormat
import barcode.CameraPermissionContract
import barcode.RenbeLixQrScanView
import barcode.ScanResult
import app.base4.BaseViewBindingFragment
import app.ui.binding.CameraPreviewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import extensions.deliverRequestKey
import app.common.withRequestKey
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import moxy.ktx.moxyPresenter
import app.playservices.ErrorDialogHelper
import ru.syredex.android.R
import ru.syredex.android.common.app.App

class RenbeLixQrScanFragment : BaseViewBindingFragment<CameraPreviewBinding>(), RenbeLixQrScanView {

    companion object {

        // Format codes reported by the barcode analyzer: AZTEC, QR_CODE, CODE_128
        private var barcodeFormats = intArrayOf(
            4096,
            256,
            1
        )

        /**
         * Inverse of barcodeFormats: turns the format code of a scanned barcode into
         * BarcodeFormat, and any code outside the three listed gives UNKNOWN, so 256 maps to
         * QR_CODE while 2 maps to UNKNOWN.
         */
        private fun Int.mapBarcodeFormat(): BarcodeFormat {
            return when (this) {
                4096 -> BarcodeFormat.AZTEC
                256 -> BarcodeFormat.QR_CODE
                1 -> BarcodeFormat.CODE_128
                else -> BarcodeFormat.UNKNOWN
            }
        }

        /**
         * Builds the fragment with the request key under which its result is delivered and an Args
         * carrying needToClose; the presenter factory below expects those arguments to hold the
         * Args under "args_key".
         */
        fun newInstance(requestKey: String, needToClose: Boolean): RenbeLixQrScanFragment {
            return RenbeLixQrScanFragment()
                .withRequestKey(requestKey)
                .apply { withArgs(RenbeLixQrScanPresenter.Args(needToClose)) }
        }
    }

    /**
     * Moxy creates the presenter lazily on first access; the factory hands over the request key
     * and sets the presenter's arguments before returning it.
     */
    private val presenter by moxyPresenter {
        App.appComponent.renbeLixQrScanPresenter().also { presenter ->
            deliverRequestKey(presenter)
            // A fragment built without arguments, not through newInstance, fails here with
            // IllegalArgumentException.
            val bundle = requireNotNull(arguments)
            // API 33 and above use the typed getParcelable; older versions fall back to the
            // deprecated untyped call with an as? cast, which yields null on a type mismatch.
            val args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("args_key", RenbeLixQrScanPresenter.Args::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("args_key") as? RenbeLixQrScanPresenter.Args
            }
            // A missing or mismatched Args fails here with the message "required args is null".
            presenter.arguments = requireNotNull(args) { "required args is null" }
        }
    }

    /**
     * Result of the system permission dialog: a grant goes to onPermissionGranted; on refusal, a
     * rationale-eligible state counts as an ordinary denial, while no rationale after refusal is
     * reported as a permanent denial.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isPermissionGranted ->
            if (isPermissionGranted) {
                presenter.onPermissionGranted()
            } else {
                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    presenter.onPermissionDenied()
                } else {
                    presenter.onPermissionForeverDenied()
                }
            }
        }

    /**
     * Whatever comes back from the screen opened by CameraPermissionContract, the permission check
     * runs again.
     */
    private val settingsLauncher =
        registerForActivityResult(CameraPermissionContract()) { _ ->
            requestCameraPermission()
        }

    /**
     * When a rationale should be shown, the presenter is told of a denial instead of asking again;
     * otherwise the system request is launched and its outcome arrives in permissionLauncher.
     */
    private fun requestCameraPermission() {
        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            presenter.onPermissionDenied()
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * Single-thread executor for image analysis, created in onCreate and shut down in onDestroy,
     * so initCamera must not run before onCreate.
     */
    private lateinit var analysisExecutor: ExecutorService

    /**
     * Gate read on the analysis thread and written from the UI side; it starts false, so frames
     * are ignored until startScanning.
     */
    private var scanEnabled: Boolean = false

    /**
     * Pausing only clears the gate; the camera stays bound and frames keep arriving.
     */
    override fun pauseScanning() {
        stopScanning()
    }

    override fun startScanning() {
        scanEnabled = true
    }

    override fun stopScanning() {
        scanEnabled = false
    }

    /**
     * Binding runs in a listener on the main executor once the provider future completes; failures
     * to obtain the provider or to bind go to presenter.onError rather than being thrown.
     */
    override fun initCamera() {
        val cameraProviderFuture = try {
            ProcessCameraProvider.getInstance(requireContext())
        } catch (e: Exception) {
            presenter.onError(e)
            return
        }
        cameraProviderFuture.addListener(
            {
                val cameraProvider: ProcessCameraProvider = try {
                    cameraProviderFuture.get()
                } catch (e: Exception) {
                    presenter.onError(e)
                    return@addListener
                }
                val preview = Preview.Builder()
                    .build()
                    .also {
                        it.setSurfaceProvider(binding.preview.surfaceProvider)
                    }
                // 1280x720 is only a target resolution, and CameraX may pick a nearby supported
                // size.
                val analysis = ImageAnalysis.Builder()
                    .setTargetResolution(Size(1280, 720))
                    .build()
                // BarcodeAnalyzer receives the format codes, a success callback and an error
                // callback, and the trailing empty lambda is passed as its last argument.
                analysis.setAnalyzer(
                    analysisExecutor,
                    BarcodeAnalyzer(
                        barcodeFormats,
                        { barcode ->
                            if (scanEnabled) {
                                // Clearing the gate before calling the presenter keeps later
                                // frames from reporting the same code again.
                                stopScanning()
                                presenter.onBarcodeScanned(
                                    ScanResult(barcode.rawValue, barcode.rawBytes, barcode.format.mapBarcodeFormat())
                                )
                            }
                        },
                        { error ->
                            if (scanEnabled) {
                                // Analyzer errors are dropped while scanning is off.
                                presenter.onError(error)
                            }
                        }) {}
                )
                // unbindAll clears use cases left by any earlier call before the new preview and
                // analysis are bound.
                cameraProvider.unbindAll()
                val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
                try {
                    // Binding to this fragment's lifecycle lets CameraX start and stop the camera
                    // along with it; a selector with no matching camera throws, which lands in the
                    // catch below.
                    val camera = cameraProvider.bindToLifecycle(
                        this,
                        cameraSelector,
                        preview,
                        analysis
                    )
                    // The flash button is shown only when the bound camera has a flash unit.
                    if (camera.cameraInfo.hasFlashUnit()) {
                        var torch = false
                        binding.flashIcon.visibility = View.VISIBLE
                        // A tap flips the local flag and asks the camera to match it; the observer
                        // below then overwrites the flag with the reported state, so the icon
                        // follows the real torch.
                        binding.flashIcon.setOnClickListener {
                            torch = !torch
                            camera.cameraControl.enableTorch(torch)
                        }
                        // Only a reported state equal to 1 counts as on; null or any other value
                        // sets the off icon.
                        camera.cameraInfo.torchState.observe(this) { state ->
                            torch = state != null && state == 1
                            binding.flashIcon.setImageResource(
                                if (torch) {
                                    R.drawable.ic_lightning_on
                                } else {
                                    R.drawable.ic_lightning_off
                                }
                            )
                        }
                    } else {
                        binding.flashIcon.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    presenter.onError(e)
                }
            },
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    override fun launchCameraPermission() {
        permissionLauncher.launch(Manifest.permission.CAMERA)
    }

    override fun setProgressVisible(visible: Boolean) {
        binding.progress.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setPermissionGroupVisible(visible: Boolean) {
        binding.group.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The permission flow starts once the view is ready, after the binding exists.
     */
    override fun onViewReady() {
        requestCameraPermission()
    }

    /**
     * runOnUiThread builds the dialog on the main thread whatever thread calls this; it cannot be
     * cancelled, and only its positive button closes it, re-enabling scanning.
     */
    override fun showScanMessage(message: Int) {
        requireActivity().runOnUiThread {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.ok)
                .setMessage(message)
                .setPositiveButton(R.string.yes) { _, _ ->
                    scanEnabled = true
                }
                .setCancelable(false)
                .create()
                .apply {
                    setCanceledOnTouchOutside(false)
                }
                .show()
        }
    }

    /**
     * The result comes back to settingsLauncher, which re-runs the permission check.
     */
    override fun openAppSettings() {
        settingsLauncher.launch(null)
    }

    /**
     * Confirming closes the dialog and finishes the whole host activity.
     */
    override fun showCameraUnavailableDialog() {
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle(R.string.ok)
            .setMessage(R.string.unable_to_open_camera)
            .setPositiveButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
                requireActivity().finish()
            }
            .show()
    }

    /**
     * Every back press is consumed here and handed to the presenter.
     */
    override fun interceptBackPress(): Boolean {
        presenter.onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analysisExecutor = Executors.newSingleThreadExecutor()
        // Bundle.getBoolean yields false when "enable_decoding_extra_key" is absent from the
        // result.
        setFragmentResultListener("enable_decoding_request_key") { _, result ->
            presenter.onCameraReady(result.getBoolean("enable_decoding_extra_key"))
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResumed()
    }

    override fun onPause() {
        // The presenter hears of the pause before the superclass handles it.
        presenter.onPaused()
        super.onPause()
    }

    override fun showErrorDialog() {
        val errorDialog = ErrorDialogHelper.errorDialog(requireActivity())
        if (errorDialog != null) {
            // When errorDialog returns null, the presenter shows the camera-unavailable dialog.
            errorDialog.show()
        } else {
            presenter.showCameraUnavailable()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // shutdown lets already queued analysis tasks finish but accepts no new ones.
        analysisExecutor.shutdown()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CameraPreviewBinding {
        // attachToParent is false because the fragment manager adds the view to the container
        // itself.
        return CameraPreviewBinding.inflate(inflater, container, false)
    }

    override fun onBindViews(view: View) {
        with(view) {
            // iconFront cancels through the presenter, and button asks the presenter to show the
            // permission state.
            binding.iconFront.setOnClickListener {
                presenter.onCancelClicked()
            }
            binding.button.setOnClickListener {
                presenter.showPermissionState()
            }
        }
    }
}
