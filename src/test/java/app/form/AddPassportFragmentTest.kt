package app.form

import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.REGISTER
import start.Start

/** A passport is added from the tax documents screen and the debt found by it is listed. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddPassportFragmentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun aPassportIsAddedAndItsDebtIsListed() {
        val texts = Start().run(
            "$REGISTER;tap:Taxes;tap:Passport;type:#surname_input=Смирнова;type:#name_input=Анна;type:#patronymic_input=Викторовна;" +
                "type:#birth_date_input=01021985;type:#passport_number_input=4511654321;tap:#button;tap:#title_text_14"
        )
        // FieldValidator knows every field of the form, so the passport is sent; the bailiff debt it finds is listed
        assertTrue(texts.toString(), "ФССП" in texts && "Задолженность по исполнительному производству" in texts)
    }
}
