/*
 * A lookup record that points at one of three optional ids, tagged with a LookupType built from
 * its string value.
 */
package app.fines3

data class Hash(
    val id: Long,
    val carId: Long?,
    val dlId: Long?,
    val innId: Long?,
    val type: LookupType,
    val version: String?
) {
    enum class LookupType(val value: String) {
        TRANSPORT("car"),
        DL("dl"),
        INN("inn");

        companion object {
            /**
             * Any string that matches no entry falls back to TRANSPORT rather than failing.
             */
            fun fromValue(value: String) = entries.find { it.value == value } ?: TRANSPORT
        }
    }
}
