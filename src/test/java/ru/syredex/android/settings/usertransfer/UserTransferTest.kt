package ru.syredex.android.settings.usertransfer

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.syredex.android.common.app.App
import start.Start
import start.TestKit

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
        val help = Start().run("open:syredex://app/help;tap:#third_item")
        val userId = help.first { it.startsWith("Your ID: ") }.removePrefix("Your ID: ")
        val texts = Start().run("open:syredex://app/help;tap:#third_item;tap:#menu_item_five;tap:#switch_transfer")
        assertTrue(texts.toString(), texts.any { it.startsWith(userId) } && "Support can help" !in texts)
        assertTrue(App.appComponent.preferences().getBoolean("sp_key_is_user_transfer_enable"))
    }

    @Test
    fun aNewDeviceSendsTheCodeAndShowsTheServersRefusal() {
        // No user of the stand-in has the code 1000AB, so the transfer process screen shows the error with its retry.
        val texts = Start().run("tap:Help;type:#input=1000AB;tap:Move the account here")
        assertTrue(texts.toString(), "The account could not be moved" in texts && "Retry" in texts)
    }

    @Test
    fun aNewDeviceEnteringAnotherUsersCodeShowsThatUsersCar() {
        // User A, on another device, registers with a car; that device has no device id, so the code it shows is A's id alone.
        val a = Regex("\"userId\"\\s*:\\s*(\\d+)").find(TestKit.call("POST", backend.Backend.apiUrl() + "newuser", null, "adid="))!!.groupValues[1]
        TestKit.call("POST", backend.Backend.apiUrl() + "car/by/grz", a.toInt(), "vehiclePlateNumber=Т777ТТ&vehiclePlateRegion=777")
        // Robolectric leaves no default handler: a failing background coroutine of the main screen prints instead of stopping the run.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        try {
            // This install enters A's code; once the transfer has finished the main screen opens, and the profile lists A's car.
            val start = Start()
            start.run("tap:Help;type:#input=$a;tap:Move the account here")
            // The finished transfer's sync stores A's car in the background.
            TestKit.idleUntil { runBlocking { App.appComponent().database().transportDao().loadAll() }.isNotEmpty() }
            val texts = start.steps("tap:Fines;open:syredex://app/profile;tap:My cars")
            assertTrue(texts.toString(), "Т777ТТ 777" in texts)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    @Test
    fun aCodeTooShortStaysOnTheCodePage() {
        val texts = Start().run("tap:Help;type:#input=12;tap:Move the account here")
        assertTrue(texts.toString(), "Move the account here" in texts && "The account could not be moved" !in texts)
    }
}
