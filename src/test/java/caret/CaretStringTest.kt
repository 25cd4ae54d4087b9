package caret

import org.junit.Assert.assertEquals
import org.junit.Test

/** A caret string read backwards: its text reversed and its caret at the same character. */
class CaretStringTest {

    @Test
    fun reversedPutsTheCaretAtTheSameCharacterOfTheReversedString() {
        val reversed = CaretString(" ab c", 2, CaretString.CaretGravity.Forward(true)).reversed()
        assertEquals("c ba " to 3, reversed.string to reversed.caretPosition)
    }
}
