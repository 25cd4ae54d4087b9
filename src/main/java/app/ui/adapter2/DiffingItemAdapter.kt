/*
 * Shows a mixed list of detail items by mapping each item class to a holder and applying each
 * submitted list through a background diff. submitItems pushes a copy into a subject. The flowable
 * diffs it on the io scheduler against the items the adapter currently holds. On the main thread
 * it then dispatches the diff and stores the new list before asking for the next one. LATEST drops
 * lists that pile up while a diff runs, so a fast series of submits may skip lists in between.
 */
package app.ui.adapter2

import adapters3.BaseDelegateAdapter
import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import app.common.UiUtils
import app.details.items.ButtonItem
import app.details.items.ButtonItemHolder
import app.details.items.DateAndUinVO
import app.details.items.DateAndUinViewHolder
import app.details.items.DetailsHeaderHolder
import app.details.items.DetailsHolder
import app.details.items.DisputeVO
import app.details.items.DisputeViewHolder
import app.details.items.DocumentsVO
import app.details.items.DocumentsViewHolder
import app.details.items.EmptyMarker
import app.details.items.HeaderVO
import app.details.items.HeaderLoadingHolder
import app.details.items.HeaderLoadingVO
import app.details.items.IconItemHolder
import app.details.items.InsuranceOfferVO
import app.details.items.LongClickItem
import app.details.items.LongClickItemViewHolder
import app.details.items.MapAndPhotos
import app.details.items.MapAndPhotosHolder
import app.details.items.MapItemHolder
import app.details.items.MapPoint
import app.details.items.MoveToPaidHolder
import app.ui.payment.MoveToPaidVO
import app.details.items.NotEnoughDataVO
import app.details.items.SimpleItemHolder
import app.details.items.StubHolder
import app.details.items.TextHolder
import app.documents.TextItem
import app.details.items.TitleVO
import app.holder.SpaceVO
import app.holder.HorizontalSpaceVO
import app.holder.HorizontalSpaceViewHolder
import app.holder.VerticalSpaceViewHolder
import app.ui.factory.pairOf
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.Disposable
import ru.syredex.android.fines.details.adapter.items.KeyValueVO
import ru.syredex.android.fines.details.adapter.items.KeyValueViewHolder

/**
 * Адаптер для отображения айтемов в детализации штрафа.
 */
internal class DiffingItemAdapter(
    listener: (Any, Bundle) -> Unit
) : BaseDelegateAdapter(
    // Holders read a Pair? result from the callback; this listener answers none.
    callback = { item: Any, args: Bundle -> listener(item, args); null }
) {

    // Carries each submitted list into the pipeline; a PublishSubject keeps no value, so only
    // lists sent while subscribed are diffed.
    private val itemsRelay = PublishSubject.create<List<Any>>()
    // Handle to the running pipeline, set once in observeItems.
    private var subscription: Disposable? = null

    init {
        delegates += HeaderVO::class pairOf ::DetailsHeaderHolder
        delegates += DateAndUinVO::class pairOf ::DetailsHolder
        delegates += TitleVO::class pairOf ::IconItemHolder
        delegates += LongClickItem::class pairOf ::LongClickItemViewHolder
        delegates += KeyValueVO::class pairOf ::KeyValueViewHolder
        delegates += SpaceVO::class pairOf ::VerticalSpaceViewHolder
        delegates += HorizontalSpaceVO::class pairOf ::HorizontalSpaceViewHolder
        delegates += MoveToPaidVO::class pairOf ::MoveToPaidHolder
        delegates += TextItem::class pairOf ::TextHolder
        delegates += DocumentsVO::class pairOf ::DocumentsViewHolder
        delegates += InsuranceOfferVO::class pairOf ::SimpleItemHolder
        delegates += EmptyMarker::class pairOf ::StubHolder
        delegates += ButtonItem::class pairOf ::ButtonItemHolder
        delegates += DisputeVO::class pairOf ::DisputeViewHolder
        delegates += HeaderLoadingVO::class pairOf ::HeaderLoadingHolder
        delegates += MapAndPhotos::class pairOf ::MapAndPhotosHolder
        delegates += MapPoint::class pairOf ::MapItemHolder
        delegates += NotEnoughDataVO::class pairOf ::DateAndUinViewHolder

        // Starts the pipeline at construction, so submitItems works as soon as the adapter exists.
        observeItems()
    }

    private fun observeItems() {
        // Reads this.items on the io thread; it is current because the next list is mapped only
        // after onNext stored the previous one. Example: current [HeaderVO, TextItem], submit
        // [HeaderVO]: one removal at position 1, and ItemsDiff carries [HeaderVO] to be stored.
        val mapToDiffResult = { items: List<Any> ->
            val result = DiffUtil.calculateDiff(DiffCallback(this.items, items))
            ItemsDiff(result, items)
        }

        // Diffs are calculated in the background and applied one list at a time
        subscription = itemsRelay
            .toFlowable(io.reactivex.BackpressureStrategy.LATEST)
            .observeOn(io.reactivex.schedulers.Schedulers.io(), false, 1)
            .map(mapToDiffResult)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), false, 1) // the next list is taken (and diffed) once this one is stored
            .subscribeWith(object : io.reactivex.subscribers.DisposableSubscriber<ItemsDiff>() {

                // The subscriber takes one diff at a time; without this first request nothing
                // would be delivered.
                override fun onStart() {
                    request(1)
                }

                override fun onNext(result: ItemsDiff) {
                    // Both steps run in one main-thread pass, so no layout happens between the
                    // notifications and the new list being stored.
                    dispatchUpdates(result.result)
                    setItems(result.list)
                    request(1)
                }

                // An error ends the subscription, after which submitted lists are no longer
                // diffed.
                override fun onError(error: Throwable) = UiUtils.ignoreError(error)

                override fun onComplete() = Unit
            })
    }

    // DiffUtil sends the exact insert, remove, move and change notifications to this adapter.
    private fun dispatchUpdates(diffResult: DiffUtil.DiffResult) {
        diffResult.dispatchUpdatesTo(this)
    }

    fun submitItems(newList: List<Any>) {
        itemsRelay.onNext(newList.toList()) // a copy: callers refill one list while the diff runs in the background
    }

    // Keeps a diff with the list it was computed for, so the stored list is the one the
    // notifications describe.
    private class ItemsDiff(val result: DiffUtil.DiffResult, val list: List<Any>)

    companion object
}
