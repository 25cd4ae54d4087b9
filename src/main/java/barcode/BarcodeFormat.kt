package barcode

/**
 * The barcode kinds a UIN scan tells apart; every other kind is UNKNOWN.
 */
enum class BarcodeFormat {
    QR_CODE,
    AZTEC,
    CODE_128,
    UNKNOWN
}
