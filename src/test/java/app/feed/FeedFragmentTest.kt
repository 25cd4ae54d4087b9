/*
 * Runs the app from its start against the local backend and checks the feed tab three ways: which
 * widget cards it lists for a newly registered user, how the toolbar's action views show counts
 * and which screens they open, and how the loader and error items of grid and carousel blocks
 * render in each of the three adapters that can hold them.
 */
package app.feed

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.carousel.CarouselBlockErrorVO
import app.carousel.CarouselBlockLoaderVO
import app.items.ItemAdapter
import app.list.DelegateAdapter
import grid.GridBlockErrorVO
import grid.GridBlockLoaderVO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.syredex.android.R
import ru.syredex.android.feed.notifications.user.UserNotificationsActivity
import ru.syredex.android.profile.ProfileMenuActivity
import start.REGISTER
import start.Start
import start.TestKit
import ui.adapter.ViewTypeAdapter

/** The start to the main screen, then the feed tab: the widgets of GET widgetList that fit the new user. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FeedFragmentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun theFeedShowsTheWidgetsThatFitTheUser() {
        val texts = Start().run("$REGISTER;tap:Feed;see:Проверьте налоги")
        // the car has unpaid fines and no tax documents: those two cards show, the "add a car" card does not
        assertTrue(texts.toString(), "Есть неоплаченные штрафы" in texts && "Проверьте налоги" in texts)
        assertTrue(texts.toString(), "Добавьте автомобиль" !in texts)
        // The tab bar labels are part of the collected texts too.
        assertTrue(texts.toString(), texts.containsAll(listOf("Feed", "Fines", "Taxes", "Insurance", "Finance")))
    }

    @Test
    fun theToolbarItemsShowTheirActionViewsAndOpenTheirScreens() {
        // feature 457 shows the notifications item
        System.setProperty("backend.features", "457")
        val start = Start()
        // The finally clears the property even if the start fails, so no other test runs with the
        // feature on.
        try {
            start.run(REGISTER)
        } finally {
            System.clearProperty("backend.features")
        }
        val activity = start.top() as FragmentActivity
        // Exactly one FeedFragment is expected among the activity's fragments.
        val feed = TestKit.fragments(activity.supportFragmentManager).filterIsInstance<FeedFragment>().single()
        val menu = start.walk(feed.requireView()).filterIsInstance<Toolbar>().first().menu

        val notifications = menu.findItem(R.id.action_notifications)
        assertTrue(notifications.isVisible)
        assertNotNull(notifications.actionView!!.findViewById<ImageView>(R.id.action_settings_badge))
        val settings = menu.findItem(R.id.action_settings).actionView!!
        val counter = settings.findViewById<TextView>(R.id.action_settings_counter)
        // A count of 3 shows the counter with that text; 0 hides it.
        feed.setUserNotificationsBadgeCount(3)
        assertTrue(counter.isShown && counter.text == "3")
        feed.setUserNotificationsBadgeCount(0)
        assertFalse(counter.isShown)

        // the item with the profile badge opens the profile menu; the one with the counter, the notifications centre
        start.steps("tap:Profile")
        assertTrue(start.top().javaClass.name, start.top() is ProfileMenuActivity)
        // back returns from the profile menu to the feed before the second item is tapped.
        start.steps("back;tap:Уведомления")
        assertTrue(start.top().javaClass.name, start.top() is UserNotificationsActivity)
        val web = start.walk(start.top().window.decorView).filterIsInstance<WebView>().single()
        // The notifications centre loads this address in its WebView.
        assertEquals("https://communications.app.example", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun aLoadingBlockShowsItsLoaderAndAFailedOneItsRetry() {
        val url = "https://app.example/block"
        // A loader and an error item for the same block, once for grid and once for carousel.
        val items = listOf(GridBlockLoaderVO(url), GridBlockErrorVO(url), CarouselBlockLoaderVO(url), CarouselBlockErrorVO(url))
        // the feed's widget list, the list of the fines tab and the showcase, and tax details
        val adapters = listOf(
            DelegateAdapter { _, _ -> }.apply { submitList(items) },
            ItemAdapter { _, _ -> }.apply { setItems(items) },
            ViewTypeAdapter { _, _ -> }.apply { setItems(items) },
        )
        for (adapter in adapters) {
            val list = RecyclerView(RuntimeEnvironment.getApplication()).apply {
                layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
                // An exact measure and layout at 1080 by 1920 make the list bind its view holders;
                // without it findViewHolderForAdapterPosition finds none.
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 1920)
            }
            // true where the bound item view has a retry view; the expected pattern marks the
            // error items only.
            val retries = items.indices.map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.retry) != null }
            assertEquals(listOf(false, true, false, true), retries)
        }
    }
}
