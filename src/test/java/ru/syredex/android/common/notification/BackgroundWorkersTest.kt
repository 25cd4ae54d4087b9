package ru.syredex.android.common.notification

import android.app.Application
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import java.util.UUID
import org.junit.After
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
    private var previous: WorkManagerImpl? = null

    @Before
    fun workManager() {
        previous = WorkManagerImpl.getInstance()
        // What androidx.startup's WorkManagerInitializer does on a device, in the app's own process (Robolectric
        // names the process but leaves applicationInfo.processName empty, and WorkManager runs nothing in another).
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().setDefaultProcessName(Application.getProcessName()).build()))
    }

    @After
    fun restore() {
        WorkManagerImpl.setDelegate(previous)
    }

    private fun finished(tag: String, before: Set<UUID>): WorkInfo? =
        WorkManager.getInstance(app).getWorkInfosByTag(tag).get().firstOrNull { it.id !in before && it.state.isFinished }

    private fun ids(tag: String) = WorkManager.getInstance(app).getWorkInfosByTag(tag).get().map { it.id }.toSet()

    @Test
    fun theTokenWorkerRegistersTheTokenAndTheLogsWorkerUploadsTheLogs() {
        TestKit.registerUser()
        val tokenTag = SendTokenWorker::class.java.name
        val tokensBefore = ids(tokenTag)
        SendTokenWorker.enqueue(app, NotificationModel.TokenData("push-token-1", NotificationModel.Provider.FIREBASE))
        TestKit.idleUntil(300) { finished(tokenTag, tokensBefore) != null }
        assertEquals(WorkInfo.State.SUCCEEDED, finished(tokenTag, tokensBefore)?.state)
        // Stored only once the backend took the token.
        assertEquals("push-token-1", App.appComponent().preferences().getString("gcm_register_token"))

        // As a hidden push's SEND_LOGS action enqueues it (PushNotifier).
        val logsTag = SendLogsWorker::class.java.name
        val logsBefore = ids(logsTag)
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.from(SendLogsWorker::class.java))
        TestKit.idleUntil(300) { finished(logsTag, logsBefore) != null }
        assertEquals(WorkInfo.State.SUCCEEDED, finished(logsTag, logsBefore)?.state)
    }
}
