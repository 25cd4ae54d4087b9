/*
 * Binds one HeaderVO into the details header: title and amounts, an optional struck-through full
 * amount, an optional accrual group, visibility toggles, and a horizontal snapping list of status
 * items. Taps on profile, support and the incorrect-data button leave through the inherited
 * callback as the item plus a Bundle whose "extra_type" names the kind. Taps on inner-list items
 * pass their own Bundle through the same callback. The inner list's scroll position is written
 * onto the bound HeaderVO in onViewDetached and read back in bindItem, so the state follows the
 * data rather than the recycled holder. After layout, the header's pixel height is also sent as
 * HEADER_HEIGHT.
 */
package app.details.items

import adapters3.BindingViewHolder
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter2.ItemListAdapter
import app.ui.binding.FineDetailsHeaderBinding
import ru.syredex.android.common.ui.adapter.SnappyLinearLayoutManager
import ru.syredex.android.fines.details.adapter.items.HeaderClickType

/**
 * One instance keeps its layoutManager across all binds; only currentItem, the inner adapter and
 * the listeners change when the holder is recycled to another HeaderVO.
 */
class DetailsHeaderHolder(
    parent: ViewGroup
) : BindingViewHolder<FineDetailsHeaderBinding>(parent) {

    // ====================================================================================
    // СОЗДАНИЕ ВЬЮ-БИНДИНГА
    // ====================================================================================
    override fun createBinding(parent: ViewGroup): FineDetailsHeaderBinding =
        FineDetailsHeaderBinding.inflate(LayoutInflater.from(context), parent, false)

    // ====================================================================================
    // МЕНЕДЖЕР РАСКЛАДКИ ДЛЯ ГОРИЗОНТАЛЬНОГО СПИСКА
    // ====================================================================================
    private val layoutManager = SnappyLinearLayoutManager(context, RecyclerView.HORIZONTAL, false).apply {
        setSnapDuration(1000)
        // A DecelerateInterpolator factor of 2.5 eases out more sharply than the default factor of
        // 1, so the snap slows hard near its end.
        setSnapInterpolator(DecelerateInterpolator(2.5f))
    }

    // ====================================================================================
    // ТЕКУЩИЙ HeaderVO ДЛЯ ЭТОГО ХОЛДЕРА
    // ====================================================================================
    private var currentItem: HeaderVO? = null

    // ====================================================================================
    // @bind - СВЯЗЫВАНИЕ ДАННЫХ
    // ====================================================================================
    override fun bind(item: Any) = bindItem(item as HeaderVO)

    // ====================================================================================
    // СОХРАНЯЕМ ТЕКУЩУЮ ПОЗИЦИЮ И ПРОКРУТКУ
    // ====================================================================================
    override fun onViewDetached(position: Int) {
        // Writes onto the last bound item, so the state travels with that HeaderVO instance rather
        // than this recycled holder. Before the first bind, currentItem is null and nothing is
        // saved. A missing first child stores an offset of 0.
        currentItem?.scrollState = Pair(
            layoutManager.findFirstVisibleItemPosition(), // фиксируем позицию относительно адаптера
            layoutManager.getChildAt(0)?.left ?: 0 // фиксируем позицию прокрутки
        )
    }

    // ====================================================================================
    // БИНД АЙТЕМА - СВЯЗЫВАНИЕ ДАННЫХ С АЙТЕМОМ
    // ====================================================================================
    fun bindItem(item: HeaderVO): Unit = binding.run {

        // Set first so that a later onViewDetached saves the scroll into this item and not into
        // the one bound before it.
        currentItem = item

        // A fresh adapter on each bind drops the previous item's statuses; when isMovedToOrder is
        // true it is never given a list and stays empty.
        val innerAdapter = ItemListAdapter(this@DetailsHeaderHolder::clickItem)

        // onViewDetached reads this holder-owned manager, so the list must use it rather than a
        // new one.
        rvProgress.layoutManager = layoutManager
        rvProgress.adapter = innerAdapter

        // ================================================================================
        // ЗАПОЛНЯЕМ ВСЕ ЭЛЕМЕНТЫ
        // ================================================================================
        tvTitle.text = item.name ?: ""
        tvDescription.text = item.description
        tvAmount.text = item.amount

        // ================================================================================
        // - ДЕЙСТВИЕ НАД ПОЛНОЙ СУММОЙ С ФЛАГОМ ЗАЧЕРКИВАНИЯ
        // ================================================================================
        item.fullAmount?.let {
            tvFullAmount.text = it
            tvFullAmount.visibility = View.VISIBLE
            // OR adds strikethrough without clearing other paint flags; the null branch only hides
            // the view, so the flag stays on it while hidden.
            tvFullAmount.paintFlags = tvFullAmount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } ?: run {
            tvFullAmount.visibility = View.GONE
        }

        // ================================================================================
        // - ДЕЙСТВИЕ НАД НАЧИСЛЕННОЙ СУММОЙ
        // ================================================================================
        item.accrualAmount?.let {
            // accrualTitle is shown only when accrualAmount is non-null, because that one check
            // shows or hides the whole group.
            tvAccrualTitle.text = item.accrualTitle
            tvAccrualAmount.text = it
            groupAccrual.visibility = View.VISIBLE
        } ?: run {
            groupAccrual.visibility = View.GONE
        }

        // ================================================================================
        // - ИНДИКАТОР СКИДКИ
        // ================================================================================
        tvDiscount.visibility = if (item.hasDiscount) View.VISIBLE else View.GONE


        // ================================================================================
        // - ОШИБКА ПРОФИЛЯ
        // ================================================================================
        profile.visibility = if (item.isShow127ErrorView) View.VISIBLE else View.GONE
        // The listener is set even when profile is GONE; a gone view takes no taps, so it only
        // matters once visible.
        profile.setOnClickListener { onProfileClick(item, it) }

        // ================================================================================
        // - СПИСОК ЭТАПОВ ОБРАБОТКИ НАРУШЕНИЯ
        // - ИЛИ СООБЩЕНИЕ, ЧТО ШТРАФ В ЗАКАЗЕ
        // ================================================================================
        if (item.isMovedToOrder) {
            // In order state the hidden list is left unfilled, yet the scroll step below still
            // runs against it.
            rvProgress.visibility = View.GONE
            progress.visibility = View.VISIBLE
        } else {
            rvProgress.visibility = View.VISIBLE
            progress.visibility = View.GONE
            innerAdapter.submitList(item.statusList)
        }

        // ================================================================================
        // - ВОССТАНАВЛИВАЕМ СОХРАНЁННУЮ ПРОКРУТКУ ИЛИ ПРОКРУЧИВАЕМ К ПОСЛЕДНЕМУ ЭТАПУ
        // ================================================================================
        item.scrollState?.let {
            // A saved pair wins over the default. Without it, rvProgress scrolls to lastIndex, which
            // is -1 for an empty statusList.
            layoutManager.scrollToPositionWithOffset(it.first, it.second)
        } ?: run {
            // Example: four statuses give lastIndex 3, so the newest status is scrolled into view.
            rvProgress.scrollToPosition(item.statusList.lastIndex)
        }

        // Support is shown on every bind, with no flag from HeaderVO.
        support.visibility = View.VISIBLE
        support.setOnClickListener { onSupportClick(item, it) }

        // ================================================================================
        // - КНОПКА "ЭТО НЕ ТАК"
        // ================================================================================
        tvIncorrect.visibility = if (item.isShowIncorrectButton) View.VISIBLE else View.GONE
        tvIncorrect.setOnClickListener { onIncorrectClick(item, it) }

        // ================================================================================
        // - ПЕРЕДАЁМ ВЫСОТУ ЗАГОЛОВКА ПОСЛЕ РАЗМЕТКИ
        // ================================================================================
        if (itemView.isLaidOut && !itemView.isLayoutRequested) {
            // isLaidOut with no pending layout request means the height is already final, so it is
            // reported at once.
            callback?.invoke(
                item,
                bundleOf(
                    "extra_value" to itemView.height,
                    "extra_type" to HeaderClickType.HEADER_HEIGHT
                )
            )
        } else {
            // Otherwise the height is read on the next layout pass, when view.height holds the
            // measured value.
            itemView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Removing itself first makes the report fire once per bind; left attached,
                    // each rebind would add another listener and every later layout would send the
                    // height again.
                    view.removeOnLayoutChangeListener(this)

                    callback?.invoke(
                        item,
                        bundleOf(
                            "extra_value" to view.height,
                            "extra_type" to HeaderClickType.HEADER_HEIGHT
                        )
                    )
                }
            })
        }
    }

    // ====================================================================================
    // ПЕРЕДАЧА КЛИКА ПО ЭЛЕМЕНТУ ВНУТРЕННЕГО СПИСКА
    // ====================================================================================
    private fun clickItem(data: Any, extras: Any?) {
        // The inner adapter must pass a Bundle; null or any other type fails the cast and throws.
        callback?.invoke(data, extras as Bundle)
    }

    // ====================================================================================
    // НАЖАТИЕ ПО БЛОКУ ПРОФИЛЯ
    // ====================================================================================
    private fun onProfileClick(item: HeaderVO, view: View) {
        // transportId goes under "extra_id", so the receiver gets this item's id together with the
        // PROFILE type.
        callback?.invoke(
            item,
            bundleOf(
                "extra_id" to item.transportId,
                "extra_type" to HeaderClickType.PROFILE
            )
        )
    }

    // ====================================================================================
    // НАЖАТИЕ НА ТЕХ.ПОДДЕРЖКУ
    // ====================================================================================
    private fun onSupportClick(item: HeaderVO, view: View) {
        // Support and incorrect-data taps carry only the type; any other data must be read from
        // item.
        callback?.invoke(
            item,
            bundleOf("extra_type" to HeaderClickType.SUPPORT)
        )
    }

    // ====================================================================================
    // НАЖАТИЕ НА КНОПКУ "ЭТО НЕ ТАК"
    // ====================================================================================
    private fun onIncorrectClick(item: HeaderVO, view: View) {
        callback?.invoke(
            item,
            bundleOf("extra_type" to HeaderClickType.INCORRECT_DATA)
        )
    }

}
