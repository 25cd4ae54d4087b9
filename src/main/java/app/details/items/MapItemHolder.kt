package app.details.items

import adapters3.BindingViewHolder
import android.animation.AnimatorSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ui.binding.MapCardBinding
import maps.MapController
import maps.MapInitializer

class MapItemHolder(parent: ViewGroup) : BindingViewHolder<MapCardBinding>(parent) {

    private var map: MapController? = null
    /**
     * Built once per holder: the loader fade-out plays before the map fade-in, starting from the
     * alphas the views had at construction.
     */
    private val animators = AnimatorSet().apply {
        play(createFadeAnimator(binding.pbLoading.alpha, 0f, binding.pbLoading, 160))
                .before(createFadeAnimator(binding.mvMap.alpha, 1f, binding.mvMap, 320))
    }

    override fun onViewAttached(position: Int) {
        // Stops a sequence left over from an earlier binding.
        animators.cancel()
    }

    override fun onViewDetached(position: Int) {
        // Resets the map on detach; map stays null until the first async callback.
        with(map) {
            this?.clear()
            this?.setMapType(0)
        }
    }

    override fun createBinding(parent: ViewGroup) = MapCardBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bind(item: Any) = bindItem(item as MapPoint)

    fun bindItem(item: MapPoint) = with(item) {
        binding.mvMap.b(null)
        binding.mvMap.c()
        // Animated items show the map at once and hide the loader.
        if (animated) {
            binding.mvMap.alpha = 1f
            binding.pbLoading.isVisible = false
        }
        binding.mvMap.getMapAsync {
            // Kept so onViewDetached can reset this map.
            map = it
            MapInitializer.initialize(context)
            setupMap(it, context, item, callback, animators)
        }
    }
}
