package ru.syredex.android.taxes.details

import app.core.UserInfoRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.syredex.android.common.app.App
import ru.syredex.android.main.MainActivity
import start.REGISTER
import start.Start
import start.TestKit

/** Delete a tax found by UIN: its details' info action (shown for such a tax only) asks, then POST tax/forceDeleted removes it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TaxDetailsPresenterTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    /** The user's taxes as the stand-in lists them now. */
    private fun listed(): String {
        val c = App.appComponent()
        val user = runBlocking { UserInfoRepository(c.database(), c.crashlyticsLogger()).loadCurrentUser() }
        return TestKit.call("GET", backend.Backend.apiUrl() + "tax/taxesList?type=all", user.id)
    }

    @Test
    fun aTaxFoundByUinIsDeletedFromItsDetails() {
        val start = Start()
        start.run("$REGISTER;tap:Taxes;tap:UIN;type:#input_field_2=18210177260000067890;tap:Next")
        assertTrue(listed(), "18210177260000067890" in listed())
        val texts = start.steps("open:syredex://app/taxlist/tax?tax_id=9002;tap:#action_info")
        assertTrue(texts.toString(), "Налог на имущество" in texts && "Delete the tax?" in texts)
        start.steps("tap:Delete")
        // the stand-in drops the tax and the app goes back to the taxes tab
        assertTrue(listed(), "18210177260000067890" !in listed())
        assertTrue(start.top().toString(), start.top() is MainActivity)
    }
}
