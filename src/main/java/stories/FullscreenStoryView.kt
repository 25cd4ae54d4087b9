/*
 * Declares four story-page calls, each with the Moxy strategy its view state follows. The rendered
 * story is kept and replayed to each view that attaches, while opening a URL, opening a deeplink
 * and showing the email form each happen once.
 */
package stories

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.syredex.android.common.entities.FullscreenStory
import ru.syredex.android.common.network.response.Content

/**
 * One page of the fullscreen stories pager (FullscreenStoryFragment), as FullscreenStoryPresenter
 * drives it.
 */
interface FullscreenStoryView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun renderStory(story: FullscreenStory)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openUrl(url: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openDeeplink(deeplink: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCollectEmail(content: Content)
}
