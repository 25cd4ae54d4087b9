/*
 * Result of a character transition: the next state plus optional surrounding characters.
 */
package caret

class TransitionResult(
    val state: InputState,
    val leadingChar: Char?,
    val composing: Boolean,
    val trailingChar: Char?
)
