package barcode

/**
 *          ScanResult
 *
 *  A data class representing the result of a barcode/QR scan operation.
 *
 *  ## Responsibilities:
 *  - Carry the decoded text, raw bytes (if available), and barcode format.
 *
 */
data class ScanResult(
    val text: String?,
    val rawBytes: ByteArray?,
    val format: BarcodeFormat
)
