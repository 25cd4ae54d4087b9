package app.payment

import Q6.b_2

import app.callback2.a_2
import app.callback2.h_2

import app.details.items.MapAndPhotos

/**
 * Every accepted value goes into one shared subject that backs getStream.
 */
class MapAndPhotosRelay {

  private val subject: b_2<MapAndPhotos> = b_2.l0()

  fun getStream(): h_2<MapAndPhotos> = subject.j0(a_2.LATEST)

  fun accept(mapAndPhotos: MapAndPhotos) {
    subject.q(mapAndPhotos)
  }
}
