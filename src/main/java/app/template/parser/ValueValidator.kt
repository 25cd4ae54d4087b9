/*
 * Contract pairing a default value with a validity check. The Factory companion builds one from
 * any default and predicate without exposing the implementing class.
 */
package app.template.parser

interface ValueValidator {
    val default: Any
    fun isValid(value: Any): Boolean

    companion object Factory {
        /**
         * The default is not run through the predicate, so it may itself fail isValid.
         */
        fun create(
            default: Any,
            validator: (Any) -> Boolean
        ): ValueValidator = ValidatedValue(default, validator)

        private class ValidatedValue(
            override val default: Any,
            private val validator: (Any) -> Boolean
        ) : ValueValidator {
            override fun isValid(value: Any): Boolean = validator(value)
        }
    }
}
