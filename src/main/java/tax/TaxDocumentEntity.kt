/*
 * Pairs a tax document type with its number and converts the pair to the common Tax.Document
 * model, while TypeConverter maps the type to and from its string value.
 */
package tax

data class TaxDocumentEntity(
    val type: ru.syredex.android.common.entities.Tax.Document.Type,
    val number: String
) {
    fun toDocument(): ru.syredex.android.common.entities.Tax.Document = ru.syredex.android.common.entities.Tax.Document(
        type = type,
        number = number
    )

    companion object

    class TypeConverter {
        /**
         * The result depends entirely on Type.fromValue, which decides what an unknown string
         * yields.
         */
        fun parseType(value: String): ru.syredex.android.common.entities.Tax.Document.Type {
            return ru.syredex.android.common.entities.Tax.Document.Type.fromValue(value)
        }

        fun formatType(type: ru.syredex.android.common.entities.Tax.Document.Type): String {
            return type.value
        }
    }
}
