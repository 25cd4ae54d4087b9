/*
 * Base for input states linked through a nullable parent chain.
 */
package caret

abstract class InputState(val parent: InputState?) {
    abstract fun transition(ch: Char): TransitionResult
    open fun getTransition(): TransitionResult? = null

    /**
     * Throws NullPointerException when this state has no parent.
     */
    open fun requireParent(): InputState = parent!!

    abstract override fun toString(): String
}
