/*
 * Uploads a policy image as a multipart request and streams its states: progress percentages from
 * the progress-reporting request body, then the policy the server returns. Before a returned
 * policy is passed on, stored entries for its transportId are cleaned up and the policy is stored
 * again. Subscribers therefore see Data only after the database holds the new policy. Work is
 * subscribed on the io scheduler and observed on the Android main thread.
 */
package policy

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import api2.ApiService
import api2.ProgressRequestBody
import app.common.PaymentDelegateFactory
import app.usecase.ParamHandleProducer
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import io.reactivex.Completable
import io.reactivex.Flowable
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Policy
import java.io.File
import kotlinx.coroutines.rx2.rxCompletable

class PolicyImageUploader(
    private val api: ApiService,
    private val database: Database,
    private val factoryHelper: PaymentDelegateFactory,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider2
) : ParamHandleProducer<PolicyImageUploader.Params, PolicyImageUploader.UploadState>() {

    override fun produce(params: Params): Flowable<UploadState> {
        return upload(params)
    }

    private fun upload(params: Params): Flowable<UploadState> {
        return uploadImage(params.policyId, params.file, params.type)
            .flatMap { event ->
                if (event is UploadState.Data) {
                    // andThen holds the Data event until the save completes, and a failed save
                    // ends the stream with that error instead of emitting the event.
                    savePolicy(event.policy).andThen(Flowable.just<UploadState>(event))
                } else {
                    Flowable.just(event)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun uploadImage(
        policyId: Long,
        file: File,
        mediaType: MediaType?
    ): Flowable<UploadState> {
        val filePart = file.asRequestBody(mediaType)
        // If the factory returns anything other than a ProgressRequestBody, this cast throws
        // ClassCastException.
        val progressFilePart = factoryHelper.create(filePart) as ProgressRequestBody
        val policyIdPart = MultipartBody.Part.createFormData("policyId", policyId.toString())
        val fileMultipart = MultipartBody.Part.createFormData("image", file.name, progressFilePart)

        // For readings 3, 7, 9, 100, the scan emits 0, 0, 7, 7, 100, because the seed is emitted
        // first and 9 - 7 is not above 5. distinctUntilChanged then passes only 0, 7 and 100.
        val progressFlowable = progressFilePart.getProgress
            // Only pass on steps of more than 5 points, and always the final 100
            .scan(0) { acc: Int, progress: Int ->
                if (progress - acc > 5 || progress == 100) progress else acc
            }
            .distinctUntilChanged()
            .map<UploadState> { UploadState.Progress(it) }
            .toFlowable(io.reactivex.BackpressureStrategy.LATEST)
            .subscribeOn(Schedulers.io())

        // The single server response becomes a Data event. Merging it with the progress stream
        // puts both kinds of event in one stream, which completes only after both sources
        // complete.
        val responseFlowable = api.uploadPolicyPhoto(policyIdPart, fileMultipart)
            .map<UploadState> { UploadState.Data(it.policy) }
            .toFlowable()
            .subscribeOn(Schedulers.io())

        return Flowable.merge(responseFlowable, progressFlowable)
    }

    private fun savePolicy(policy: Policy): Completable {
        val dao = database.policyDao()
        return dao.scheduleCleanup(policy.transportId)
            .andThen(rxCompletable(coroutineDispatcherProvider.io()) { dao.storePolicies(policy.toEntity()) })
    }

    data class Params(val policyId: Long, val file: File, val type: MediaType?)

    sealed class UploadState {
        data class Data(val policy: Policy) : UploadState()
        data class Progress(val value: Int) : UploadState()
    }

    companion object
}
