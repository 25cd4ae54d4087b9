/*
 * Works out whether the custom keyboard's letter keys should be off from the length of the number
 * text after each edit, and passes that to the binding's keyboard.
 */
package ru.syredex.android.profile.transport.sts

import android.widget.EditText
import app.ui.binding.ProfileStsBinding

// Letter keys are enabled only while the number is 2 to 4 characters long
internal class LettersDisableWatcher(
    private val binding: ProfileStsBinding
) : (EditText, String, String, String, String) -> Unit {

    override fun invoke(
        editText: EditText,
        oldText: String,
        replacedText: String,
        newText: String,
        afterText: String
    ) {
        // The length counts oldText, newText and afterText joined; replacedText is left out.
        val fullText = oldText + newText + afterText
        // True disables letters: "12 " has length 3 and keeps them on, while "12 34" has length 5
        // and turns them off.
        val condition = fullText.length !in 2..4

        binding.keyboard.setLettersDisable(condition)
    }
}
