/*
 * Registers a user and opens the review dialog. It submits before any text, which brings up the
 * dislike form, then types feedback and waits for the send. The view records each call's name and
 * arguments. The test checks the order of the state calls and that the never-show-again preference
 * ends up set.
 */
package ru.syredex.android.main.dialog

import app.feedback.FeedbackView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.syredex.android.common.app.App
import start.TestKit.idleUntil
import start.TestKit.recordingView
import start.TestKit.registerUser

/** Job: rate the app from the review dialog (ReviewBottomDialogPresenter; POST feedbackSend). */
@RunWith(RobolectricTestRunner::class)
class ReviewBottomDialogPresenterTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    /**
     * Reads the names under a lock on calls, since the view may be called from another thread
     * while the test polls.
     */
    private val names get() = synchronized(calls) { calls.map { it.first } }

    private fun open() = App.appComponent().reviewBottomDialogPresenter().apply { attachView(recordingView<FeedbackView>(calls)) }

    @Test
    fun aUserWhoDislikesTheAppSendsFeedbackAndIsNotAskedAgain() {
        registerUser()
        val presenter = open()
        presenter.onSubmitClicked()
        presenter.onTextChanged("Не нашёлся штраф по СТС")
        idleUntil { "showSuccess" in names || "showError" in names }
        assertEquals(names.toString(), listOf("showDislikeForm", "showProgress", "showSuccess"), names.filter { it in setOf("showDislikeForm", "showProgress", "showSuccess", "showError") })
        assertTrue(App.appComponent().preferences().getBoolean("pref_review_never_show_again", false))
    }
}
