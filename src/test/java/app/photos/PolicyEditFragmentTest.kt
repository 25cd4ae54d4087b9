package app.photos

import android.widget.EditText
import app.core.UserInfoRepository
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.runBlocking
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

/** Editing a policy: the profile's edit link (ProfileCommonDocumentActivity -> PolicyEditFragment) shows the car's policy; its menu deletes it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PolicyEditFragmentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    private fun field(id: Int, start: Start): String =
        (start.top().findViewById<TextInputLayout>(id).editText as EditText).text.toString()

    /** The screen loads the policy the car's sync stored, by the id it is handed; delete sends DELETE profile/car/policy/{id} and leaves. */
    @Test
    fun editLinkShowsThePolicyAndItsMenuDeletesIt() {
        val start = Start()
        start.run(REGISTER)
        val c = App.appComponent()
        val carId = runBlocking { c.database().transportDao().loadAll() }.single().id
        start.steps("open:syredex://app/profile/edit/policy?policy_id=$carId")
        val screen = start.top()
        assertEquals("ХХХ", field(R.id.phone_layout, start))
        assertEquals("0123456789", field(R.id.fourth_input_layout, start))

        start.steps("tap:#action_delete_policy;tap:Delete")
        assertTrue(screen.isFinishing)
        // The stored copy goes too (PolicyLoader deletes it by the policy's id), so the link shows it no more.
        assertTrue(c.database().policyDao().loadPolicies(carId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet().isEmpty())
        val user = runBlocking { UserInfoRepository(c.database(), c.crashlyticsLogger()).loadCurrentUser() }
        val profile = TestKit.call("GET", backend.Backend.apiUrl() + "profile", user.id)
        assertTrue(profile, "0123456789" !in profile)
    }
}
