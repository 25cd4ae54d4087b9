package ru.syredex.android.common.ui.widget

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import ru.syredex.android.common.ui.widget.EditTextChangeListener
import app.common.TextChangeWatcher
import vehicle.Vehicle.PlateType

class ProfileGrzEditText constructor(context: Context, attrs: AttributeSet) : SelectionEndEditText(context, attrs) {

    var selectedType: PlateType? = null
    private var listener: ((List<PlateType>) -> Unit)? = null

    /**
     * In a pattern, "0" stands for any digit and "A" for any Cyrillic capital letter.
     */
    private val patternsByType = listOf(
        PlateType.AUTO to listOf("A000AA 000", "AA000 000"),
        PlateType.MOTO to listOf("0000AA 000"),
        PlateType.TRAILER to listOf("AA0000 000")
    )

    init {
        TextChangeWatcher.attach(
            editText = this,
            listener = object : EditTextChangeListener {

                override fun onAfterTextChanged(s: Editable) {
                    // selectedType comes first and may appear again among the matches.
                    listener?.invoke(
                        listOfNotNull(selectedType) + findMatchingPatterns(s = s.toString()).map { it.first }
                    )
                }
            }
        )
    }

    fun setListener(listener: (List<PlateType>) -> Unit) {
        this.listener = listener
    }

    // Input is normalized (digits to "0", Cyrillic capitals to "A") and compared with each pattern's prefix.
    private fun findMatchingPatterns(s: String): List<Pair<PlateType, List<String>>> {
        return patternsByType
            .map { (type, patterns) ->
                type to patterns.filter { pattern ->
                    val substring = pattern.take(s.length)
                    // For example, "А123" becomes "A000" and matches AUTO. "12" becomes "00" and
                    // matches only MOTO. Empty input matches every type. Input longer than a
                    // pattern never matches it.
                    substring == s.replace("\\d".toRegex(), "0").replace("[А-Я]".toRegex(), "A")
                }
            }
            .filter { it.second.isNotEmpty() }
    }
}
