/*
 * Shows a dialog with a grid of ways to reach support: installed mail apps, one social-network
 * chat item and any installed messengers from messengerLinks. Once the dialog is shown, loadItems
 * builds that list and runs a log export on an IO thread, then on the main thread keeps the
 * exported file and a source value and fills the adapter. A tap on an item with a link opens it
 * and copies a support message to the clipboard. A tap on a mail app sends an email to that app
 * with the log file attached. Taps made from the rating flow also post a fragment result and mark
 * the app as rated.
 */
package ru.syredex.android.support

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import app.arguments.setArgs
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.common.AppRater
import app.common.UiUtils
import support3.ResolveInfoAdapter
import support3.ResolveInfoItem
import kotlinx.parcelize.Parcelize
import io.reactivex.Single
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import java.io.File

class SupportDialogFragment : DialogFragment(), AdapterView.OnItemClickListener {
    companion object {
        // Messenger package names mapped to the support chat link opened in that app
        private val messengerLinks = mapOf(
                "org.telegram.messenger" to "tg://resolve?domain=ExampleSupportBot",
                "org.thunderdog.challegram" to "tg://resolve?domain=ExampleSupportBot",
                "com.viber.voip" to "viber://pa?chatURI=examplesupport",
                "com.whatsapp" to "https://wa.me/70000000000")
        fun newInstance(args: Args) = SupportDialogFragment().apply {
            setArgs(args)
        }

        @Parcelize
        data class Args(val text: String = "", val isFromRate: Boolean = false) : Parcelable
    }

    /**
     * Reads the Parcelable stored under "args_key", using the typed overload on API 33 and later.
     * Falls back to a default Args (empty text, not from rate) when there are no arguments or the
     * stored value is not an Args.
     */
    private val args: Args by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("args_key", Args::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("args_key") as? Args
            }
        } ?: Args()
    }
    /**
     * Set from the second part of the log export result in loadItems, so it stays 0 until the
     * export finishes. It goes into buildSupportMessage for both the clipboard text and the email
     * subject.
     */
    private var source: Int = 0

    private lateinit var progressBar: View
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Assigned in onAttach. The query methods read it when the dialog is shown, which comes after
     * attach.
     */
    private lateinit var packageManager: PackageManager
    /**
     * Stays null until the export succeeds, or if the export returns no file. While it is null,
     * the email carries no EXTRA_STREAM.
     */
    private var attachmentFile: File? = null

    private val logExporter = App.appComponent.logExporter()
    private var adapter: ResolveInfoAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        packageManager = context.packageManager
    }

    /**
     * Inflates the grid and progress bar into a MaterialAlertDialogBuilder dialog. Without an
     * activity the dialog stays null and is passed to UiUtils.orThrow together with a
     * NullPointerException.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity
        val dialog: Dialog?
        if (activity != null) {
            val dialogView = activity.layoutInflater.inflate(R.layout.dialog_support, FrameLayout(activity), false)
            val gridView = dialogView.findViewById<GridView>(R.id.support_grid_view)
            progressBar = dialogView.findViewById(R.id.support_progress_bar)
            gridView.onItemClickListener = this
            adapter = ResolveInfoAdapter(activity).also { gridView.adapter = it }
            dialog = com.google.android.material.dialog.MaterialAlertDialogBuilder(activity)
                    .setTitle(R.string.dialog_support_title)
                    .setView(dialogView)
                    .setNegativeButton(android.R.string.cancel, null)
                    .create()
            // Item loading waits until the dialog is actually shown, not when it is created.
            dialog.setOnShowListener { this@SupportDialogFragment.handleDialogShow(it) }
        } else {
            dialog = null
        }
        return UiUtils.orThrow(dialog, NullPointerException("Activity is null"))
    }

    private fun handleDialogShow(dialog: DialogInterface) {
        loadItems()
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * The item's url picks the path. Linked items are opened by ACTION_VIEW. Items with an empty
     * url, which come only from queryEmailApps, are sent an explicit ACTION_SEND email.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        val fromRate = args.isFromRate
        adapter?.getItem(position)?.also { item ->
            if (item.url.isNotEmpty()) {
                try {
                    val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(item.url))
                    startActivity(webIntent)
                } catch (e: ActivityNotFoundException) {
                    // When nothing can handle the primary link, for example an app scheme with the
                    // app missing, the web alternativeUrl is tried if the item has one.
                    if (item.alternativeUrl.isNotEmpty()) {
                        val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(item.alternativeUrl))
                        startActivity(webIntent)
                    }
                }
                // The link cannot carry text, so the support message is put on the clipboard for
                // the user to paste into the chat.
                getContext()?.let { context ->
                    val text = UiUtils.buildSupportMessage(context, source, fromRate)
                    UiUtils.copyToClipboard(context, text)

                    Toast.makeText(context, R.string.dialog_support_message_copied, Toast.LENGTH_SHORT).show()
                }
            } else {
                getContext()?.let { context ->
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.data = Uri.parse("mailto:")

                    try {
                        // FileProvider.getUriForFile throws IllegalArgumentException for a file
                        // outside the provider's configured paths. That failure is reported to
                        // Crashlytics, and the email is then sent without an attachment.
                        attachmentFile?.let { file ->
                            val path = FileProvider.getUriForFile(
                                    context, context.packageName + ".fileProvider", file)
                            getContext()?.apply {
                                grantUriPermission(getContext()?.applicationContext?.packageName, path,
                                        Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            }
                            intent.putExtra(Intent.EXTRA_STREAM, path)
                        }
                    } catch (e: IllegalArgumentException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        UiUtils.ignoreError(e)
                    }

                    if (args.text.isNotEmpty()) {
                        intent.putExtra(Intent.EXTRA_TEXT, args.text)
                    }
                    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.support_email)))
                    intent.putExtra(Intent.EXTRA_SUBJECT, UiUtils.buildSupportMessage(context, source, fromRate))
                    // Targets the exact mail activity the user tapped, so no chooser appears.
                    intent.setClassName(item.packageName, item.className)

                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                    startActivity(intent)

                }
            }

            // Only when the dialog came from the rating flow. This runs for both the link path and
            // the email path.
            if (fromRate) {
                setFragmentResult("request_sending_report", Bundle.EMPTY)
                AppRater.setRated(true)
            }
        }
        // Runs on every tap, even when the adapter has no item at that position.
        dismiss()
    }

    private fun buildItemsSingle(): Single<List<ResolveInfoItem>> =
            Single.fromCallable { collectItems() }

    /**
     * The grid order follows this concatenation: mail apps first, then the single chat item, then
     * installed messengers.
     */
    private fun collectItems(): List<ResolveInfoItem> =
            queryEmailApps() + buildVkItems() + queryMessengerApps()

    /**
     * Lists the activities that handle a mailto SENDTO. Each one gets an empty url, which sends
     * taps to the email branch.
     */
    private fun queryEmailApps(): List<ResolveInfoItem> {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")

        val activities = packageManager.queryIntentActivities(intent, 0)
        return activities.map {
            ResolveInfoItem(
                title = it.loadLabel(packageManager).toString(),
                icon = it.loadIcon(packageManager),
                packageName = it.activityInfo.packageName,
                className = it.activityInfo.name,
                url = ""
            )
        }
    }

    // Only messengers installed on the device are offered
    private fun queryMessengerApps(): List<ResolveInfoItem> {
        // Items carry only a label, an icon and a link. Packages that
        // UiUtils.getApplicationInfoOrNull cannot find are dropped.
        return messengerLinks.mapNotNull { (packageName, link) ->
            val context = getContext() ?: return@mapNotNull null
            val appInfo = UiUtils.getApplicationInfoOrNull(context, packageName) ?: return@mapNotNull null
            ResolveInfoItem(
                title = appInfo.loadLabel(packageManager).toString(),
                icon = appInfo.loadIcon(packageManager),
                url = link)
        }
    }

    private fun buildVkItems(): List<ResolveInfoItem> {
        val context = getContext() ?: return emptyList()
        val appInfo = UiUtils.getApplicationInfoOrNull(context, "com.vkontakte.android")
        // Uses the app scheme when the package is installed and the web link when it is not. The
        // web link is also the alternativeUrl, which serves as a fallback if the app scheme cannot
        // be opened.
        val link = if (appInfo == null) {
            "https://vk.com/im?media=&sel=-100000000"
        } else {
            "vk://vk.com/im?media=&sel=-100000000"
        }
        return listOf(
            ResolveInfoItem(
                title = context.getString(R.string.app_name_vk),
                icon = UiUtils.getDrawableCompat(context, R.drawable.ic_logo_vk),
                url = link,
                alternativeUrl = "https://vk.com/im?media=&sel=-100000000"))
    }

    private fun loadItems() {
        // The item list is built first, then the export result is paired with it. Both steps run
        // on the IO scheduler, and the result is delivered on the main thread.
        val single = buildItemsSingle().flatMap { apps ->
            logExporter.exportAll().map {
                source = it.second
                it.first to apps
            }
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(object : io.reactivex.observers.DisposableSingleObserver<Pair<File?, List<ResolveInfoItem>>>() {
                    override fun onSuccess(value: Pair<File?, List<ResolveInfoItem>>) {
                        attachmentFile = value.first
                        progressBar.visibility = View.INVISIBLE
                        adapter?.addItems(value.second)
                        adapter?.notifyDataSetChanged()
                    }

                    // Errors are only passed to UiUtils.ignoreError. The progress bar stays
                    // visible and no items are added.
                    override fun onError(e: Throwable) {
                        UiUtils.ignoreError(e)
                    }
                })

        // The subscription is disposed in onDestroy, so no result reaches a destroyed fragment.
        disposables.add(single)
    }
}
