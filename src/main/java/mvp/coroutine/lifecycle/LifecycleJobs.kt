package mvp.coroutine.lifecycle

import coroutine.CoroutineStorageOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

// Returns the scope stored under JOB_KEY, creating and storing one on first access.
val CoroutineStorageOwner.lifecycleJob: CoroutineScope
    get() = getTag(JOB_KEY) as CoroutineScope? ?: setTagIfAbsent(JOB_KEY, ScopeJob(SupervisorJob() + mainContext)) as CoroutineScope

/**
 * Every read and write of lifecycleJob goes through this single key, so each receiver holds at
 * most one scope.
 */
private const val JOB_KEY = "ru.syredex.android.common.mvp.moxy.coroutine.lifecycle.JOB_KEY"
