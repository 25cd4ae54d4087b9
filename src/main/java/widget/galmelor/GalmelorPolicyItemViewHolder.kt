/*
 * Binds a policy row model into the detail_content layout: a header with title, icons and
 * background tint, a horizontal plates list, a content panel for the selected plate and a
 * horizontal offers list. bind stores the item in currentItem, sets texts and icons, then submits
 * the plates, which shows the first plate's content and marks that plate selected. A plate click
 * either forwards the adapter's arguments or switches the content panel and selection locally.
 * Offer clicks forward the adapter's arguments, while icon and info clicks send callback a bundle
 * with widget_action and widget_event. Both lists are updated through DiffUtil against the
 * adapter's previous items.
 */
package widget.galmelor

import adapters3.LayoutViewHolder
import adapters3.SpaceItemDecoration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.BitmapUtils
import app.common.getDrawableCompat
import app.common.setTintColor
import app.common.setTintRes
import app.holder.HorizontalSpaceVO
import app.list.ItemDiffCallback
import app.galmelor.PlateVO
import app.ui.adapter.DelegatingAdapter
import app.ui.binding.DetailContentBinding
import app.ui.factory.pairOf
import app.widget.bindButtonFromWidget
import app.widget.bindTextAction
import app.widget.bindTextViewWithHolder
import app.widget.loadImage
import app.widget.loadImageWithDimensionRes
import galmelor.policy.item.PolicyOfferItem
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.feed.widget.galmelor.GalmelorPolicyItemWidget
import ui.delegates.CardsDelegateAdapter

/**
 * Shows one GALMELOR policy widget: a horizontal list of plates, with the content of the selected
 * plate, and a horizontal list of offers. Clicks go back through callback with the bound item.
 */
class GalmelorPolicyItemViewHolder(parent: ViewGroup) : LayoutViewHolder(parent) {

    override val layoutRes: Int = R.layout.detail_content

    private val binding = DetailContentBinding.bind(itemView)

    /**
     * The analytics tracker is passed to the text and button binders along with the item.
     */
    private val appConfig = App.appComponent.analyticsTracker()

    /**
     * Plate clicks are routed to handlePlateClick, which decides whether to forward the click or
     * handle it in place.
     */
    private val plateAdapter = DelegatingAdapter(this::handlePlateClick)
    /**
     * Offer clicks with null arguments are dropped, so callback only ever receives a non-null
     * bundle from this list.
     */
    private val offerAdapter = CardsDelegateAdapter { _, args ->
        if (args != null) currentItem?.let { callback?.invoke(it, args) }
    }

    /**
     * The adapters are created before any bind, so their click lambdas read the item from here.
     * Before the first bind it is null, and clicks are ignored.
     */
    private var currentItem: GalmelorPolicyItemVO? = null

    init {
        // Only the offers list gets a spacing decoration. The plates list gets its edge spacing
        // from HorizontalSpaceVO items instead.
        binding.listFirst.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.listFirst.adapter = plateAdapter
        binding.listSecond.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.listSecond.adapter = offerAdapter
        binding.listSecond.addItemDecoration(SpaceItemDecoration(R.dimen.spaceNormal))
    }

    /**
     * Any other type of item throws ClassCastException here.
     */
    override fun bind(item: Any) = bind(item as GalmelorPolicyItemVO)

    fun bind(item: GalmelorPolicyItemVO) {
        currentItem = item

        // The title must be bound first, because bindPlates reads textFirst's text back to use as
        // the panel title.
        bindTextAction(binding.textFirst, item.title)
        bindTextViewWithHolder(binding.textSecond, item.secondTitle, this, item, appConfig)
        binding.imageSecond.loadImageWithDimensionRes(item.imageTopLeft, R.dimen.policyImageSize, R.dimen.policyImageSize)

        // The icon and add-car bindings set visibility and drawables, but their click listeners
        // are attached at the end of bind with this item captured.
        bindSettingsIcon(item)
        bindAddCarPolicy(item)
        bindPlates(item, item.plates, binding.textFirst.text.toString())
        applyBackgroundColor(item.backgroundColor)

        setSettingsClickListener(item)
        setAddCarClickListener(item)
    }

    private fun bindSettingsIcon(item: GalmelorPolicyItemVO) {
        binding.imageSixth.apply {
            when {
                item.isShowCloseWidgetIcon == true -> {
                    setImageDrawable(context.getDrawableCompat(R.drawable.ic_close))
                    setTintRes(R.color.gray_light)
                    visibility = View.VISIBLE
                }
                item.isShowSettingsIcon == true -> {
                    setImageDrawable(context.getDrawableCompat(R.drawable.ic_settings))
                    setTintRes(R.color.gray_dark)
                    visibility = View.VISIBLE
                }
                else -> {
                    visibility = View.GONE
                }
            }
        }
    }

    private fun bindAddCarPolicy(item: GalmelorPolicyItemVO) {
        if (item.isShowAddCarPolicyIcon == true) {
            adjustPlateImageSize()
        }
        // The group's visibility follows the same flag, so a false or null flag hides the add-car
        // image and skips resizing it.
        binding.group.visibility = if (item.isShowAddCarPolicyIcon == true) View.VISIBLE else View.GONE
    }

    // Makes the add-car image a square sized from the plates list height
    private fun adjustPlateImageSize() {
        // This waits for layout so that listFirst.height is known. For example, a 200 px list and
        // a 40 px radarHalfSize give 200 - 40/2 = 180, which makes a 180×180 px image.
        itemView.doOnLayout {
            val value = resources.getDimensionPixelSize(R.dimen.radarHalfSize)
            val size = (binding.listFirst.height - (value / 2))
            binding.imageFirst.layoutParams = binding.imageFirst.layoutParams.apply {
                width = size
                height = size
            }
        }
    }

    private fun bindPlates(item: GalmelorPolicyItemVO, plates: List<GalmelorPolicyItemWidget.Plate>?, panelTitle: String) {
        // A null list hides the row. An empty list still shows the row, with only the two spacer
        // items, and leaves the content panel as it was.
        plates?.let {
            binding.listFirst.visibility = View.VISIBLE
            // The spacers wrap the plates, so with three plates the adapter holds five items and
            // the plates sit at indexes 1 to 3.
            submitPlates(
                    listOf(HorizontalSpaceVO(R.dimen.space4)) +
                            plates.map(::PlateVO) +
                            HorizontalSpaceVO(R.dimen.space6)
            )
            if (plates.isNotEmpty()) {
                bindPlateContent(item, plates.firstOrNull()?.content, panelTitle)
                // The first PlateVO is searched for because index 0 is a spacer. It matches the
                // plate whose content was just bound.
                updateSelection(plateAdapter.items.firstOrNull { it is PlateVO })
            }
        } ?: run {
            binding.listFirst.visibility = View.GONE
        }
    }

    private fun bindPlateContent(item: GalmelorPolicyItemVO, content: GalmelorPolicyItemWidget.PlateContent?, panelTitle: String) {
        // With null content nothing is rebound, so the panel and the info icon listener keep their
        // earlier values.
        content?.let { plate ->

            bindTextAction(binding.textThird, plate.platesComment)
            bindTextAction(binding.textFourth, plate.policyNumber)
            binding.imageThird.visibility = if (plate.showPolicyInfoIcon == true) View.VISIBLE else View.GONE
            bindTextAction(binding.textFifth, plate.policyNumberComment)
            bindTextAction(binding.textSixth, plate.infoTitle)
            bindTextAction(binding.textSeventh, plate.infoText)
            binding.imageFourth.loadImageWithDimensionRes(plate.infoImage, R.dimen.policyPromoImageWidth, R.dimen.policyPromoImageHeight, true)

            // Offers are taken from the plate, not from the item, so switching plates also
            // replaces the offer list.
            bindPolicyOffers(plate.policyOffers)
            bindButtonFromWidget(binding.button, this, appConfig, item, plate.button, panelTitle)

            // Wait for measuring so the image can be loaded at the view's width
            Handler(Looper.getMainLooper()).post {
                // The height is passed as 0, and the width is read when the posted task runs, not
                // at bind time.
                binding.imageFifth.loadImage(plate.bigPolicyImage, binding.imageFifth.measuredWidth, 0, true)
            }

            setPolicyInfoClickListener(item, plate.eventPolicyInfoClicked)
        }
    }

    private fun bindPolicyOffers(policyOffers: List<GalmelorPolicyItemWidget.PolicyOffer>?) {
        policyOffers?.let {
            binding.listSecond.visibility = View.VISIBLE
            submitOffers(
                    listOf(HorizontalSpaceVO(R.dimen.space6)) +
                            policyOffers.map(::PolicyOfferItem) +
                            HorizontalSpaceVO(R.dimen.space6)
            )
        } ?: run {
            binding.listSecond.visibility = View.GONE
        }
    }

    private fun handlePlateClick(value: Any, widgetActionArgs: Bundle) {
        // Spacer items, and plates that carry their own action, skip local selection and pass the
        // adapter's arguments straight to callback.
        if (value !is PlateVO || value.plate.action != null) {
            currentItem?.let { callback?.invoke(it, widgetActionArgs) }
            return
        }
        currentItem?.let { bindPlateContent(it, value.plate.content, binding.textFirst.text.toString()) }
        updateSelection(value)
        // A plate without an action is still reported, with a fixed plate_click action, after the
        // panel and selection have already changed.
        currentItem?.let { callback?.invoke(it, bundleOf(pairOf("widget_action", "syredex://action/plate_click"))) }
    }

    private fun updateSelection(value: Any?) {
        for (i in 0 until plateAdapter.itemCount) {
            // Spacers are skipped, and each plate is replaced by a copy whose isSelected is true
            // only if it equals the clicked value.
            val plate = plateAdapter.items[i] as? PlateVO ?: continue
            plateAdapter.items[i] = plate.copy(isSelected = (plate == value))
        }
        // The items are changed in place without a diff, so the whole list is redrawn to show the
        // new selection.
        plateAdapter.notifyDataSetChanged()
    }

    private fun applyBackgroundColor(backgroundColor: String?) {
        // A colour that is null or cannot be parsed leaves the current tint unchanged.
        BitmapUtils.parseColorOrNull(backgroundColor)?.let {
            itemView.setTintColor(it)
        }
    }

    private fun setPolicyInfoClickListener(item: GalmelorPolicyItemVO?, eventPolicyInfoClicked: String?) {
        binding.imageThird.setOnClickListener {
            item?.let {
                // The event string may be null. It is put into the bundle as it is.
                callback?.invoke(it, bundleOf(pairOf("widget_action", "syredex://action/show_policy_number_info"), pairOf("widget_event", eventPolicyInfoClicked)))
            }
        }
    }

    private fun setSettingsClickListener(item: GalmelorPolicyItemVO) {
        binding.imageSixth.setOnClickListener {
            // The action matches the icon chosen in bindSettingsIcon, because both give the close
            // flag priority over settings.
            callback?.invoke(item, bundleOf(pairOf("widget_action", resolveSettingsAction(item)), pairOf("widget_event", context.getString(R.string.analyticsEventOpenSettings))))
        }
    }

    private fun setAddCarClickListener(item: GalmelorPolicyItemVO) {
        binding.imageFirst.setOnClickListener {
            callback?.invoke(item, bundleOf(pairOf("widget_action", "syredex://action/add_car_or_policy"), pairOf("widget_event", context.getString(R.string.analyticsEventOpenAddCarOrPolicy))))
        }
    }

    private fun resolveSettingsAction(item: GalmelorPolicyItemVO): String =
            if (item.isShowCloseWidgetIcon == true) "syredex://action/close_galmelor_widget"
            else "syredex://action/open_galmelor_settings"

    private fun submitPlates(items: List<Any>) {
        // The diff is computed while plateAdapter.items still holds the previous list, so this
        // must run before setItems.
        val diffResult = DiffUtil.calculateDiff(ItemDiffCallback(oldItems = plateAdapter.items, newItems = items))
        plateAdapter.setItems(items)
        diffResult.dispatchUpdatesTo(plateAdapter)
    }

    /**
     * The offer adapter's items are cast to List<Any> so that they fit ItemDiffCallback. The diff
     * order is the same as in submitPlates.
     */
    @Suppress("UNCHECKED_CAST")
    private fun submitOffers(items: List<Any>) {
        val diffResult = DiffUtil.calculateDiff(ItemDiffCallback(oldItems = offerAdapter.items as List<Any>, newItems = items))
        offerAdapter.setItems(items)
        diffResult.dispatchUpdatesTo(offerAdapter)
    }

    companion object
}
