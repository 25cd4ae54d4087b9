package app.commission2

import android.widget.EditText
import app.common.UiUtils
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The number mask of the STS and licence screens, and the normalized number those screens fill it with. */
@RunWith(RobolectricTestRunner::class)
class MaskInputUtilsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun theMaskKeepsANormalizedNumberWholeAndDropsACharacterThatBreaksIt() {
        val field = EditText(RuntimeEnvironment.getApplication()).apply {
            applyMask("00 \u0425\u0425 000000" to "^\\d{2} [\\d\u0410-\u042f]{2} [\\d*]{6}$".toRegex())
        }
        field.setText(UiUtils.normalizeVehicleNumber("77ав123456"))
        assertEquals("77 АВ 123456", field.text.toString())
        // The number as stored, without the mask's spaces, loses its last digit.
        field.setText("7700123456")
        assertEquals("770012345", field.text.toString())
        // A number of another length is only stripped of spaces.
        assertEquals("1234", UiUtils.normalizeVehicleNumber("12 34"))
    }
}
