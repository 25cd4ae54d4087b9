package ru.syredex.android.chat

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.syredex.android.R
import start.TestKit

/** The chat's image preview: ImagePreviewActivity loads the image its intent's data names (nothing in this version opens it; its manifest entry and intent.data are its way in). */
@RunWith(RobolectricTestRunner::class)
class ImagePreviewActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun itShowsTheImageItIsGiven() {
        val app = RuntimeEnvironment.getApplication()
        // What Picasso's provider (in the app's manifest) does at the start on a device: Robolectric starts no provider.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val image = Uri.parse(backend.Backend.apiUrl() + "img/popup-osago.png")
        val intent = Intent(app, ImagePreviewActivity::class.java).setData(image)
        val activity = Robolectric.buildActivity(ImagePreviewActivity::class.java, intent).setup().get()
        val progress = activity.findViewById<View>(R.id.pb_loading)
        TestKit.idleUntil(300) { progress.visibility == View.GONE }
        assertEquals(View.GONE, progress.visibility)
        assertNotNull(activity.findViewById<ImageView>(R.id.image).drawable)
    }
}
