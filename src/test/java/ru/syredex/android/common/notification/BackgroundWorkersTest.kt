/*
 * Enqueues the two background workers the way the app does and waits on WorkManager until each
 * finishes. The test then checks that each one succeeded. A work request is tagged with its
 * worker's class name, so each worker's work can be looked up by that tag. The ids taken before
 * enqueueing keep earlier work under the same tag from being counted. The token worker has to
 * succeed before the token is stored in preferences.
 */
package ru.syredex.android.common.notification

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.syredex.android.common.app.App
import ru.syredex.android.common.utils.SendLogsWorker
import start.TestKit

/** Background work: SendTokenWorker and SendLogsWorker, enqueued on WorkManager as the app enqueues them, send to the backend. */
@RunWith(RobolectricTestRunner::class)
class BackgroundWorkersTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Runs before each test, so WorkManager is ready before any request is enqueued.
     */
    @Before
    fun workManager() {
        TestKit.startWorkManager(app)
    }

    /**
     * Returns the first finished work under the tag whose id was not in the snapshot, or null
     * while the new work is still pending or running.
     */
    private fun finished(tag: String, before: Set<UUID>): WorkInfo? =
        WorkManager.getInstance(app).getWorkInfosByTag(tag).get().firstOrNull { it.id !in before && it.state.isFinished }

    /**
     * A snapshot of the ids under the tag, taken before enqueueing, so the later lookup sees only
     * the new work.
     */
    private fun ids(tag: String) = WorkManager.getInstance(app).getWorkInfosByTag(tag).get().map { it.id }.toSet()

    @Test
    fun theTokenWorkerRegistersTheTokenAndTheLogsWorkerUploadsTheLogs() {
        TestKit.registerUser()
        val tokenTag = SendTokenWorker::class.java.name
        val tokensBefore = ids(tokenTag)
        SendTokenWorker.enqueue(app, NotificationModel.TokenData("push-token-1", NotificationModel.Provider.FIREBASE))
        // Waits until the new token work has finished, whether it succeeded or failed, then checks
        // that it succeeded.
        TestKit.idleUntil(300) { finished(tokenTag, tokensBefore) != null }
        assertEquals(WorkInfo.State.SUCCEEDED, finished(tokenTag, tokensBefore)?.state)
        // Stored only once the backend took the token.
        assertEquals("push-token-1", App.appComponent().preferences().getString("gcm_register_token"))

        // As a hidden push's SEND_LOGS action enqueues it (PushNotifier).
        val logsTag = SendLogsWorker::class.java.name
        val logsBefore = ids(logsTag)
        // OneTimeWorkRequest.from builds a request with default settings and the worker's class
        // name as its tag, which the logs lookup uses.
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.from(SendLogsWorker::class.java))
        TestKit.idleUntil(300) { finished(logsTag, logsBefore) != null }
        assertEquals(WorkInfo.State.SUCCEEDED, finished(logsTag, logsBefore)?.state)
    }
}
