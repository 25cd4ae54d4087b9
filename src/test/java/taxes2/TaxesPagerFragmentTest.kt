package taxes2

import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.Start

/** The taxes tab of a new user: the add-documents screen, an INN added from it, the taxes it finds, a tax's details. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TaxesPagerFragmentTest {
    companion object {
        const val REGISTER = "type:#etNumber=А123ВС;type:#etRegion=77;tap:#button_2;type:#input_field=7700123456;tap:#button_2;tap:#caption_view"
        const val ADD_INN = "$REGISTER;tap:Taxes;type:#input_field=770112345678;tap:Next;tap:#title_text_14"

        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun anAddedInnShowsItsTaxes() {
        val texts = Start().run(ADD_INN)
        // the INN's taxes: the unpaid ones in the single tax account, the paid land tax under its INN
        assertTrue(texts.toString(), "Single tax account" in texts && "Земельный налог" in texts && "ИНН 770112345678" in texts)
    }

    @Test
    fun aShortInnIsRefusedBeforeAnyRequest() {
        val texts = Start().run("$REGISTER;tap:Taxes;type:#input_field=12345;tap:Next")
        assertTrue(texts.toString(), "The number is not complete" in texts && "Documents for the tax search" in texts)
    }

    @Test
    fun aSnilsWithItsOwnersNameIsAddedAndTheTaxesListOpens() {
        val texts = Start().run(
            "$REGISTER;tap:Taxes;tap:SNILS;type:#snils_input=12345678964;type:#surname_input=Петров;type:#name_input=Иван;" +
                "type:#patronymic_input=Сергеевич;tap:#button"
        )
        // the form formats the number; FormValidator knows the name fields, so the SNILS is sent and the list shows
        assertTrue(texts.toString(), "123-456-789 64" in texts && "Search by name, amount or date" in texts)
    }

    @Test
    fun aTaxOpensItsDetails() {
        val texts = Start().run("$ADD_INN;tap:Земельный налог")
        // TaxDetailsActivity opens over the list, with its header's "incorrect data" link
        assertTrue(texts.toString(), "Incorrect data?" in texts)
    }
}
