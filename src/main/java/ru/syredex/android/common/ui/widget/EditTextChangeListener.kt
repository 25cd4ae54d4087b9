/*
 * Handles each text edit on a ProfileGrzEditText: it rebuilds the new text from the callback parts
 * and checks it against the widget's patterns. It then trims a character, appends a space or keeps
 * the text, and reports the types of the patterns that still match to typeChangeListener.
 */
package ru.syredex.android.common.ui.widget

import android.widget.EditText

internal class EditTextChangeListener(
    private val editText: ProfileGrzEditText,
) : (EditText, String, String, String, String) -> Unit {
    override fun invoke(view: EditText, beforeStart: String, beforeText: String, onText: String, afterText: String) {
        val text = beforeStart + onText + afterText

        var matchingPatterns = editText.findMatchingPatterns(text)

        editText.selectedType?.let { type ->
            if (matchingPatterns.size == 2) {
                matchingPatterns = matchingPatterns.filter { it.first == type }
            }
        }

        // Removing a single space without inserting anything also drops the last character of the
        // rebuilt text.
        val isEmptyText = onText.isEmpty() && beforeText == " "
        val isCorrectPattern = matchingPatterns
            .flatMap { it.second }
            .any { it.takeLast(text.length).contains(" ") }

        val newText = when {
            isEmptyText || matchingPatterns.isEmpty() -> text.dropLast(1)
            isCorrectPattern -> "$text "
            else -> text
        }

        if (text != newText) {
            view.setText(newText)
        }

        val newPatterns = if (newText.isEmpty()) editText.patternsByType
        else editText.findMatchingPatterns(newText)

        editText.typeChangeListener?.invoke(newPatterns.map { it.first })
    }
}
