package app.imagepager

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.L_2

class ImagePagerAdapter(
    fm: FragmentManager
) : L_2(fm, 1) {

    private val urls: MutableList<String> = ArrayList()

    override fun d(): Int {
        return urls.size
    }

    override fun t(i: Int): ImagePagerFragment {
        return ImagePagerFragment.newInstance(urls[i])

    }

    /**
     * Replaces the whole list; the items are copied, so later changes to the caller's list are not
     * seen.
     */
    fun setUrls(urls: List<String>) {
        this.urls.clear()
        this.urls.addAll(urls)
        j()
    }

}
