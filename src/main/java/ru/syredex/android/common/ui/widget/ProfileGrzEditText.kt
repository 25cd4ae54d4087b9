/*
 * EditText for a vehicle plate number that checks the typed text against plate templates for each
 * plate type. Text changes are handled by a watcher attached in init, and findMatchingPatterns
 * reports which types still fit the typed prefix.
 */
package ru.syredex.android.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import app.common.TextChangeWatcher
import app.fines3.PlateParser.PlateType

class ProfileGrzEditText constructor(context: Context, attrs: AttributeSet) : SelectionEndEditText(context, attrs) {

    var selectedType: PlateType? = null
    var typeChangeListener: ((List<PlateType>) -> Unit)? = null

    /**
     * In each template, '0' stands for a digit and 'A' for a letter; AUTO lists two templates.
     */
    internal val patternsByType = listOf(
        PlateType.AUTO to listOf("A000AA 000", "AA000 000"),
        PlateType.MOTO to listOf("0000AA 000"),
        PlateType.TRAILER to listOf("AA0000 000")
    )

    init {
        with(TextChangeWatcher) { attach(EditTextChangeListener(this@ProfileGrzEditText)) }
    }

    fun setListener(listener: (List<PlateType>) -> Unit) {
        this.typeChangeListener = listener
    }

    // Input is normalized (digits to "0", Cyrillic capitals to "A") and compared with each pattern's prefix.
    internal fun findMatchingPatterns(s: String): List<Pair<PlateType, List<String>>> {
        return patternsByType
            .map { (type, patterns) ->
                type to patterns.filter { pattern ->
                    val substring = pattern.take(s.length)
                    // Example: "М12" becomes "A00", which matches the prefix of "A000AA 000" only,
                    // so just AUTO is returned. Empty input matches every template.
                    substring == s.replace("\\d".toRegex(), "0").replace("[А-Я]".toRegex(), "A")
                }
            }
            .filter { it.second.isNotEmpty() }
    }
}
