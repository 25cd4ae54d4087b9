/*
 * A WorkManager job that exports the collected logs, prepares the first result for upload and
 * reports success or failure.
 */
package ru.syredex.android.common.utils

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.syredex.android.common.app.App

class SendLogsWorker(context: Context, workerParams: WorkerParameters) : RxWorker(context, workerParams) {

    /**
     * Read when the worker is constructed, so App.appComponent must be set before any worker is
     * created.
     */
    private val logCollector = App.appComponent.logExporter()
    private val fileUploader = App.appComponent.fileLogUploader()

    /**
     * Export, then prepareUpload on the pair's first element, then success. An error in either
     * step becomes Result.failure(), which WorkManager does not retry.
     */
    override fun createWork(): Single<Result> =
        logCollector.exportAll()
            .flatMapCompletable { fileUploader.prepareUpload(it.first) }
            .andThen(Single.just(Result.success()))
            .onErrorReturn(::failureResult)

    private fun failureResult(e: Throwable): Result = Result.failure()

    /**
     * createWork's chain is subscribed on the IO scheduler.
     */
    override fun getBackgroundScheduler(): Scheduler = Schedulers.io()
}
