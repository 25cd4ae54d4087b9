package taxes2

import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.REGISTER
import start.Start

/** The taxes tab of a new user: the add-documents screen, an INN added from it, the taxes it finds, a tax's details. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TaxesPagerFragmentTest {
    companion object {
        const val ADD_INN = "$REGISTER;tap:Taxes;type:#input_field=770112345678;tap:Next;tap:#title_text_14"

        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun anAddedInnShowsItsTaxes() {
        val texts = Start().run(ADD_INN).map { it.replace('\u00A0', ' ').replace('\u202F', ' ') }
        // the feedback banner, the INN's single tax account (its not-paid taxes are listed below the screen) and the pay
        // total: the account's 345 ₽ plus those taxes' 4 125 ₽ and 980 ₽, each counted once
        assertTrue(texts.toString(), "Single tax payment" in texts && "Single tax account" in texts && "5 450 ₽" in texts)
    }

    @Test
    fun aShortInnIsRefusedBeforeAnyRequest() {
        val texts = Start().run("$REGISTER;tap:Taxes;type:#input_field=12345;tap:Next")
        assertTrue(texts.toString(), "The number is not complete" in texts && "Documents for the tax search" in texts)
    }

    @Test
    fun aSnilsWithItsOwnersNameIsAddedAndItsTaxIsListed() {
        val start = Start()
        val form = start.run(
            "$REGISTER;tap:Taxes;tap:SNILS;type:#snils_input=12345678964;type:#surname_input=Петров;type:#name_input=Иван;" +
                "type:#patronymic_input=Сергеевич"
        )
        // the form formats the number; FormValidator knows the name fields, so the SNILS is sent and the list shows
        // the tax found by it under its group (a not-paid tax with a group name is listed in its custom group)
        assertTrue(form.toString(), "123-456-789 64" in form)
        val texts = start.steps("tap:#button;tap:#title_text_14")
        assertTrue(texts.toString(), "Налоги ФНС" in texts && "Единый налоговый платёж" in texts)
    }

    @Test
    fun aTaxOpensItsDetails() {
        val texts = Start().run(
            "$REGISTER;tap:Taxes;tap:SNILS;type:#snils_input=12345678964;type:#surname_input=Петров;type:#name_input=Иван;" +
                "type:#patronymic_input=Сергеевич;tap:#button;tap:#title_text_14;tap:Единый налоговый платёж;tap:#rvDetails"
        )
        // TaxDetailsActivity opens over the list with the tax's details; its "incorrect data" links show only with
        // feature 13002 (TaxDetailsFragmentTest), so neither shows here
        assertTrue(texts.toString(), "Incorrect data?" !in texts && "Налоговый период" in texts && "I have already paid" in texts)
    }
}
