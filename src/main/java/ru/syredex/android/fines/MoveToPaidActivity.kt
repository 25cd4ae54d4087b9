/*
 * Runs the screen where the user moves a fine or an order to paid. It reads the id and type extras
 * that createIntent writes, and the type picks the toolbar title, the message texts and which
 * request the model makes. A tap on the bottom bar starts the request on an io thread and handles
 * the result on the main thread. While it runs a blocking dialog is shown. On success the app goes
 * to ZenneRoActivity for the same id, and on failure an error is shown. onDestroy disposes every
 * request still held in subscriptions.
 */
package ru.syredex.android.fines

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import schedulers.Schedulers
import reactive.Completable
import mainthread.AndroidSchedulers
import disposables.CompositeDisposable
import utils.ErrorHandler
import progress.BlockingDialog
import observers.ResultObserver
import network.ApiException
import finesmodel.FinesModel

import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.Error
import ru.syredex.android.fines.details.ZenneRoActivity
import ru.zengalt.fines.R

class MoveToPaidActivity : AppCompatActivity(R.layout.activity_move_to_paid) {

    private lateinit var finesModel: FinesModel
    /**
     * Starts as FINE. onCreate replaces it from the type extra before any click handler or
     * loadFineOrOrder can read it.
     */
    private var offenceType = OffenceType.FINE

    /**
     * Each tap adds one more request here, and all of them are disposed together in onDestroy.
     */
    private val subscriptions = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing type extra falls back to FINE's value, so fromValue always receives a string.
        val type = intent.getStringExtra(KEY_TYPE) ?: OffenceType.FINE.value
        offenceType = OffenceType.fromValue(type)
        // Must be assigned before the bottom bar can be tapped, because loadFineOrOrder reads this
        // lateinit field.
        finesModel = App.appComponent.finesModel()

        findViewById<Toolbar>(R.id.app_toolbar).run {
            setNavigationOnClickListener { onBackPressed() }
            setTitle(
                if (offenceType == OffenceType.FINE)
                    R.string.move_to_paid_title
                else
                    R.string.move_order_to_paid_title
            )
        }

        // Only ORDER rewrites the four texts. For FINE the layout's own texts stay.
        if (offenceType == OffenceType.ORDER) {
            findViewById<TextView>(R.id.tvTitle).setText(R.string.move_order_to_paid_msg_title)
            findViewById<TextView>(R.id.tvSubtitle).setText(R.string.move_order_to_paid_msg_1)
            findViewById<TextView>(R.id.tvDescription).setText(R.string.move_order_to_paid_msg_desc)
            findViewById<TextView>(R.id.tvInfo).setText(R.string.move_order_to_paid_msg_2)
        }

        // Each tap logs the event first and then subscribes. Work runs on io, and the callbacks
        // run on the main thread, where the fragment manager and startActivity are used.
        findViewById<View>(R.id.bottomBar).setOnClickListener {
            logMoveToPaidClick()
            subscriptions.add(
                    loadFineOrOrder()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(object : ResultObserver() {
                                // Both end paths, onError and onSuccess, hide the dialog shown
                                // here.
                                override fun onStart() {
                                    BlockingDialog.show(supportFragmentManager)
                                }

                                override fun onError(throwable: Throwable) {
                                    BlockingDialog.hide(supportFragmentManager)
                                    // For an ApiException the server's description becomes the
                                    // message, and a null description becomes an empty string. Any
                                    // other throwable shows Error.unknown().
                                    ErrorHandler.showError(this@MoveToPaidActivity,
                                            if (throwable is ApiException) Error(0, throwable.error.description ?: "") else Error.unknown())
                                }

                                override fun onSuccess() {
                                    BlockingDialog.hide(supportFragmentManager)

                                    // The id is read again from the extras. A missing id gives 0,
                                    // the same value loadFineOrOrder used.
                                    val intent = ZenneRoActivity.createIntent(this@MoveToPaidActivity, this@MoveToPaidActivity.intent.getLongExtra(KEY_ID, 0), offenceType)
                                    // If a ZenneRoActivity is already in the task, the
                                    // activities above it, this one included, are finished instead
                                    // of stacking a new copy.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    startActivity(intent)

                                }
                            })
            )
        }

        logScreenOpened()
    }

    override fun onDestroy() {
        // Disposing before super keeps callbacks that are still pending from touching a destroyed
        // activity.
        subscriptions.dispose()
        super.onDestroy()
    }

    /**
     * The request is chosen by offenceType. For example, type ORDER with id 42 calls getOrder(42),
     * and any type other than FINE also goes to getOrder.
     */
    private fun loadFineOrOrder(): Completable {
        val id = intent.getLongExtra(KEY_ID, 0)
        return if (offenceType == OffenceType.FINE) finesModel.getFine(id) else finesModel.getOrder(id)
    }

    companion object {
        private const val KEY_ID = "id"
        private const val KEY_TYPE = "type"

        /**
         * Writes both extras that onCreate reads. The type is stored as its value string, and
         * onCreate turns it back with fromValue.
         */
        fun createIntent(context: Context, id: Long, type: OffenceType): Intent {
            return Intent(context, MoveToPaidActivity::class.java).apply {
                putExtra(KEY_ID, id)
                putExtra(KEY_TYPE, type.value)
            }
        }
    }

    private fun logMoveToPaidClick() {
        App.appComponent.analyticsTracker().logEvent(R.string.event_move_to_paid_click)
    }

    private fun logScreenOpened() {
        // Called at the end of onCreate, so it logs again each time the activity is recreated.
        App.appComponent.analyticsTracker().logEvent(R.string.event_fine_details_move_to_paid_screen)
    }
}
