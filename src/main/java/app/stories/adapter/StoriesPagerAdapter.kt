/*
 * Pages fullscreen stories in a ViewPager2 and builds a FullscreenStoryFragment with the story and
 * its index for each position.
 */
package app.stories.adapter

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import diff.DiffCallback
import ru.syredex.android.common.entities.FullscreenStory

class StoriesPagerAdapter(activity: FragmentActivity): FragmentStateAdapter(activity) {

    private var stories: MutableList<FullscreenStory> = mutableListOf()

    override fun getItemCount(): Int {
        return stories.size
    }

    override fun createFragment(position: Int): FullscreenStoryFragment {
        return FullscreenStoryFragment.newInstance(stories[position], position)
    }

    fun updateStories(stories: List<FullscreenStory>) {
        // The diff is computed before clear because the callback gets this same mutable list;
        // clearing first would compare against an empty list.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(this.stories, stories))
        this.stories.clear()
        this.stories.addAll(stories)
        diffResult.dispatchUpdatesTo(this)
    }
}
