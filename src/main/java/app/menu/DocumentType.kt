/*
 * Maps each document kind to a lowercase string key and back again.
 */
package app.menu

enum class DocumentType(val value: String) {
    TRANSPORT("car"),
    STS("sts"),
    DL("dl"),
    INN("inn"),
    PTS("pts"),
    DC("dc"),
    POLICY("policy"),
    ORGANIZATION("organization"),
    PASSPORT("passport"),
    SNILS("snils"),
    BANK_CARD("bank_card"),
    TRANSPORT_POLICY("car_policy");

    companion object {
        /**
         * Throws NoSuchElementException when no entry matches; for example "car" gives TRANSPORT,
         * and "car_policy" gives TRANSPORT_POLICY.
         */
        fun findByValue(value: String) = entries.first { it.value == value }
    }
}
