package ru.syredex.android.fines.list

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import ru.syredex.android.registration.Screens
import ru.syredex.android.splash.SplashActivity

/** The fines tab lists the fines the stand-in holds for the car a new user registers (STS 7700123456). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FinesListTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun finesTabListsTheCarsFines() {
        val s = Screens()
        s.launch(Intent(s.app, SplashActivity::class.java).setAction(Intent.ACTION_MAIN))
            .type("etNumber", "А123ВС").type("etRegion", "77").tap("button_2")
            .type("input_field", "7700123456").tap("button_2").tap("caption_view")
        // The car's fines are kept under its STS id, which the fines tab of the car reads.
        assertEquals(3, s.column("SELECT _id FROM fines WHERE sts_id = (SELECT _id FROM sts)").size)
        tapText(s, "Fines")
        val texts = s.texts()
        assertTrue(texts.toString(), "Неоплаченная парковка" in texts && "Not paid" in texts)
        assertTrue(texts.toString(), texts.any { it.startsWith("Discount until ") })
    }

    private fun tapText(s: Screens, text: String) {
        fun walk(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
        var v: View? = walk(s.top().window.decorView).first { it.isShown && it is TextView && it.text.toString() == text }
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        s.settle()
    }
}
