/*
 * Wraps a provided loader in g_2 and sends every URL, for both image and byte loads, through a
 * chain of string transformers before the load. The callback and the returned handle pass through
 * untouched.
 */
package image.url

import W4.c_2
import W4.e_2
import W4.f_2
import i6.g_2

class ResolvingImageLoader(providedImageLoader: e_2) : e_2 {

    private val imageLoader = g_2(providedImageLoader)

    private val resolvers: List<StringTransformer> = listOf(DivkitAssetResolver())

    /**
     * Transformers run in list order, and each one receives the output of the one before it.
     */
    private fun resolveUrl(url: String): String {
        var resolved = url
        resolvers.forEach {
            resolved = it.transform(resolved)
        }
        return resolved
    }

    override fun loadImage(imageUrl: String, callback: c_2): f_2 =
        imageLoader.loadImage(resolveUrl(imageUrl), callback)

    override fun loadImageBytes(imageUrl: String, callback: c_2): f_2 =
        imageLoader.loadImageBytes(resolveUrl(imageUrl), callback)
}
