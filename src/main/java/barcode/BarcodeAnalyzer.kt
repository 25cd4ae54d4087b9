/*
 * Sends each camera frame to an ML Kit barcode scanner limited to the given formats and reports
 * the first non-null barcode found. After a scan failure, frames are dropped for one second before
 * scanning resumes. The scanner is built lazily on the first frame that has an image; if building
 * throws, onFailure is called and every later frame is closed without scanning. A scanned frame is
 * closed only in the completion listener, after onPassCompleted has been told whether the cooldown
 * is active.
 */
package barcode

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

class BarcodeAnalyzer(
    private val barcodeFormats: IntArray,
    private val onSuccess: (Barcode) -> Unit,
    private val onFailure: (Exception) -> Unit,
    private val onPassCompleted: (Boolean) -> Unit
) : ImageAnalysis.Analyzer {

    /**
     * Written by the failure listener and read in analyze, which may run on different threads, so
     * writes must be visible across threads.
     */
    @Volatile
    private var cooldownActive = false
    private var lastFailureTime = 0L  // used to track failure timing

    private val scanner: BarcodeScanner? by lazy {
        val options = when {
            // The builder takes one format plus varargs, so [A, B, C] becomes (A, B, C); an empty
            // array falls through to the else branch and uses FORMAT_UNKNOWN.
            barcodeFormats.size > 1 -> BarcodeScannerOptions
                .Builder()
                .setBarcodeFormats(
                    barcodeFormats.first(),
                    *barcodeFormats.drop(1).toIntArray()
                )
                .build()

            else -> BarcodeScannerOptions
                .Builder()
                .setBarcodeFormats(barcodeFormats.firstOrNull() ?: Barcode.FORMAT_UNKNOWN)
                .build()
        }

        // A creation error is reported once through onFailure, and lazy caches the null, so
        // creation is not retried.
        try {
            BarcodeScanning.getClient(options)
        } catch (e: Exception) {
            onFailure(e)
            null
        }
    }

    private fun toInputImage(
        image: android.media.Image,
        imageInfo: ImageInfo
    ): InputImage {
        return InputImage.fromMediaImage(image, imageInfo.rotationDegrees)
    }

    /**
     * Only the first non-null barcode in a frame is delivered; an empty list delivers nothing.
     */
    private fun onScanSuccess(barcodes: List<Barcode?>) {
        barcodes.firstOrNull { it != null }?.let {
            onSuccess(it)
        }
    }

    /**
     * The flag and the timestamp are set before onFailure runs, so the next frame sees the
     * cooldown.
     */
    private fun onScanFailure(error: Exception) {
        cooldownActive = true
        lastFailureTime = System.currentTimeMillis()
        onFailure(error)
    }

    /**
     * Closing here, not in analyze, keeps the image valid until ML Kit has finished with it,
     * whether the scan succeeded or failed.
     */
    private fun onScanComplete(imageProxy: ImageProxy, task: Task<*>) {
        onPassCompleted(cooldownActive)
        imageProxy.close()
    }

    override fun analyze(imageProxy: ImageProxy) {

        val image = imageProxy.image ?: return

        // Check if we should back off after a failure
        if (cooldownActive) {
            val now = System.currentTimeMillis()
            // Example: after a failure at 5000 ms, a frame at 5600 is dropped, while a frame at
            // 6000 clears the flag and is scanned.
            if (now - lastFailureTime < 1000L) {
                // Still cooling down from previous failure
                // Drop this frame and yield
                imageProxy.close()
                return
            }
            // Cooldown period has expired, reset flag and proceed
            cooldownActive = false
        }

        // If the scanner could not be created, the frame is closed at once.
        scanner?.let { scanner ->
            scanner
                .process(toInputImage(image, imageProxy.imageInfo))
                .addOnSuccessListener { onScanSuccess(it) }
                .addOnFailureListener(::onScanFailure)
                .addOnCompleteListener { onScanComplete(imageProxy, it) }
        } ?: imageProxy.close()
    }
}
