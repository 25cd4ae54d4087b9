package app.ui.adapter2

import androidx.recyclerview.widget.RecyclerView
import app.holder.SpaceVO
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import start.TestKit.idleUntil

/** The fine details' list: lists sent one right after another (loading, cache, network) each change it from the one before. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DiffingItemAdapterTest {

    @Test
    fun listsSentAtOnceTellTheListEveryChange() {
        // it listens at once (its io subscription runs in place), so no list is sent before it does
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val adapter = try { DiffingItemAdapter { _, _ -> } } finally { RxJavaPlugins.setIoSchedulerHandler(null) }
        var told = 0
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { told += itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { told -= itemCount }
        })
        listOf(1, 3, 2).forEach { n -> adapter.submitItems(List(n) { SpaceVO() }) }
        idleUntil { adapter.itemCount == 2 }
        assertEquals(adapter.itemCount, told)
    }
}
