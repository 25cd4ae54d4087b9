/*
 * Accepts input that the regex matches in full, or empty input when allowed.
 */
package app.validation

class RegexValidator(private val regex: Regex, allowEmpty: Boolean) : BaseValidator(allowEmpty) {

    override fun isValid(input: String): Boolean {
        return (isEmptyAllowed && input.isEmpty()) || regex.matches(input)
    }

}
