package zenrotix

import androidx.fragment.app.FragmentActivity
import app.base2.LoadingDialog
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.REGISTER
import start.Start
import start.TestKit

/** A user with no tax documents, whose car's owner has unpaid taxes on an INN, is offered that INN and adds it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ZenroTixFragmentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    // feature 245: an empty taxes tab asks whether hidden INNs hold unpaid taxes
    @Before
    fun hiddenInnsFeature() {
        System.setProperty("backend.features", "245")
    }

    @After
    fun noMoreFeatures() {
        System.clearProperty("backend.features")
    }

    @Test
    fun theOfferShowsWithNoLoaderLeftOverIt() {
        val start = Start()
        start.run("$REGISTER;tap:Taxes;wait:3")
        val fragments = TestKit.fragments((start.top() as FragmentActivity).supportFragmentManager)
        assertTrue(fragments.toString(), fragments.any { it is ZenroTixFragment } && fragments.none { it is LoadingDialog })
    }

    @Test
    fun theHiddenInnIsOfferedAndItsTaxesShowOnceAdded() {
        // the INN is typed on the offer (hidden_inn_input is on the hidden-INN screen only), then the list shows its taxes
        val texts = Start().run("$REGISTER;tap:Taxes;type:#hidden_inn_input=770112345678;tap:#btn_accept;tap:#title_text_14")
        assertTrue(texts.toString(), "Single tax account" in texts && "Найдены налоги по другому ИНН" !in texts)
    }
}
