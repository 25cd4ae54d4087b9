/*
 * Ignores the input text and calls the supplied predicate, except that empty input passes when
 * allowed.
 */
package app.validation

class ExpressionValidator(
        allowEmpty: Boolean,
        private val calculateExpression: () -> Boolean
) : BaseValidator(allowEmpty) {

    override fun isValid(input: String): Boolean {
        return (isEmptyAllowed && input.isEmpty()) || calculateExpression()
    }

}
