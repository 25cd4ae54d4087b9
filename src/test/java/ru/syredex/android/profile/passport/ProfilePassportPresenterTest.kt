/*
 * Tests the passport edit presenter against a passport written directly into the app's database.
 * Each test inserts profile and document rows, stores passport 7 through the DAO and passes 7
 * under argument_id. It then attaches the promo presenter and a recording view, and waits for
 * showBanners before acting. The first test submits field maps keyed by layout id; the second
 * deletes.
 */
package ru.syredex.android.profile.passport

import androidx.core.os.bundleOf
import app.passport.data.PassportEntity
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import passport.PassportView
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.promo.PromoDataPresenter
import start.TestKit.idleUntil
import start.TestKit.recordingView
import start.TestKit.registerUser

/** The profile's passport edit: the form's fields as its fragment keys them, checked before anything is sent. */
@RunWith(RobolectricTestRunner::class)
class ProfilePassportPresenterTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun anEmptySurnameIsRefusedAndAnUnchangedPassportLeavesWithoutSaving() {
        registerUser()
        // The birth date is parsed with the pattern used for the submitted 01.02.1985, so the
        // stored value equals what the fields send later.
        val birthday = SimpleDateFormat("dd.MM.yyyy", Locale("RU")).parse("01.02.1985")!!.time
        // Rows with _id 1 are inserted into profile and document before the passport, whose second
        // value is 1.
        App.appComponent().database().openHelper.writableDatabase.apply {
            execSQL("INSERT INTO profile (_id) VALUES (1)")
            execSQL("INSERT INTO document (_id, profile_id) VALUES (1, 1)")
        }
        runBlocking {
            App.appComponent().database().passportDao()
                .filterPassports(arrayOf(PassportEntity(7, 1, "Смирнова", "Анна", "Викторовна", birthday, "4511654321", null)))
        }
        val presenter = App.appComponent().profilePassportPresenter().apply { setArguments(bundleOf("argument_id" to 7L)) }
        // with(PromoDataPresenter) puts the companion's attach in scope, linking the promo
        // presenter to this presenter before the view attaches.
        with(PromoDataPresenter) { App.appComponent().promoDataPresenter().attach(presenter) }
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        presenter.attachView(recordingView<PassportView>(calls))
        // The banners are asked for once the passport has loaded.
        idleUntil { calls.any { it.first == "showBanners" } }
        // fields builds the submission keyed by layout id and varies only the surname. The number
        // is given with a space, as 4511 654321.
        val fields = { surname: String ->
            mapOf(
                R.id.sixth_input_layout to surname, R.id.third_input_layout to "Анна", R.id.fifth_input_layout to "Викторовна",
                R.id.birthDate to "01.02.1985", R.id.passportNumber to "4511 654321"
            )
        }

        presenter.submitFields(fields(""))
        @Suppress("UNCHECKED_CAST")
        val errors = calls.last { it.first == "showPassportValidationResult" }.second[0] as Map<Int, String>
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_empty_surname), errors[R.id.sixth_input_layout])
        // Every field except the surname maps to an empty string in the result.
        assertEquals(listOf(""), errors.filterKeys { it != R.id.sixth_input_layout }.values.distinct())
        assertFalse(calls.any { it.first == "exit" })

        // Nothing differs from the stored passport: the screen closes without a save (which would show the loading first).
        val before = calls.size
        presenter.submitFields(fields("Смирнова"))
        // drop(before) keeps only the calls from the second submit, which must be exactly these
        // two, in this order.
        assertEquals(listOf("showPassportValidationResult", "exit"), calls.drop(before).map { it.first })
    }

    @Test
    fun aDeleteTheServerRefusesShowsTheErrorAndStays() {
        // The passport is stored on this device only, so the server answers its delete with an error.
        registerUser()
        App.appComponent().database().openHelper.writableDatabase.apply {
            execSQL("INSERT INTO profile (_id) VALUES (1)")
            execSQL("INSERT INTO document (_id, profile_id) VALUES (1, 1)")
        }
        runBlocking {
            App.appComponent().database().passportDao()
                .filterPassports(arrayOf(PassportEntity(7, 1, "Смирнова", "Анна", "Викторовна", 0L, "4511654321", null)))
        }
        val presenter = App.appComponent().profilePassportPresenter().apply { setArguments(bundleOf("argument_id" to 7L)) }
        with(PromoDataPresenter) { App.appComponent().promoDataPresenter().attach(presenter) }
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        presenter.attachView(recordingView<PassportView>(calls))
        idleUntil { calls.any { it.first == "showBanners" } }

        presenter.deletePassport()
        idleUntil { calls.any { it.first == "showError" || it.first == "exit" } }
        // Only showError and exit are kept, so the list proves an error was shown and the screen
        // never closed.
        assertEquals(listOf("showError"), calls.map { it.first }.filter { it == "showError" || it == "exit" })
    }
}
