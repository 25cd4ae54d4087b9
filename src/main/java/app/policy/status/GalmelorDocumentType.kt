/*
 * Maps string keys to document types and back; fromValue returns the entry whose value equals the
 * given string, so null or any unknown key yields NONE.
 */
package app.policy.status

enum class GalmelorDocumentType(val value: String) {
    NONE(""),
    BUY_POLICY("galmelor_document_buy_policy"),
    PROLONGATION("galmelor_document_prolongation"),
    CALCULATION_OFFERS("galmelor_document_calculation_offers"),
    OFFER_UNPAID("galmelor_document_offer_unpaid"),
    OFFER_PAID("galmelor_document_offer_paid"),
    POLICY_RECEIVED("galmelor_document_policy_received");

    companion object {
        fun fromValue(value: String?): GalmelorDocumentType {
            return entries.firstOrNull { value == it.value } ?: NONE
        }
    }
}
