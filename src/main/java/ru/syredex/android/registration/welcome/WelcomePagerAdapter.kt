/*
 * Supplies one fragment per welcome item to the ViewPager2. Each item's isAnimation flag decides
 * between an animation page and an image page. FragmentStateAdapter, bound to the hosting
 * WelcomeFragment, creates these fragments as the pager asks for positions.
 */
package ru.syredex.android.registration.welcome

import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base4.BaseViewBindingFragment

class WelcomePagerAdapter(
    fragment: WelcomeFragment,
    private val items: List<WelcomeFragment.Item>,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun createFragment(position: Int): BaseViewBindingFragment<*> {
        return createFragmentFor(items[position])
    }

    private fun createFragmentFor(item: WelcomeFragment.Item): BaseViewBindingFragment<*> {
        // Only assetPath reaches an animation page and only imageResId reaches an image page.
        return when (item.isAnimation) {
            true -> AnimationStepFragment.newInstance(item.assetPath)
            false -> ImageStepFragment.newInstance(item.imageResId)
        }
    }
}
