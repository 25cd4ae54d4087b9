package app.details.items

import adapters3.DelegateViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.policy.ui.PhotoVO
import ru.syredex.android.R

/**
 * The place of the offence and its photos. A tap on the map row hands the map point on; the photo
 * row shows how many photos there are once they have loaded.
 */
class MapAndPhotosHolder(parent: ViewGroup) : DelegateViewHolder(parent) {

    override fun createView(parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(R.layout.details_map_and_photos, parent, false)

    override fun bind(item: Any) = bindItem(item as MapAndPhotos)

    private fun bindItem(item: MapAndPhotos) {
        val mapView = findViewById<TextView>(R.id.details_map)
        val map = item.map
        mapView.isVisible = map != null
        mapView.setOnClickListener { map?.let { callback?.invoke(it, bundleOf()) } }

        val photosView = findViewById<TextView>(R.id.details_photos)
        val photos = item.photos.photos.orEmpty()
        photosView.isVisible = item.photos.state == PhotosVO.LoadState.COMPLETE && photos.isNotEmpty()
        photosView.text = context.getString(R.string.fine_details_title_photos) + " (" + photos.size + ")"
        // The presenter opens the photo pager at the tapped url, handed on under extra_value.
        photosView.setOnClickListener { photos.firstOrNull()?.let { callback?.invoke(PhotoVO(downloadUrl = it), bundleOf("extra_value" to it)) } }
    }

    override fun onViewDetached(position: Int) = Unit

    override fun onViewRecycled(position: Int) = Unit
}
