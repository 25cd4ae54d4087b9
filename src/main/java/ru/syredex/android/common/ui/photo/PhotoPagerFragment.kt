/*
 * Shows a swipeable list of photos and lets the user share or save the current one, acting as a
 * passive Moxy view for PhotoPagerPresenter. The presenter is built from the arguments bundle and
 * sends commands back through the ShareView methods: pages, title, share item visibility and
 * full-screen fading. Taps and page swipes go to the presenter, while child page fragments report
 * control toggles and finished downloads through a fragment result listener. Saving starts an
 * activity from createSaveFileIntent and returns through pickFileLauncher, and sharing attaches
 * the cached file through FileProvider.
 */
package ru.syredex.android.common.ui.photo

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.viewpager.widget.ViewPager
import app.base4.BaseViewBindingFragment
import common.createSaveFileIntent
import app.common.logMessage
import app.ui.binding.PagerBinding
import app.imagepager.ImagePagerAdapter
import app.imagepager.ShareView
import kotlinx.parcelize.Parcelize
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import java.io.File

class PhotoPagerFragment : BaseViewBindingFragment<PagerBinding>(), ShareView {

    /**
     * Moxy builds this once, and args are assigned inside the factory so they are set before
     * onFirstViewAttach reads them; API 33 and above use the typed getParcelable overload, older
     * versions cast the untyped result.
     */
    private val presenter by moxyPresenter {
        App.appComponent().photoPagerPresenter().apply {
            val pagerArgs = this@PhotoPagerFragment.arguments?.let { arguments ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getParcelable("args_key", PhotoPagerArgs::class.java)
                } else {
                    arguments.getParcelable<Parcelable>("args_key") as? PhotoPagerArgs
                }
            }
            // Missing arguments or a value of another class leave pagerArgs null, and
            // requireNotNull then throws IllegalArgumentException.
            args = requireNotNull(pagerArgs)
        }
    }

    /**
     * Registered as a property initializer because the Activity Result API needs registration
     * before the fragment starts; only a RESULT_OK result carrying a non-null URI reaches the
     * presenter, so a cancelled pick does nothing.
     */
    private val pickFileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val fileUri = result.data?.data
            if (fileUri != null) {
                presenter.saveFileToUri(fileUri)
            }
        }
    }

    /**
     * Created in onViewCreated, so setPhotosList must not run before then or the lateinit access
     * throws.
     */
    private lateinit var adapter: ImagePagerAdapter

    private fun toggleControls() {
        presenter.toggleControls()
    }

    override fun setPhotosList(photos: List<String>) {
        adapter.setUrls(photos)
        // The indicator is shown only for two or more pages; with a single photo count is 1 and it
        // is hidden.
        binding.pagerIndicator.visibility = if (adapter.count > 1) View.VISIBLE else View.GONE
    }

    override fun setCurrentPage(position: Int) {
        binding.viewPager.currentItem = position
    }

    /**
     * When attaching fails or the path is null, the chooser still opens, just without
     * EXTRA_STREAM.
     */
    override fun openShareDialog(shareFilePath: String) {
        Intent().apply {
            action = Intent.ACTION_SEND
            type = "image/*"
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            attachFileToIntent(requireContext(), this, shareFilePath)
        }.let { startActivity(Intent.createChooser(it, getString(R.string.share))) }
    }

    private fun attachFileToIntent(context: Context, intent: Intent, filePath: String?) {
        try {
            filePath?.let {
                val file = File(it)
                // The authority is the package name plus .fileProvider and must match the declared
                // FileProvider; a file outside its configured paths makes getUriForFile throw,
                // which the catch below only logs.
                val fileUri = FileProvider.getUriForFile(
                    context, context.applicationContext.packageName + ".fileProvider", file
                )

                context.grantUriPermission(
                    context.applicationContext.packageName,
                    fileUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )

                intent.putExtra(Intent.EXTRA_STREAM, fileUri)
            }
        } catch (e: Exception) {
            logMessage(Log.ERROR, "Couldn't attach image file to intent!")
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        PagerBinding.inflate(inflater, parent, false)

    /**
     * enabled true fades the toolbar, indicator and button to alpha 0 over 200 ms, false brings
     * them back to 1; only alpha changes, so the views stay in the layout.
     */
    override fun changeFullScreenMode(enabled: Boolean) {
        ObjectAnimator.ofFloat(binding.toolbar, View.ALPHA, if (enabled) 0f else 1f).setDuration(200).start()
        ObjectAnimator.ofFloat(binding.pagerIndicator, View.ALPHA, if (enabled) 0f else 1f).setDuration(200).start()
        ObjectAnimator.ofFloat(binding.fabButton, View.ALPHA, if (enabled) 0f else 1f).setDuration(200).start()
    }

    override fun setTitle(title: String) {
        binding.toolbar.title = title
    }

    override fun invalidateShareMenu(isDownloadedPhoto: Boolean) {
        // The share item is visible only while the presenter holds a downloaded local path for the
        // current page.
        binding.toolbar.menu.findItem(R.id.share).isVisible = isDownloadedPhoto
    }
    override fun requestSelectPathForDownloadFile(path: String) {
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(path)
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase()) ?: "image/*"

        val intent = requireContext().createSaveFileIntent(path, mimeType)
        pickFileLauncher.launch(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
            toolbar.inflateMenu(R.menu.menu_share)
            // The listener returns true for every item, so all menu clicks count as handled, not
            // just share.
            toolbar.setOnMenuItemClickListener { if (it.itemId == R.id.share) { presenter.onShareClick() }; true }
            fabButton.setOnClickListener { presenter.openCurrentFile() }

            adapter = ImagePagerAdapter(childFragmentManager)
            // Keeps three pages on each side of the current one alive.
            viewPager.offscreenPageLimit = 3
            viewPager.adapter = adapter
            viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    presenter.onPageSelected(position)
                }
            })
            pagerIndicator.setupViewPager(viewPager)
            // Checked against the freshly created adapter; setPhotosList repeats the check after
            // URLs are set.
            pagerIndicator.visibility = if (adapter.count > 1) View.VISIBLE else View.GONE

            // Results posted by the child page fragments
            childFragmentManager.setFragmentResultListener(PAGER_REQUEST_KEY, viewLifecycleOwner) { _, bundle ->
                when (bundle.getInt(PAGER_EXTRA_KEY)) {
                    // Code 0 shows or hides the controls; a bundle without the code also reads as
                    // 0, because getInt defaults to 0.
                    0 -> toggleControls()
                    // Code 1 reports a finished download, passing the remote URL and local path
                    // for the presenter to cache; a missing string arrives as an empty string, and
                    // any other code is ignored.
                    1 -> {
                        val fileUrl = bundle.getString(PAGER_EXTRA_URL, "")
                        val filePath = bundle.getString(PAGER_EXTRA_LINK, "")
                        presenter.onFileDownloaded(fileUrl!!, filePath!!)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Request and bundle keys read by the fragment result listener in onViewCreated.
         */
        private const val PAGER_REQUEST_KEY = "pager_request_key"
        private const val PAGER_EXTRA_KEY = "pager_extra_key"
        private const val PAGER_EXTRA_URL = "pager_extra_url"
        private const val PAGER_EXTRA_LINK = "pager_extra_link"
    }

    /**
     * Parcelled as part of PhotoPagerArgs; fromValue maps an unknown string such as "other" to
     * FINE.
     */
    @Parcelize
    enum class Type(val value: String) : Parcelable {
        FINE("fine"), POLICY("policy");

        companion object {
            fun fromValue(value: String) = values().find { it.value == value } ?: FINE
        }
    }

}
