/*
 * Supplies one image fragment per URL to a view pager, building pages from a private list that
 * setUrls replaces wholesale.
 */
package app.imagepager

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ImagePagerAdapter(
    fm: FragmentManager
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val urls: MutableList<String> = ArrayList()

    override fun getCount(): Int {
        return urls.size
    }

    override fun getItem(i: Int): ImagePagerFragment {
        return ImagePagerFragment.newInstance(urls[i])

    }

    fun setUrls(urls: List<String>) {
        this.urls.clear()
        this.urls.addAll(urls)
        // Without this the pager keeps its old page count and pages.
        notifyDataSetChanged()
    }

}
