/*
 * Shows one zoomable image loaded by Picasso, hides the progress view when loading ends, and
 * caches the loaded bitmap as a JPEG under the app cache's Images folder. The URL comes from the
 * arguments that newInstance sets. Results go to the parent under the key pager_request_key: code
 * 0 when the image is tapped, and code 1 with the source URL and saved file path once a write
 * succeeds. The write runs in an RxJava chain whose disposable is released in onDestroy.
 */
package app.imagepager

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import app.common.ignoreError
import app.common.observeOnMainThread
import extensions.orThrow
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Target
import java.io.File
import java.io.FileOutputStream
import io.reactivex.Single
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.ui.widget.TouchImageView
import io.reactivex.disposables.Disposable

class ImagePagerFragment : Fragment(2131558619) {


    private val picasso : Picasso = App.appComponent().picasso()
    /**
     * Kept in a field because Picasso holds targets weakly, so a target held only in a local could
     * be collected before its callback runs.
     */
    private lateinit var target: Target
    /**
     * Holds the pending file write so that onDestroy can dispose it.
     */
    private var disposable: Disposable? = null

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val pbLoading: View = view.findViewById(R.id.pbImageLoading)!!
        val imageView: TouchImageView = view.findViewById(R.id.ivImage)!!

        // The url argument is put there only by newInstance.
        val url = arguments?.getString("url").orThrow(IllegalArgumentException("Url is null"))
        target = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                imageView.setImageBitmap(bitmap)
                // Resets zoom to 1 so the new bitmap starts unzoomed.
                imageView.zoom = 1f
                pbLoading.visibility = View.GONE
                saveImage(bitmap, url)
            }

            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                pbLoading.visibility = View.GONE
                if (e != null) ignoreError(e)
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
        }
        picasso.cancelRequest(target)

        // onlyScaleDown leaves images that already fit inside 1920 by 1080 at their own size, and
        // larger ones shrink to fit, keeping aspect ratio; for example, 3840x2160 becomes
        // 1920x1080.
        val request: RequestCreator =
            picasso.load(url)
                .resize(1920, 1080).centerInside().onlyScaleDown()

        request.into(target)

        imageView.setOnClickListener {
            setFragmentResult("pager_request_key", bundleOf("pager_extra_key" to 0))
        }
    }

    private fun saveImage(bitmap: Bitmap, url: String) {
        // With no context or no usable folder, the method returns without saving and sends no
        // result.
        val saveDirectory = getImagesDirectory() ?: return
        disposable = Single.fromCallable { bitmap }
            .map { bitmapValue ->
                val fileName = Uri.parse(url).pathSegments.last()
                // The name is the URL's last path segment, so .../a/photo.jpg gives photo.jpg, and
                // URLs ending in the same segment write to one file. A URL with no path makes
                // last() throw, and the error callback passes that to ignoreError.
                val file = File(saveDirectory, fileName)
                FileOutputStream(file).use { stream ->
                    bitmapValue.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                    stream.flush()
                }
                return@map file
            }
            .observeOnMainThread()
            .subscribe(
                {
                    setFragmentResult(
                        "pager_request_key",
                        bundleOf(
                            "pager_extra_key" to 1,
                            "pager_extra_url" to url,
                            "pager_extra_link" to it.path
                        )
                    )
                },
                { ignoreError(it) }
            )
    }

    private fun getImagesDirectory(): String? {
        val dir: File? = context?.run {
            // Uses the external cache when it exists and falls back to the internal cache
            // otherwise.
            File(externalCacheDir ?: cacheDir, "Images")
        }
        return when {
            dir == null -> null
            // mkdirs returns false when the folder already exists, so exists() covers that case.
            dir.mkdirs() || dir.exists() -> dir.absolutePath
            else -> null
        }
    }

    companion object Factory {
        fun newInstance(url: String): ImagePagerFragment = ImagePagerFragment().apply {
            arguments = bundleOf(
                "url" to url,
            )
        }
    }
}
