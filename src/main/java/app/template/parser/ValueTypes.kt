/*
 * Fixed validators for basic value kinds, each pairing a fallback default with a runtime type
 * check. Checks test exact runtime types with no conversion. An Int fails LONG_TYPE and
 * DOUBLE_TYPE, and a string fails URI_TYPE even when it holds a URI.
 */
package app.template.parser

import android.net.Uri
import org.json.JSONArray

object ValueTypes {
    val COLOR_TYPE: ValueValidator = object : ValueValidator {
        // The literal exceeds Int range, so it is a Long. toInt keeps its low 32 bits, which gives
        // a negative Int.
        override val default: Int = 0xFF000000.toInt()
        override fun isValid(value: Any): Boolean = value is Int
    }

    val STRING_TYPE: ValueValidator = object : ValueValidator {
        override val default: String = ""
        override fun isValid(value: Any): Boolean = value is String
    }

    val BOOLEAN_TYPE: ValueValidator = object : ValueValidator {
        override val default: Boolean = false
        override fun isValid(value: Any): Boolean = value is Boolean
    }

    val LONG_TYPE: ValueValidator = object : ValueValidator {
        override val default: Long = 0L
        override fun isValid(value: Any): Boolean = value is Long
    }

    val DOUBLE_TYPE: ValueValidator = object : ValueValidator {
        override val default: Double = 0.0
        override fun isValid(value: Any): Boolean = value is Double
    }

    val ARRAY_TYPE: ValueValidator = object : ValueValidator {
        // Every read returns this same JSONArray instance.
        override val default: JSONArray = JSONArray()
        override fun isValid(value: Any): Boolean = value is JSONArray
    }

    val URI_TYPE: ValueValidator = object : ValueValidator {
        override val default: Uri = Uri.EMPTY
        override fun isValid(value: Any): Boolean = value is Uri
    }
}
