/*
 * Plays full-screen stories: a ViewPager2 shows the pages and a StoriesProgressView drives timing
 * and position. The presenter is built from a FullScreenStoriesArgs parcelable stored under
 * "args_key". It pushes stories, durations, colours and start commands into the view. Fragment
 * results from the pages ("pause_story", "resume_story", "skip_story", "reverse_story") control
 * the progress view. The progress view's onNext/onPrevious callbacks move the pager, each page
 * change is reported back to the presenter, and onComplete closes the activity.
 */
package app.stories.fullscreen

import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.viewpager2.widget.ViewPager2
import app.base4.BaseViewBindingFragment
import app.common.UiUtils
import app.ui.binding.FullscreenStoriesBinding
import ru.syredex.android.common.entities.FullscreenStory
import moxy.ktx.moxyPresenter
import ru.syredex.android.common.app.App
import ru.syredex.android.storiesfullscreen.FullScreenStoriesArgs
import ru.syredex.android.storiesfullscreen.view.StoriesProgressView
import app.stories.adapter.StoriesPagerAdapter

class FullscreenStoriesFragment : BaseViewBindingFragment<FullscreenStoriesBinding>(), StoriesView,
    StoriesProgressView.ProgressListener {

    private val presenter by moxyPresenter {
        App.component()
            .fullscreenStoriesPresenter()
            .apply {
                // API 33+ uses the typed getParcelable. Older versions read it untyped and use a
                // safe cast, so a value of the wrong type becomes null.
                val args = this@FullscreenStoriesFragment.arguments?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelable("args_key", FullScreenStoriesArgs::class.java)
                    } else {
                        it.getParcelable<Parcelable>("args_key") as? FullScreenStoriesArgs
                    }
                }
                // Missing or mistyped arguments throw IllegalArgumentException here, when the
                // presenter is first accessed.
                setArguments(requireNotNull(args))
            }
    }

    /**
     * Created in onCreate, which runs before onBindViews hands it to the pager.
     */
    private lateinit var adapter: StoriesPagerAdapter

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FullscreenStoriesBinding = FullscreenStoriesBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = StoriesPagerAdapter(requireActivity())
        registerPauseListener()
        registerResumeListener()
        registerSkipListener()
        registerReverseListener()
    }

    private fun registerPauseListener() {
        // The androidx ktx Fragment.setFragmentResultListener registers on the parent
        // FragmentManager. Senders must set results with the same key there.
        setFragmentResultListener("pause_story") { _, _ -> pauseStory() }
    }

    private fun registerResumeListener() {
        setFragmentResultListener("resume_story") { _, _ -> resumeStory() }
    }

    private fun registerSkipListener() {
        setFragmentResultListener("skip_story") { _, _ -> skipStory() }
    }

    private fun registerReverseListener() {
        setFragmentResultListener("reverse_story") { _, _ -> reverseStory() }
    }

    override fun onViewReady() {
        // This fragment receives onNext, onPrevious and onComplete from the progress bar.
        binding.progressView.setStoriesListener(this)
    }

    override fun onBindViews(view: View) {
        setupViewPager()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the presenter reapplies its state after the screen returns to
        // the foreground.
        presenter.renderState()
    }

    override fun showLoading() {
        binding.viewPager.visibility = View.GONE
        binding.pbLoading.visibility = View.VISIBLE
    }

    override fun showContent() {
        binding.viewPager.visibility = View.VISIBLE
        binding.pbLoading.visibility = View.GONE
    }

    override fun showError(payload: Bundle) {
        UiUtils.showToast(
            requireActivity(),
            UiUtils.getErrorMessage(payload, requireContext())
        )
        // Any error ends the stories screen right after the toast.
        requireActivity().finish()
    }

    override fun setBackground(startColor: Int, endColor: Int?) {
        // With no end colour, a solid colour also tints the status bar. Otherwise a left-to-right
        // gradient fills both the view and the window behind transparent system bars.
        if (endColor == null) {
            binding.background.setBackgroundColor(startColor)
            requireActivity().window.statusBarColor = startColor
        } else {
            val gradient = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(startColor, endColor)
            )

            binding.background.background = gradient
            applyWindowBackground(gradient)
        }
    }

    override fun showStories(stories: List<Any?>) {
        // Elements that are not FullscreenStory, nulls included, are dropped. The page count can
        // therefore be smaller than the list passed in.
        adapter.updateStories(stories.filterIsInstance<FullscreenStory>())
    }

    override fun setStoriesCount(count: Int) {
        binding.progressView.setStoriesCount(count)
    }

    override fun setStoriesDuration(durations: List<Any?>) {
        // Each element is cast to Long?. Nulls pass through, but any other type throws
        // ClassCastException.
        binding.progressView.setStoriesDuration(durations.map { it as Long? })
    }

    override fun startStories() {
        binding.progressView.startFirst()
    }

    fun skipStory() {
        binding.progressView.showNext()
    }

    fun reverseStory() {
        binding.progressView.showPrevious()
    }

    fun pauseStory() {
        binding.progressView.pauseCurrent()
    }

    override fun resumeStory() {
        binding.progressView.resumeCurrent()
    }

    override fun startStoriesFrom(position: Int) {
        binding.progressView.seekTo(position)
    }

    override fun destroyStories() {
        binding.progressView.resetSegments()
    }

    override fun onNext() {
        handleTap(StoriesProgressView.Direction.NEXT)
    }

    override fun onPrevious() {
        handleTap(StoriesProgressView.Direction.PREV)
    }

    override fun setProgressColor(startColor: Int?, endColor: Int?) {
        binding.progressView.setColors(startColor, endColor)
    }

    override fun onComplete() {
        requireActivity().finish()
    }

    private fun handleTap(direction: StoriesProgressView.Direction) {
        val current = binding.viewPager.currentItem
        // count is the last valid index. With 3 pages count is 2: NEXT on page 2 and PREV on page
        // 0 do nothing. An empty adapter gives -1, so NEXT never moves.
        val count = adapter.itemCount - 1

        when (direction) {
            // Jumps without animation. onPageSelected still fires and informs the presenter.
            StoriesProgressView.Direction.NEXT -> current.stepForward(count) { index ->
                binding.viewPager.setCurrentItem(index, false)
            }

            StoriesProgressView.Direction.PREV -> current.stepBack(0) { index ->
                binding.viewPager.setCurrentItem(index, false)
            }
        }
    }

    /**
     * max is inclusive: the step happens only while the receiver is below it.
     */
    private fun Int.stepForward(max: Int, onStep: (Int) -> Unit) {
        if (this < max) onStep(this + 1)
    }

    private fun Int.stepBack(min: Int, onStep: (Int) -> Unit) {
        if (this > min) onStep(this - 1)
    }

    private fun applyWindowBackground(gradient: GradientDrawable) {
        val activity = requireActivity()
        val window = activity.window

        // Without this flag the status and navigation bar colours are not drawn by the window.
        // Making both bars transparent lets the gradient show through.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(activity, android.R.color.transparent)
        window.navigationBarColor = ContextCompat.getColor(activity, android.R.color.transparent)
        window.setBackgroundDrawable(gradient)
    }

    private fun setupViewPager() {
        with(binding.viewPager) {
            adapter = this@FullscreenStoriesFragment.adapter
            // Swiping is off, so pages change only through handleTap.
            isUserInputEnabled = false
            setupPageListener()
        }
    }

    private fun setupPageListener() {
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Fires for programmatic changes from handleTap as well, keeping the presenter's
                // position in sync.
                presenter.onPageChanged(position)
            }
        })
    }
}
