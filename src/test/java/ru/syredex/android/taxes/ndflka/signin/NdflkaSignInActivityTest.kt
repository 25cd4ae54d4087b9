package ru.syredex.android.taxes.ndflka.signin

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import registration2.RegistrationView
import ru.syredex.android.common.app.App
import start.REGISTER
import start.Start
import start.TestKit
import taxes2.TaxesPagerFragmentTest

/** The NDFL sign-in link (syredex://app/ndflka_signin): the registration form sends POST ndflka and says it is done. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NdflkaSignInActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun theRegistrationFormSignsTheUserUp() {
        val texts = Start().run(
            "$REGISTER;open:syredex://app/ndflka_signin;type:#name_input=Иван;type:#surname_input=Петров;" +
                "type:#phone_input=9161234567;type:#email_input=ivan@example.ru;tap:#button;see:Registration is complete."
        )
        // the phone field applies its mask; the stand-in accepts the four fields and the app says so
        assertTrue(texts.toString(), "+7 (916) 123 45 67" in texts && "Registration is complete." in texts)
    }

    @Test
    fun theSuccessIsShownOnceNotAgainWhenTheFormIsRecreated() {
        TestKit.registerUser()
        val calls = mutableListOf<String>()
        val view = TestKit.recorder<RegistrationView>(calls)
        val presenter = App.appComponent().ndflkaRegistrationPresenter().apply { attachView(view) }
        presenter.submitRegistration("Иван", "Петров", "+7 (916) 123 45 67", "ivan@example.ru")
        TestKit.idleUntil { calls.any { it.startsWith("showRegistrationSuccess") } }
        // the form is recreated (turned, say): the fragment manager brings the shown dialog back by itself
        presenter.detachView(view)
        presenter.attachView(TestKit.recorder<RegistrationView>(calls))
        assertEquals(calls.toString(), 1, calls.count { it.startsWith("showRegistrationSuccess") })
    }
}
