/*
 * A state that matches one fixed character: each transition goes to the parent and is flagged true
 * only when the input equals that character.
 */
package charmatch

import caret.InputState
import caret.TransitionResult

class CharNode(child: InputState, private val c: Char) : InputState(child) {

    override fun toString(): String {
        return "$c -> ${parent?.toString() ?: "null"}"
    }

    override fun transition(input: Char): TransitionResult {
        if (c == input) return TransitionResult(requireParent(), input, true, null)
        // On a mismatch the result carries the expected character, not the input.
        return TransitionResult(requireParent(), c, false, null)
    }

    override fun getTransition(): TransitionResult = TransitionResult(requireParent(), c, false, null)

}
