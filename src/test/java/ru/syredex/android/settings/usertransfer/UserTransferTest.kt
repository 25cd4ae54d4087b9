package ru.syredex.android.settings.usertransfer

import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.syredex.android.common.app.App
import start.REGISTER
import start.Start

/**
 * Moving the account: on the old device (the profile menu's help) the user turns it on and is shown the code; on the new one the registration's
 * last tab takes the code and starts the transfer (POST userTransfer/start).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UserTransferTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun turningTransferOnShowsTheCodeAndKeepsTheChoice() {
        val help = Start().run("open:syredex://app/help;tap:#image_first_3;tap:#third_item")
        val userId = help.first { it.startsWith("Your ID: ") }.removePrefix("Your ID: ")
        val texts = Start().run("open:syredex://app/help;tap:#third_item;tap:#menu_item_five;tap:#switch_transfer")
        assertTrue(texts.toString(), texts.any { it.startsWith(userId) } && "Support can help" !in texts)
        assertTrue(App.appComponent.preferences().getBoolean("sp_key_is_user_transfer_enable"))
    }

    @Test
    fun theCodeMovesTheAccountToASecondInstall() {
        val s = Start()
        val userId = s.run("$REGISTER;open:syredex://app/help;tap:Help").first { it.startsWith("Your ID: ") }.removePrefix("Your ID: ")
        val code = s.steps("tap:Move the account to another device;tap:#switch_transfer").first { it.startsWith(userId) }
        // The new device registers a user of its own, then takes the code: the car comes with the account.
        val texts = s.steps("install;tap:Help;type:#input=$code;tap:Move the account here;wait:3;tap:#image_first_3;open:syredex://app/help;tap:My cars and documents")
        // the registration screen that took the code is gone from under the main screen
        assertTrue(texts.toString(), "А123ВС 77" in texts && "Move the account here" !in texts)
    }

    @Test
    fun aNewDeviceSendsTheCodeAndShowsTheServersRefusal() {
        // No user of the stand-in has the code 1000AB, so the transfer process screen shows the error with its retry.
        val texts = Start().run("tap:Help;type:#input=1000AB;tap:Move the account here")
        assertTrue(texts.toString(), "The account could not be moved" in texts && "Retry" in texts)
    }

    @Test
    fun retryAfterTheRefusalStartsTheTransferAgain() {
        // Retry starts the transfer again, under its rule of 30 seconds between two starts, so the transfer process
        // screen stays and says so instead of going back to the code page.
        val texts = Start().run("tap:Help;type:#input=1000AB;tap:Move the account here;tap:Retry")
        assertTrue(texts.toString(), "Too many attempts, try again later" in texts && "Move the account here" !in texts)
    }

    @Test
    fun aCodeTooShortStaysOnTheCodePage() {
        val texts = Start().run("tap:Help;type:#input=12;tap:Move the account here")
        assertTrue(texts.toString(), "Move the account here" in texts && "The account could not be moved" !in texts)
    }
}
