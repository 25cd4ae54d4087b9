package app.notenoughdata

import app.ui.binding.HeadingsTest.Companion.assertAbove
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

/** A fine's "Not enough data?" row opens its sheet, headed by its title, which sends what the user says is missing (POST incorrect-data). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotEnoughDataFragmentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun whatIsMissingIsSentFromTheFinesSheet() {
        // feature 13001 adds the fine's "Not enough data?" row; its whole row (#separator) takes the tap
        System.setProperty("backend.features", "13001")
        try {
            val s = Start()
            s.run("$REGISTER;open:syredex://app/finelist/fine?fine_id=5002;see:Not enough data?;tap:#separator")
            s.assertAbove(R.id.subtitle_text_8, R.id.first_text, R.id.previous_title_layout, R.id.action_button_12)
            s.steps("type:#input_9=Нет фото;tap:#action_button_12")
        } finally {
            System.clearProperty("backend.features")
        }
        val user = App.appComponent.database().openHelper.readableDatabase.query("SELECT user_id FROM user").use { it.moveToFirst(); it.getLong(0) }
        val events = (backend.Backend::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null) as backend.Store).userById(user).events
        TestKit.idleUntil { events.any { it["kind"] == "incorrectData" } }
        assertTrue(events.toString(), events.any { it["kind"] == "incorrectData" && "notEnoughData=true" in it["report"].toString() && "Нет фото" in it["report"].toString() })
    }
}
