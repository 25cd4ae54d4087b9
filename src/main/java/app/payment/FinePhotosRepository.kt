package app.payment

import api2.ApiService
import api2.NoBannerException

import app.usecase.ParamResultProducer

import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2

import app.callback2.s_2

import ru.syredex.android.common.database.Database

import u7.e_2

class FinePhotosRepository(
  private val api: ApiService,
  private val database: Database,
  private val coroutineDispatcherProvider: CoroutineDispatcherProvider2,
) : ParamResultProducer<Long, s_2<List<String>>>() {

  override fun produce(fineId: Long): s_2<List<String>> =
    getFinePhotos(fineId)

  fun getFinePhotos(fineId: Long): s_2<List<String>> =
    api.getFinePhotos(fineId)
      .o { it.photos ?: listOf() }
      .o { it.filter { url -> url.isHttpUrl() } }
      .i { it.emptyOrJust() }
      .i { it.attachPhotos(fineId) }
      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

  private fun String.isHttpUrl(): Boolean =
    startsWith("http://", true) || startsWith("https://", true)

  /**
   * An empty list becomes a NoBannerException error, so nothing is stored for that fine.
   */
  private fun List<String>.emptyOrJust(): s_2<List<String>> =
    if (isEmpty()) s_2.g(NoBannerException())
    else s_2.n(this)

  // Saves the photo list into the stored fine, then emits the list
  private fun List<String>.attachPhotos(fineId: Long): s_2<List<String>> =
    database.getFinesDao().observeSingle(fineId)
      .o {
        // The stored fine gets the same filtered list that is emitted.
        it.setPhotos(this)
        it
      }
      .j {
        // The insert runs on the provider's dispatcher, not the caller's thread.
        e_2.b(coroutineDispatcherProvider.coroutineDispatcher()) {
          database.getFinesDao().insertFines(it)
        }
      }
      .e(s_2.n(this))

  companion object {

  }
}
