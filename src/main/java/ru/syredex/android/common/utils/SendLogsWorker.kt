package ru.syredex.android.common.utils

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import P6.a_2
import app.callback2.r_2
import app.callback2.s_2
import ru.syredex.android.common.app.App

class SendLogsWorker(context: Context, workerParams: WorkerParameters) : RxWorker(context, workerParams) {

    /**
     * Read when the worker is constructed, so App.instance must be set before any worker is
     * created.
     */
    private val logCollector = App.instance.logExporter
    private val fileUploader = App.instance.fileLogUploader

    /**
     * Only the first element of the export result goes to the uploader. Errors are routed to
     * failureResult, which ignores the Throwable.
     */
    override fun q(): s_2<Result> =
        logCollector.exportAll()
            .j { fileUploader.prepareUpload(it.first) }
            .e(s_2.n(Result.c()))
            .s(::failureResult)

    private fun failureResult(e: Throwable): Result = Result.a()

    override fun r(): r_2 = a_2.c()
}
