/*
 * Loads a fine's photo URLs from the API, keeps only web links, saves them into the stored fine
 * record and then emits the list. Work runs on the IO scheduler and results arrive on the main
 * thread. If no usable link remains, the chain fails with NoBannerException before the database is
 * touched.
 */
package app.payment

import api2.ApiService
import api2.NoBannerException

import app.usecase.ParamResultProducer

import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2

import io.reactivex.Single
import ru.syredex.android.common.database.Database

import kotlinx.coroutines.rx2.rxCompletable
import ru.syredex.android.common.database.fine.FineEntity

class FinePhotosRepository(
  private val api: ApiService,
  private val database: Database,
  private val coroutineDispatcherProvider: CoroutineDispatcherProvider2,
) : ParamResultProducer<Long, List<String>>() {

  override fun produce(fineId: Long): Single<List<String>> =
    getFinePhotos(fineId)

  fun getFinePhotos(fineId: Long): Single<List<String>> =
    api.getFinePhotos(fineId)
      .map { it.photos ?: listOf() }
      .map { it.filter { url -> url.isHttpUrl() } }
      .flatMap { it.emptyOrJust() }
      .flatMap { it.attachPhotos(fineId) }
      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

  private fun String.isHttpUrl(): Boolean =
    startsWith("http://", true) || startsWith("https://", true)

  private fun List<String>.emptyOrJust(): Single<List<String>> =
    if (isEmpty()) Single.error(NoBannerException())
    else Single.just(this)

  // Saves the photo list into the stored fine, then emits the list
  private fun List<String>.attachPhotos(fineId: Long): Single<List<String>> =
    (database.fineDao().loadById(fineId) as Single<FineEntity>)
      .map {
        // The loaded entity is changed in place and then written back whole.
        it.photos = this
        it
      }
      .flatMapCompletable {
        // The insert runs as a suspend call on the provider's dispatcher. The list is emitted only
        // after it completes, and a load or insert error fails the whole Single.
        rxCompletable(coroutineDispatcherProvider.coroutineDispatcher()) {
          database.fineDao().insertFines(arrayOf(it))
        }
      }
      .andThen(Single.just(this))

  companion object {

  }
}
