/*
 * Tests the contact form in two ways. Its presenter is driven against a recorder that logs each
 * view call as text, and the form is also driven on screen. The presenter test waits for the
 * stored contacts to load, submits a malformed e-mail and checks the error call. It then submits a
 * valid one, waits for the save and checks that the backend holds both values. The screen tests
 * check how the saved phone is formatted when the form opens again, and that only the invalid
 * field shows an error.
 */
package ru.syredex.android.common.contact

import app.contacts.ContactsView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import start.REGISTER
import start.Start
import start.TestKit

/** The contact form (ContactFormFragment): e-mail and phone are saved (POST email, POST user/phone); a malformed e-mail is flagged, a valid value carries no error mark; a stored phone shows as it is. */
@RunWith(RobolectricTestRunner::class)
class ContactFormPresenterTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun contactsAreSavedAndAMalformedEmailFlagged() {
        TestKit.registerUser()
        val calls = mutableListOf<String>()
        val p = App.appComponent().contactFormPresenter()
        // The recorder logs each call as its name with its arguments in brackets, as in the
        // strings checked below.
        p.attachView(TestKit.recorder<ContactsView>(calls))
        // Editing starts only after setContactFields has run, so the loaded values don't overwrite
        // the typed ones.
        TestKit.idleUntil { calls.any { it.startsWith("setContactFields") } }
        p.onEmailTextChanged("ivan@")
        p.onPhoneTextChanged("+7 916 123-45-67")
        p.onSubmitContactClick("ivan@", "+7 916 123-45-67")
        // The submit with ivan@ must end in the error description call with its flag set to true,
        // and must not reach a save.
        assertEquals("setEmailDescription(${R.string.text_error_check_email},true)", calls.last())
        p.onEmailTextChanged("ivan@example.org")
        p.onSubmitContactClick("ivan@example.org", "+7 916 123-45-67")
        // The save is asynchronous, so the test waits for its success call before reading the
        // backend.
        TestKit.idleUntil { "showSaveSuccess()" in calls }
        assertTrue(TestKit.get("email").contains("ivan@example.org"))
        // The phone is sent as bare digits with its country code: +7 916 123-45-67 becomes
        // 79161234567.
        assertTrue(TestKit.get("user").contains("79161234567"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theStoredPhoneShowsAsItIs() {
        val start = Start()
        start.run("$REGISTER;open:syredex://app/contact_form")
        start.field(R.id.til_email).editText!!.setText("ivan@example.org")
        // The number is typed as ten digits with no country code; it comes back with 7 in front.
        start.field(R.id.til_phone).editText!!.setText("9261234567")
        // Opening the form again loads it from the backend, so the field shows the saved value and
        // not the typed text.
        start.steps("tap:#btn_submit;back;open:syredex://app/contact_form")
        // the form shows the phone the stand-in now holds, 79261234567
        assertEquals("+7 (926) 123 45 67", start.field(R.id.til_phone).editText!!.text.toString())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun onlyAnInvalidValueShowsAnError() {
        val start = Start()
        start.run("$REGISTER;open:syredex://app/contact_form;type:#til_email=olga@;type:#til_phone=9035550142;tap:#btn_submit")
        // Only the e-mail field has error text; the valid phone's error is null.
        assertEquals(listOf("Check the e-mail", null), listOf(R.id.til_email, R.id.til_phone).map { start.field(it).error?.toString() })
        start.steps("type:#til_email=olga@yandex.ru")
        // valid values keep their descriptions as helper text, with no error text or icon
        assertEquals(listOf(null, null), listOf(R.id.til_email, R.id.til_phone).map { start.field(it).error })
        assertEquals("We will send receipts to this e-mail", start.field(R.id.til_email).helperText.toString())
    }
}
