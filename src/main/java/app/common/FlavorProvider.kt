package app.common

/**
 * Tells which build flavor runs. This build is the standard production flavor: fines first, no
 * special, taxes, web view or debug variant.
 */
class FlavorProvider {

    val status: String get() = FLAVOR

    val isDebug: Boolean get() = false
    val isDebugBuild: Boolean get() = false
    val isBeta: Boolean get() = false
    val isStandardProduction: Boolean get() = FLAVOR == STANDARD
    val isEnterprise: Boolean get() = false
    val isEnterprise24: Boolean get() = false
    val isGslProduction: Boolean get() = false
    val isSkipped: Boolean get() = false
    val isFinesSyncDisabled: Boolean get() = false
    val isSpecial: Boolean get() = false
    val isBackArrowVisible: Boolean get() = false
    val isFlavorAlt: Boolean get() = false

    fun isStandardFlavor(): Boolean = FLAVOR == STANDARD
    fun isMainFlavor(): Boolean = FLAVOR == STANDARD
    fun isDebugFlavor(): Boolean = false
    fun isTrackingFlavor(): Boolean = false
    fun isTaxesFlavor(): Boolean = false
    fun isTaxes(): Boolean = false
    fun isTaxesFirst(): Boolean = false
    fun isTaxRegistrationFlavor(): Boolean = false
    fun isWebviewFlavor(): Boolean = false
    fun isRuFlavor(): Boolean = false
    fun isFlavorStatusEnabled(): Boolean = false
    fun isCloseActionEnabled(): Boolean = true
    fun isCovid(): Boolean = false
    fun isGalmelor(): Boolean = false
    fun isPartner(): Boolean = false

    private companion object {
        const val STANDARD = "standard"
        const val FLAVOR = STANDARD
    }
}
