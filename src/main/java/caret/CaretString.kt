/*
 * Holds a text with a caret position and a gravity, and can mirror both so the caret is measured
 * from the end.
 */
package caret

data class CaretString(
    val string: String,
    val caretPosition: Int,
    val caretGravity: CaretGravity
) {
    //returns caret relative-to-end position
    fun reversed() = CaretString(
        string = string.reversed(),
        caretPosition = string.length - caretPosition,
        caretGravity = caretGravity
    )

    sealed class CaretGravity {
        class Forward(val value: Boolean) : CaretGravity()
        class Backward(val value: Boolean) : CaretGravity()

        // Forward(false) and Backward(false) answer false to both checks.
        fun isForward() = this is Forward && this.value
        fun isBackward() = this is Backward && this.value
    }
}
