/*
 * Drives a bottom popup whose content arrives as a parcelled Data object in arguments. On first
 * attach it styles the view, copies the popup's blocks into items and logs a show event. The view
 * then reports taps, option picks and typed text through handleAction, which changes the shared
 * items in place so their state lasts until a survey is sent. Action urls are routed by their last
 * path segment either to closing or to the survey flow. The survey flow either posts results from
 * every ResultCallback block or highlights the blocks that report ready.
 */
package ru.syredex.android.main.popup

import analytics.AnalyticsTracker
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.popup.holder.ResultCallback
import app.ui.main.MainView
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.main.popup.CustomBottomDialogFragment.Data
import ru.syredex.android.main.popup.adapter.CheckBoxBlockVO
import ru.syredex.android.main.popup.adapter.EditTextVO
import ru.syredex.android.main.popup.adapter.RadioBlockVO
import ru.syredex.android.main.usecases.SendCustomPopupSurveyResultUseCase
import app.common.ignoreError
import app.common.UiUtils
import app.common.startsWithHttp

class CustomBottomDialogPresenter(
    private val context: Context,
    private val analyticsManager: AnalyticsTracker,
    private val sendCustomPopupSurveyResultUseCase: SendCustomPopupSurveyResultUseCase,
) : BasePresenter<MainView>() {

    /**
     * Must be assigned before the view first attaches, because onFirstViewAttach reads it without
     * a check.
     */
    lateinit var arguments: Bundle
    private var data: Data? = null
    private val items: MutableList<Parcelable> = mutableListOf()

    /**
     * If no Data is stored under "data", the view stays unstyled and empty and no show event is
     * sent. Each colour string must be in a format Color.parseColor accepts.
     */
    override fun onFirstViewAttach() {
        val bundle = arguments
        data =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(
                    "data",
                    Data::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable("data") as? Data
            }
        data?.let {
            viewState.setTitle(it.title)
            it.titleColor?.let { viewState.setTitleColor(Color.parseColor(it)) }
            it.closeIconColor?.let {
                viewState.setCloseIconColor(Color.parseColor(it))
            }
            it.backgroundColor?.let {
                viewState.setBackgroundColor(
                    Color.parseColor(
                        it,
                    ),
                )
            }
            // Clearing first stops a repeated call from duplicating blocks. The list handed to the
            // view is the same instance that handleAction later edits.
            items.clear()
            items.addAll(it.items)
            viewState.updateList(items)
            analyticsManager.emit(
                event = R.string.custom_popup_show,
                params = mapOf("popup_id" to it.id),
            )
        }
    }

    fun handleAction(actionType: Int, arguments: Bundle) {
        // -1 marks a missing position or id, and the select and text branches return early on it.
        val position = arguments.getInt(ARG_POSITION, -1)
        val id = arguments.getInt(ARG_ID, -1)
        val input = arguments.getString(ARG_INPUT, null)
        when (actionType) {
            ACTION_CLICK -> {
                val event = arguments.getString(ARG_EVENT, "")
                val action = arguments.getString(ARG_ACTION, "")

                data?.let {
                    analyticsManager.emit(
                        event = R.string.custom_popup_click,
                        params = mapOf("popup_id" to it.id, "event" to event),
                    )
                }

                // A blank action only records the click. Otherwise http links open as web urls,
                // action urls are handled in this presenter and anything else is treated as a
                // deeplink.
                if (action.isNotBlank()) {
                    when {
                        action.startsWithHttp() -> viewState.openWebUrl(action)
                        UiUtils.isActionUrl(action) -> handleUrl(actionUrl = action)
                        else -> viewState.openDeeplink(action)
                    }
                }
            }

            // The item at position must be a CheckBoxBlockVO. Only the option with the matching id
            // flips, and an unknown id changes nothing.
            ACTION_SELECT_CHECKBOX -> {
                if (position == -1 || id == -1) {
                    return
                }
                (items[position] as CheckBoxBlockVO).options
                    .find { it.id == id }
                    ?.run {
                        isChecked = !isChecked
                    }
            }

            ACTION_SELECT_RADIO -> {
                if (position == -1 || id == -1) {
                    return
                }
                (items[position] as RadioBlockVO).options.forEach { radio ->
                    radio.isChecked = radio.id == id
                }
            }

            ACTION_ENTER_TEXT -> {
                if (position == -1 || input == null) {
                    return
                }
                (items[position] as EditTextVO).userInput = input
            }
        }
    }

    fun onCloseClicked() {
        data?.let {
            analyticsManager.emit(
                event = R.string.custom_popup_close,
                params = mapOf("popup_id" to it.id),
            )
        }
        viewState.closeDialog()
    }

    private fun handleUrl(actionUrl: String) {
        val uri = Uri.parse(actionUrl)
        // For example, a url ending in "/survey_send" starts the survey flow, and segments other
        // than the two constants are ignored.
        when (uri.lastPathSegment) {
            ACTION_CLOSE -> {
                viewState.closeDialog()
            }
            ACTION_SURVEY_SEND -> {
                val checkedPositions = getCheckedPositions()
                // Results are posted only when no block reports ready; otherwise the ready blocks
                // are highlighted instead.
                if (checkedPositions.isEmpty()) {
                    sendSurvey()
                } else {
                    showSurveyResult(checkedPositions)
                }
            }
        }
    }

    private fun getCheckedPositions(): List<Int> {
        // Items [header, A ready, B not ready, C ready] give [1, 3]. indexOf returns the first
        // equal element, so equal items map to one index.
        return items.filter { it is ResultCallback && it.isReady() }
            .map { items.indexOf(it) }
    }

    private fun sendSurvey() {
        // Builds one result per ResultCallback item in list order, each with the localized send
        // and cancel labels.
        val results = items.filterIsInstance<ResultCallback>().map {
            it.load(
                context.getString(R.string.action_send),
                context.getString(R.string.action_cancel),
            )
        }
        // Nothing is sent without Data, because the survey id comes from it.
        this.data?.let { data ->
            sendCustomPopupSurveyResultUseCase.subscribeObjectCompletableBuilder(
                SendCustomPopupSurveyResultUseCase.SurveyResult(id = data.id, results = results),
            ) {
                setOnStart(false)

                setOnComplete(false) {
                    viewState.showToast(
                        context.getString(R.string.custom_popup_survey_send_success),
                    )
                    viewState.closeDialog()
                }

                // On failure the dialog stays open with its current answers.
                setOnError(false) {
                    ignoreError(it)
                    viewState.showToast(
                        context.getString(R.string.custom_popup_survey_send_fail),
                    )
                }
            }
        }
    }

    private fun showSurveyResult(checkedPositions: List<Int>) {
        // Only the listed indices are enabled, and every other ResultCallback block is disabled.
        items.forEachIndexed { index, data ->
            if (data is ResultCallback) {
                data.setEnabled(checkedPositions.contains(index))
            }
        }
        viewState.updateList(items)
        // The caller passes only a non-empty list, so last() finds an element and scrolls to the
        // highest ready position.
        viewState.scrollTo(checkedPositions.last())
        viewState.showToast(
            context.getString(R.string.custom_popup_survey_result),
        )
    }

    companion object {
        private const val ARG_POSITION = "position"
        private const val ARG_ID = "id"
        private const val ARG_INPUT = "input"
        private const val ARG_EVENT = "event"
        private const val ARG_ACTION = "action"

        // Action types passed to handleAction
        private const val ACTION_CLICK = 0
        private const val ACTION_SELECT_CHECKBOX = 1
        private const val ACTION_SELECT_RADIO = 2
        private const val ACTION_ENTER_TEXT = 3

        // Last path segments of in-app action urls
        private const val ACTION_CLOSE = "close"
        private const val ACTION_SURVEY_SEND = "survey_send"
    }
}
