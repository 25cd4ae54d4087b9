package app.feed

import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.Start

/** The start to the main screen, then the feed tab: the widgets of GET widgetList that fit the new user. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FeedFragmentTest {
    companion object {
        const val REGISTER = "type:#etNumber=А123ВС;type:#etRegion=77;tap:#button_2;type:#input_field=7700123456;tap:#button_2;tap:#caption_view"

        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun theFeedShowsTheWidgetsThatFitTheUser() {
        val texts = Start().run("$REGISTER;tap:Feed")
        // the car has unpaid fines and no tax documents: those two cards show, the "add a car" card does not
        assertTrue(texts.toString(), "Есть неоплаченные штрафы" in texts && "Проверьте налоги" in texts)
        assertTrue(texts.toString(), "Добавьте автомобиль" !in texts)
        assertTrue(texts.toString(), texts.containsAll(listOf("Feed", "Fines", "Taxes", "Insurance", "Finance")))
    }
}
