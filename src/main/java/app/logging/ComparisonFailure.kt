/*
 * Wraps a failed string comparison in an AssertionError whose message shows only the region where
 * expected and actual differ, plus up to 20 characters of shared context on each side. Each read
 * of message builds a new ComparisonCompactor, which finds the common prefix first and then the
 * common suffix. The suffix scan stops at the prefix, so the order matters, and compact depends on
 * both lengths. The compacted strings and the original message are then passed to
 * ComparisonMessages.format.
 */
package app.logging

import kotlin.math.max
import kotlin.math.min

class ComparisonFailure(
    message: String?,
    private val expected: String,
    private val actual: String
) : AssertionError(message) {

    /**
     * Recomputed on every read, because a new compactor is built each time.
     */
    override val message: String
        get() = ComparisonCompactor(MAX_CONTEXT_LENGTH, expected, actual)
            .formatCompacted(super.message)

    private companion object {
        private const val MAX_CONTEXT_LENGTH = 20
    }

    /**
     * Shortens the expected and actual strings to the differing part plus some context around it.
     */
    private class ComparisonCompactor(
        private val contextLength: Int,
        private val expected: String?,
        private val actual: String?
    ) {

        private var prefixLength: Int = 0
        private var suffixLength: Int = 0

        fun formatCompacted(message: String?): String {
            var actual = actual
            var expected = expected
            // Equal strings are passed through unshortened and skip the prefix and suffix scans.
            if (expected != null && actual != null && !areStringsEqual()) {
                findCommonPrefix()
                findCommonSuffix()
                expected = compact(expected)
                actual = compact(actual)
            }
            return ComparisonMessages.format(message, expected, actual)
        }

        private fun areStringsEqual(): Boolean {
            return expected == actual
        }

        private fun compact(s: String): String {
            // suffixLength is the common suffix length plus one, hence the +1. For "abcde" against
            // "abXde", prefixLength is 2 and suffixLength is 3, so this takes substring(2, 3),
            // which is "c".
            var str = s.substring(prefixLength, s.length - suffixLength + 1)
            var result = "$DELTA_START$str$DELTA_END"
            if (prefixLength > 0) {
                result = getCommonPrefixContext() + result
            }
            if (suffixLength > 0) {
                result += getCommonSuffixContext()
            }
            return result
        }

        private fun getCommonPrefixContext(): String {
            // Keeps at most contextLength characters just before the difference, and adds an
            // ellipsis only when earlier characters were dropped.
            val prefixContextLength = max(0, prefixLength - contextLength)
            val context = expected!!.substring(prefixContextLength, prefixLength)
            val ellipsis = if (prefixLength > contextLength) ELLIPSIS else ""
            return ellipsis + context
        }

        private fun getCommonSuffixContext(): String {
            val suffixContextLength = expected!!.length - suffixLength
            val end = min(suffixContextLength + 1 + contextLength, expected.length)
            // Starts one character past suffixContextLength to undo the plus-one in suffixLength.
            // In the "abcde" example this is substring(3, 5), which is "de", giving "ab[c]de".
            val context = expected.substring(suffixContextLength + 1, end)
            val suffix = if (suffixContextLength + 1 < expected.length - contextLength) ELLIPSIS else ""
            return context + suffix
        }

        private fun findCommonPrefix() {
            prefixLength = 0
            val end = min(expected!!.length, actual!!.length)
            while (prefixLength < end && expected[prefixLength] == actual[prefixLength]) {
                prefixLength++
            }
        }

        private fun findCommonSuffix() {
            var expectedSuffix = expected!!.length - 1
            var actualSuffix = actual!!.length - 1
            // Never scans below prefixLength, so shared characters are not counted in both the
            // prefix and the suffix.
            while (actualSuffix >= prefixLength && expectedSuffix >= prefixLength &&
                expected[expectedSuffix] == actual[actualSuffix]
            ) {
                actualSuffix--
                expectedSuffix--
            }
            suffixLength = expected.length - expectedSuffix
        }

        companion object {
            @Suppress("SpellCheckingInspection")
            private const val ELLIPSIS = "..."
            private const val DELTA_END = "]"
            private const val DELTA_START = "["
        }
    }
}
