/*
 * Passes MapAndPhotos values from accept to getStream subscribers through a hot subject, so values
 * sent while nobody subscribes are dropped.
 */
package app.payment

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

import app.details.items.MapAndPhotos

class MapAndPhotosRelay {

  private val subject: PublishSubject<MapAndPhotos> = PublishSubject.create()

  /**
   * When a subscriber lags, only the newest value is kept.
   */
  fun getStream(): Flowable<MapAndPhotos> = subject.toFlowable(BackpressureStrategy.LATEST)

  fun accept(mapAndPhotos: MapAndPhotos) {
    subject.onNext(mapAndPhotos)
  }
}
