/*
 * Has three tests. One registers a user with the Start script and checks the local database, the
 * fines tab's texts, scrolling and where the pay bar sits. The other two bind a FineViewHolder, or
 * a RecyclerView with an ItemAdapter, directly on the application context. In PAUSED looper mode,
 * work posted to the main looper runs only when the script steps let it run.
 */
package ru.syredex.android.fines.list

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cards.AdditionalAccrualFineVO
import app.cards.FineViewHolder
import app.cards.TransportItem
import app.items.ItemAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import start.REGISTER
import start.Start

/** The fines tab lists the fines the stand-in holds for the car a new user registers (STS 7700123456). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        val s = Start()
        s.run(REGISTER)
        // The car's fines are kept under its STS id, which the fines tab of the car reads.
        val fines = App.appComponent.database().openHelper.readableDatabase.query("SELECT _id FROM fines WHERE sts_id = (SELECT _id FROM sts)").use { it.count }
        // The registered car has three fines stored in the local database.
        assertEquals(3, fines)
        // steps returns the texts on screen after the step has run.
        val texts = s.steps("tap:Fines")
        assertTrue(texts.toString(), "Неоплаченная парковка" in texts && "Not paid" in texts)
        // the list fills the room above the pay bar: the second fine's discount shows once it is scrolled to
        s.top().findViewById<View>(R.id.content_2).scrollBy(0, 150)
        // The wait step lets the scroll settle and returns the texts shown afterwards.
        val scrolled = s.steps("wait:1")
        assertTrue(scrolled.toString(), scrolled.any { it.startsWith("Discount until ") })
        // the pay bar stands above the bottom tabs, on screen
        fun top(id: Int) = IntArray(2).also { s.top().findViewById<View>(id).getLocationOnScreen(it) }[1]
        // The pay bar's bottom, its top plus its height, must not go below the top of the
        // navigation bar.
        assertTrue(top(R.id.controls_2) + s.top().findViewById<View>(R.id.controls_2).height <= top(R.id.navigation))
    }

    @Test
    fun anAdditionalAccrualRowShowsItsLocationIconAndMapInTheirOwnPlaces() {
        val context = RuntimeEnvironment.getApplication()
        // The holder is built on a bare FrameLayout, outside any list.
        val row = FineViewHolder(FrameLayout(context))
        // a fine with coordinates, no photo and no map picture yet
        row.bindItem(AdditionalAccrualFineVO(1L, "04 ноября 2026", 0L, 300000L, 300000L, "Неоплаченная парковка", "Lada Vesta", null, null, false, true))
        // Compares bitmaps pixel by pixel with sameAs. Both drawables must be BitmapDrawable or
        // the cast throws.
        fun shows(id: Int, drawable: Int) = (row.itemView.findViewById<ImageView>(id).drawable as BitmapDrawable).bitmap
            .sameAs((context.getDrawable(drawable) as BitmapDrawable).bitmap)
        // The location icon sits in the photo slot and the placeholder in the map slot.
        assertTrue(shows(R.id.imageView_photo, R.drawable.maps))
        assertTrue(shows(R.id.imageView_map, R.drawable.placeholder))
    }

    @Test
    fun anAdditionalAccrualRowBesideATransportRowKeepsItsOwnHolder() {
        val context = RuntimeEnvironment.getApplication()
        // Two item types in one adapter, so each position has to get the holder of its own view
        // type.
        val items = listOf(
            AdditionalAccrualFineVO(1L, "04 ноября 2026", 0L, 300000L, 300000L, "Неоплаченная парковка", "Lada Vesta", null, null, false, true),
            TransportItem(2L, R.drawable.placeholder, "Lada Vesta", "А123ВС77", true, null),
        )
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            // The click listener does nothing; only binding is checked.
            adapter = ItemAdapter { _, _ -> }.apply { setItems(items) }
            // The RecyclerView creates and binds holders only after measure and layout; without
            // them findViewHolderForAdapterPosition returns null.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        // Position 0 is the additional accrual row.
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Collects every TextView text under a view, depth-first; other views add nothing.
        fun texts(view: View): List<String> = (view as? TextView)?.let { listOf(it.text.toString()) }
            ?: ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())
        // The fine's title shows only if row 0 was bound by the fine's own holder; the transport
        // row has no such text.
        assertTrue(texts(row).toString(), "Неоплаченная парковка" in texts(row))
    }
}
