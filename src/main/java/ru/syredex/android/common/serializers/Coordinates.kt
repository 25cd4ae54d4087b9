/*
 * Moshi qualifier marking LatLng values handled by CoordinatesAdapter.
 */
package ru.syredex.android.common.serializers

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Coordinates
