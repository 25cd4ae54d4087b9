/*
 * Holds a vehicle transfer's state: a results stream that replays its latest value to each new
 * subscriber, and the chosen vehicle's id and plate, which only setVehicle can write.
 */
package app.profile.fines

import io.reactivex.subjects.BehaviorSubject

class TransferStateHolder {
    /**
     * Subscribers get Pending at once until postResult emits something else.
     */
    val results: BehaviorSubject<TransferResult> = BehaviorSubject.createDefault(TransferResult.Pending)
    var transportId: Long? = null
    private set
    var plateNumber: String? = null
    private set

    fun postResult(result: TransferResult) {
        results.onNext(result)
    }

    fun setVehicle(transportId: Long?, plateNumber: String) {
        this.transportId = transportId
        this.plateNumber = plateNumber
    }

    sealed class TransferResult {
        data class Complete(val transportId: Long, val vehicleNumber: String?, val vehicleRegion: String?) : TransferResult()
        object Pending : TransferResult()
        object Loading : TransferResult()
        data class Error(val throwable: Throwable) : TransferResult()
    }
}
