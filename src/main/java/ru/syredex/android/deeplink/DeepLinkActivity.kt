/*
 * Entry activity for deep links and notification taps. Its companion builds ACTION_VIEW intents
 * that carry either the link as the data URI or the notification data as an extra. The activity
 * passes each incoming intent to a presenter obtained through moxy, except links on the onelink
 * host, which are dropped first. The presenter replies through the ScreensView callbacks: it shows
 * a loader, hands over a list of intents to launch and asks the activity to finish.
 */
package ru.syredex.android.deeplink

import app.browser.BaseBindingActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.view.isVisible
import app.ui.binding.LoadingBinding
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.notification.NotificationProcessor
import app.screens.view.ScreensView
import app.common.UiUtils

class DeepLinkActivity : BaseBindingActivity(), ScreensView {

    companion object {
        fun createIntent(
            context: Context,
            deeplink: String,
            clearTask: Boolean? = null,
            newTask: Boolean? = null,
        ): Intent {
            val intent = Intent(context, DeepLinkActivity::class.java)
            UiUtils.log(3, "createIntent for deeplink: $deeplink")
            intent.action = Intent.ACTION_VIEW

            intent.data = Uri.parse(deeplink)
            // Flags are added only for an explicit true, so null and false both leave the intent
            // plain. With both set to true the intent carries CLEAR_TASK, CLEAR_TOP and NEW_TASK,
            // and CLEAR_TASK takes effect only together with NEW_TASK.
            if (clearTask == true) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            if (newTask == true) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return intent
        }

        fun createNotificationIntent(
            context: Context,
            notificationData: NotificationProcessor.NotificationData,
        ): Intent {
            val intent = Intent(context, DeepLinkActivity::class.java)
            intent.action = Intent.ACTION_VIEW
            intent.putExtra("EXTRA_NOTIFICATION_DATA", notificationData)
            return intent
        }
    }

    private val presenter by moxyPresenter {
        App.appComponent.deepLinkPresenter()
    }

    override fun createBinding(): LoadingBinding = LoadingBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null saved state means the activity is being recreated, and its intent was already
        // processed the first time.
        if (!isAppsFlyerLink(intent) && savedInstanceState == null) {
            presenter.processIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return the new link instead of the one that
        // started the activity.
        setIntent(intent)

        if (!isAppsFlyerLink(intent)) {
            presenter.processIntent(intent)
        }
    }

    override fun showScreenContent() {
        window?.setBackgroundDrawableResource(R.drawable.b_item_element_short_search_result_simple)
        with(binding as LoadingBinding) {
            layout.isVisible = true
            loadingView.show()
        }
    }

    override fun openScreens(intents: List<Intent>) {
        UiUtils.log(3, "open intents: $intents, first intent extras: ${intents.firstOrNull()?.extras}")
        // With an empty list nothing is launched and the activity stays as it is.
        if (intents.isEmpty()) {
            return
        }

        // startActivities builds the stack in list order, so the last intent in the list ends up
        // on top.
        startActivities(intents.toTypedArray())

        // Both branches set the transition animations to zero: overrideActivityTransition from API
        // 34, and overridePendingTransition before that.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0)
        } else {
            overridePendingTransition(0, 0)
        }
    }

    override fun finishIt() {
        finish()
    }

    private fun isAppsFlyerLink(intent: Intent): Boolean {
        if (intent.data?.host == "syredex.onelink.me") {
            UiUtils.log(3, "Ignoring AppsFlyer deeplink: ${intent.data}")
            return true
        }
        return false
    }
}
