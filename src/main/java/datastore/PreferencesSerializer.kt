/*
 * Parses a preferences protobuf map from a stream. A malformed proto becomes a CorruptionException
 * so a corruption handler can respond; other exceptions propagate unchanged.
 */
package datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.PreferencesProto
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.InputStream

abstract class PreferencesSerializer {
    companion object {
        @Throws(CorruptionException::class)
        fun readPreferences(input: InputStream): PreferencesProto.PreferenceMap {
            try {
                return PreferencesProto.PreferenceMap.parseFrom(input)
            } catch (exception: InvalidProtocolBufferException) {
                throw CorruptionException("Unable to parse preferences proto.", exception)
            }
        }
    }
}
