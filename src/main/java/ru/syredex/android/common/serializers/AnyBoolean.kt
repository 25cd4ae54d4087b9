/*
 * Moshi qualifier marking Boolean values read leniently by AnyBooleanAdapter.
 */
package ru.syredex.android.common.serializers

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AnyBoolean
