/*
 * Adds a car, takes its id from the local database, and deletes the car's policy through the edit
 * deep link and its menu. It then opens the car from the profile's car list and waits until the
 * unpaid banner shows. The test finds the banner's title by text and id in the window's view tree
 * and takes the title's parent as the row. It then checks the row's line text and the vertical
 * order of logo, title and line.
 */
package app.policy.list

import android.view.View
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import start.Start

/** The car screen's unpaid offer once the car has no policy: PolicyWithLogoHolder's banner (list_item_one). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PolicyWithLogoHolderTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun theBannerAfterThePolicyIsRemovedStandsItsLogoTitleAndLineOneUnderAnother() {
        val start = Start()
        start.run("type:#etNumber=М456ОР;type:#etRegion=199;tap:#button_2;type:#input_field=9911654321;tap:#button_2;tap:#caption_view;tap:#image_first_3")
        // single fails unless exactly one transport is stored, and that id is what the edit link
        // takes as policy_id.
        val carId = runBlocking { App.appComponent().database().transportDao().loadAll() }.single().id
        start.steps("open:syredex://app/profile/edit/policy?policy_id=$carId;tap:#action_delete_policy;tap:Delete;" +
            "open:syredex://app/profile;tap:My cars;tap:М456ОР 199;see:Новый полис оформлен, но не оплачен")
        val title = start.walk(start.top().window.decorView)
            .first { it is TextView && it.text.toString() == "Новый полис оформлен, но не оплачен" && it.id == R.id.title_view_3 }
        // The line and the logo are looked up inside the title's parent, so all three belong to
        // the same banner.
        val row = title.parent as View
        val line = row.findViewById<TextView>(R.id.first_text)
        assertTrue(line.text.toString(), line.text.toString() == "Оплатите, чтобы полис начал действовать")
        // Each view's bottom must not pass the next one's top, so the three stack without
        // overlapping, with the logo first.
        assertTrue(row.findViewById<View>(R.id.logo_image).bottom <= title.top && title.bottom <= line.top)
    }
}
