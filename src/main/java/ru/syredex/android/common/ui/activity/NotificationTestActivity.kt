/*
 * Loads the stored fines and taxes when the screen opens, then wires each button to post a test
 * notification through NotificationHelper. A button either posts one or more of the loaded fines
 * or taxes, asks for the add-INN notification, or posts a link notification with a fixed URL. The
 * coroutine in onCreate fills the fines and taxes fields and only then attaches the click
 * listeners. This means no fine or tax handler can run against lists that are still empty because
 * loading has not finished. If loading throws, the error is logged and no button gets a listener.
 */
package ru.syredex.android.common.ui.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ru.syredex.android.common.app.App
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Fine
import ru.syredex.android.common.entities.Tax
import ru.syredex.android.common.notification.NotificationHelper
import ru.zengalt.fines.R
import xe.mapToIds

/**
 * The layout is passed to the AppCompatActivity constructor, so it is inflated in super.onCreate
 * before any findViewById call in this class.
 */
class NotificationTestActivity : AppCompatActivity(R.layout.activity_notification_test) {

    /**
     * Both dependencies come from the app component when the activity is constructed, before
     * onCreate runs.
     */
    private val database: Database = App.component().database()
    private val notifier: NotificationHelper = App.component().notificationHelper()

    /**
     * Starts empty and is replaced once by the load in onCreate. The fine handlers read it.
     */
    private var fines: List<Fine> = listOf()
    private var closedFines: List<Fine> = listOf()
    /**
     * Starts empty and is replaced once by the load in onCreate. The tax handlers read it.
     */
    private var taxes: List<Tax> = listOf()

    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The coroutine runs in lifecycleScope, so it is cancelled when the activity is destroyed
        // and can then never reach setupClickListeners.
        lifecycleScope.launch {
            try {
                // Each stored fine row is converted with toFine before it is kept.
                val fines = database.fineDao().loadAll().map { it.toFine() }
                // The taxes are the result of taxDao().clearDocuments() passed through mapToIds.
                val taxes = database.taxDao().clearDocuments().mapToIds()
                // The locals have the same names as the fields, so the labelled this is what
                // writes the fields instead of reassigning the locals.
                this@NotificationTestActivity.fines = fines
                // Keeps only the fines whose fineStatus equals exactly "closed".
                closedFines = fines.filter { it.fineStatus == "closed" }
                this@NotificationTestActivity.taxes = taxes
                // This is the only call site for the listeners, so it runs once, and only after
                // both loads succeed.
                setupClickListeners()
            } catch (t: Exception) {
                // Any Exception from either load lands here. The buttons then stay without
                // handlers.
                App.component().crashlyticsLogger().logError(t)
            }
        }
    }

    /**
     * Binds each view id to a handler through a function reference. Every id must exist in
     * activity_notification_test, or calling setOnClickListener on the missing view fails.
     */
    private fun setupClickListeners() {
        findViewById<View>(R.id.notification_new).setOnClickListener(::onNewFineClick)
        findViewById<View>(R.id.notification_new_mult).setOnClickListener(::onNewMultipleFinesClick)
        findViewById<View>(R.id.notification_web_link).setOnClickListener(::onWebLinkClick)
        findViewById<View>(R.id.notification_add_inn).setOnClickListener(::onAddInnClick)
        findViewById<View>(R.id.notification_new_tax).setOnClickListener(::onNewTaxClick)
        findViewById<View>(R.id.notification_new_taxes).setOnClickListener(::onNewTaxesClick)

        // These buttons and the two below the next blank line each post one fixed link, using the
        // same notifyLink call as the web-link button.
        findViewById<View>(R.id.RostaxesTaxList).setOnClickListener(::onTaxesAppTaxListClick)
        findViewById<View>(R.id.RostaxesTaxListInn).setOnClickListener(::onTaxesAppTaxListInnClick)
        findViewById<View>(R.id.RostaxesTaxDetails).setOnClickListener(::onTaxesAppTaxDetailsClick)
        findViewById<View>(R.id.RostaxesTaxDetailsPrepay).setOnClickListener(::onTaxesAppTaxDetailsPrepayClick)
        findViewById<View>(R.id.RostaxesTaxListInnPrepay).setOnClickListener(::onTaxesAppTaxListInnPrepayClick)
        findViewById<View>(R.id.RostaxesFineList).setOnClickListener(::onTaxesAppFineListClick)
        findViewById<View>(R.id.RostaxesServices).setOnClickListener(::onTaxesAppServicesClick)
        findViewById<View>(R.id.RostaxesServicesPayByOrder).setOnClickListener(::onTaxesAppServicesPayByOrderClick)
        findViewById<View>(R.id.RostaxesServicesSearchInn).setOnClickListener(::onTaxesAppServicesSearchInnClick)
        findViewById<View>(R.id.RostaxesProfile).setOnClickListener(::onTaxesAppProfileClick)
        findViewById<View>(R.id.RostaxesProfileAddSts).setOnClickListener(::onTaxesAppProfileAddStsClick)
        findViewById<View>(R.id.RostaxesProfileAddDl).setOnClickListener(::onTaxesAppProfileAddDlClick)
        findViewById<View>(R.id.RostaxesProfileAddInn).setOnClickListener(::onTaxesAppProfileAddInnClick)
        findViewById<View>(R.id.RostaxesHelp).setOnClickListener(::onTaxesAppHelpClick)
        findViewById<View>(R.id.RostaxesRegistration).setOnClickListener(::onTaxesAppRegistrationClick)

        findViewById<View>(R.id.SyredexServices).setOnClickListener(::onFinesAppServicesClick)
        findViewById<View>(R.id.SyredexProfile).setOnClickListener(::onFinesAppProfileClick)
    }

    private fun onNewFineClick(view: View) {
        notifyFirstFine()
    }

    private fun onNewMultipleFinesClick(view: View) {
        notifyFirstThreeFines()
    }

    private fun onWebLinkClick(view: View) {
        openWebLink()
    }

    private fun onAddInnClick(view: View) {
        openAddInn()
    }

    private fun onNewTaxClick(view: View) {
        notifyFirstTax()
    }

    private fun onNewTaxesClick(view: View) {
        notifyUnpaidTaxes()
    }

    private fun openAddInn() {
        notifier.notifyAddInn()
    }

    private fun notifyFirstFine() {
        // Indexing the first element throws when no fines were loaded.
        notifier.notifyNewFine(fines[0])
    }

    private fun notifyFirstThreeFines() {
        // take(3) never throws: with two fines it passes two, and with none it passes an empty
        // list.
        notifier.notifyNewFines(fines.take(3))
    }

    private fun notifyFirstTax() {
        // Indexing the first element throws when no taxes were loaded.
        notifier.notifyNewTax(taxes[0])
    }

    private fun notifyUnpaidTaxes() {
        // The filter keeps list order and then caps the result at five. For example, eight taxes
        // with six NOT_PAID pass the first five of those six.
        notifier.notifyNewTaxes(taxes.filter { it.status == Tax.Status.NOT_PAID }.take(5))
    }

    private fun openWebLink() {
        notifier.notifyLink("https://site.example/")
    }

    private fun onTaxesAppTaxListClick(view: View) {
        notifier.notifyLink("https://deeplinks.example/f4rm/f8c2976c")
    }

    private fun onTaxesAppTaxListInnClick(view: View) {
        // The link is built by concatenating query parameters. The af_dp and af_web_dp values are
        // percent-encoded so their own ":", "/", "?" and "=" do not split the outer query.
        notifier.notifyLink("https://deeplinks.example/f4rm" +
                "?pid=TestMediaSource" +
                "&af_dp=syredex%3A%2F%2Fapp%2Ftaxlist%2Finn%3Finn_id%3D3146876" +
                "&af_web_dp=https%3A%2F%2Fsite.example%2F")
    }

    private fun onTaxesAppTaxDetailsClick(view: View) {
        // Same parameter shape as the INN link above, but the encoded path ends in tax with a
        // tax_id value.
        notifier.notifyLink("https://deeplinks.example/f4rm" +
                "?pid=TestMediaSource" +
                "&af_dp=syredex%3A%2F%2Fapp%2Ftaxlist%2Ftax%3Ftax_id%3D8544108" +
                "&af_web_dp=https%3A%2F%2Fsite.example%2F")
    }

    private fun onTaxesAppTaxDetailsPrepayClick(view: View) {
        // Same as the tax-details link, with prepay added to the encoded path.
        notifier.notifyLink("https://deeplinks.example/f4rm" +
                "?pid=TestMediaSource" +
                "&af_dp=syredex%3A%2F%2Fapp%2Ftaxlist%2Ftax%2Fprepay%3Ftax_id%3D8544108" +
                "&af_web_dp=https%3A%2F%2Fsite.example%2F")
    }

    private fun onTaxesAppTaxListInnPrepayClick(view: View) {
        // Same as the INN link, with prepay added to the encoded path.
        notifier.notifyLink("https://deeplinks.example/f4rm" +
                "?pid=TestMediaSource" +
                "&af_dp=syredex%3A%2F%2Fapp%2Ftaxlist%2Finn%2Fprepay%3Finn_id%3D3146876" +
                "&af_web_dp=https%3A%2F%2Fsite.example%2F")
    }

    private fun onTaxesAppFineListClick(view: View) {
        notifier.notifyLink("https://deeplinks.example/f4rm/c317dd7d")
    }

    private fun onTaxesAppServicesClick(view: View) {
        notifier.notifyLink("https://deeplinks.example/f4rm/b49b1f4e")
    }

    private fun onTaxesAppServicesPayByOrderClick(view: View) {
        notifier.notifyLink("https://deeplinks.example/f4rm/1eda2a5f")
    }

    private fun onTaxesAppServicesSearchInnClick(view: View) {
        notifier.notifyLink("https://deeplinks.example/f4rm/d74365")
    }

    private fun onTaxesAppProfileClick(view: View) {
        notifier.notifyLink("https://deeplinks.example/f4rm/6fcd4bc9")
    }

    private fun onTaxesAppProfileAddStsClick(view: View) {
        notifier.notifyLink("https://deeplinks.example/f4rm/f5a5aa7c")
    }

    private fun onTaxesAppProfileAddDlClick(view: View) {
        notifier.notifyLink("https://deeplinks.example/f4rm/b1b1e716")
    }

    private fun onTaxesAppProfileAddInnClick(view: View) {
        notifier.notifyLink("https://deeplinks.example/f4rm/739352f4")
    }

    private fun onTaxesAppHelpClick(view: View) {
        notifier.notifyLink("https://deeplinks.example/f4rm/d943f5e1")
    }

    private fun onTaxesAppRegistrationClick(view: View) {
        // Unlike the other links, this one passes an app-scheme URI straight to notifyLink instead
        // of an https address.
        notifier.notifyLink("syredex://app/registration")
    }

    private fun onFinesAppServicesClick(view: View) {
        // These last two links use the sxhn path prefix instead of f4rm.
        notifier.notifyLink("https://deeplinks.example/sxhn/e17e0e56")
    }

    private fun onFinesAppProfileClick(view: View) {
        notifier.notifyLink("https://deeplinks.example/sxhn/265e53fb")
    }
}
