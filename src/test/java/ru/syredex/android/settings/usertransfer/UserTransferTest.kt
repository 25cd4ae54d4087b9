package ru.syredex.android.settings.usertransfer

import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.syredex.android.common.app.App
import start.Start

/** From the registration's help tab, the user turns on moving the account and is shown the code to enter on the other device. */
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
        val texts = Start().run("tap:Help;tap:#menu_item_five;tap:#switch_transfer")
        val userId = texts.first { it.startsWith("Your ID: ") }.removePrefix("Your ID: ")
        assertTrue(texts.toString(), texts.any { it.startsWith(userId) } && "Support can help" !in texts)
        assertTrue(App.appComponent.preferences().getBoolean("sp_key_is_user_transfer_enable"))
    }
}
