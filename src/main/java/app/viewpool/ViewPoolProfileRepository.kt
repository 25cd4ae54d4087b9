/*
 * Loads per-id profiles from JSON files in the app's files directory through one cached DataStore
 * per id. Its serializer turns unreadable content into null. A failed or empty read yields null,
 * which loadProfile replaces with a copy of the default profile made for that id. Errors are
 * logged only when ERROR logging is enabled.
 */
package app.viewpool

import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import app.log.LogLevel
import app.logging.Logger
import app.core.PreferencesManager
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.util.WeakHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import kotlinx.serialization.json.encodeToStream

/**
 * A repository that persists the collected ViewPool profile to a JSON file.
 */
public open class ViewPoolProfileRepository(
  private val context: Context,
  private val defaultProfile: PreferencesManager,
) {
  /**
   * Retrieves an existing profile or returns default if one does not exist.
   */
  public open suspend fun loadProfile(id: String): PreferencesManager = withContext(Dispatchers.IO) {
    // first() takes the current stored value instead of staying subscribed; a thrown read is
    // logged and becomes null.
    runCatching {
      context.getStore(id).data.first()
    }.onFailure {
      if (Logger.isLoggable(LogLevel.ERROR)) {
        Log.e("OptimizedViewPreCreationProfileRepository", "", it)
      }
    }.getOrNull() ?: defaultProfile.copy(id)
  }

  private object ProfileSerializer : Serializer<PreferencesManager?> {
    /**
     * A null default means a missing file reads as null, which sends loadProfile to its fallback.
     */
    override val defaultValue: PreferencesManager? = null

    /**
     * encodeDefaults = false leaves properties that still hold their default values out of the
     * written JSON.
     */
    private val json = Json {
      encodeDefaults = false
    }

    override suspend fun readFrom(input: InputStream): PreferencesManager? {
      // Decode failures are caught here, so a corrupt file reads as null instead of failing the
      // DataStore read.
      return runCatching { json.decodeFromStream<PreferencesManager>(input) }.onFailure {
        if (Logger.isLoggable(LogLevel.ERROR)) {
          Log.e("OptimizedViewPreCreationProfileRepository", "", it)
        }
      }.getOrNull()
    }

    override suspend fun writeTo(t: PreferencesManager?, output: OutputStream) {
      runCatching { json.encodeToStream(t, output) }.onFailure {
        if (Logger.isLoggable(LogLevel.ERROR)) {
          Log.e("OptimizedViewPreCreationProfileRepository", "", it)
        }
      }
    }
  }

  private companion object {
    val stores = WeakHashMap<String, DataStore<PreferencesManager?>>()

    /**
     * Synchronized makes lookup and creation one step, so concurrent callers with the same id
     * share one DataStore; for example, id "home" maps to
     * divkit_optimized_viewpool_profile_home.json.
     */
    @Synchronized
    fun Context.getStore(id: String): DataStore<PreferencesManager?> {
      return stores.getOrPut(id) {
        DataStoreFactory.create(
          serializer = ProfileSerializer,
          produceFile = {
            File(
              filesDir,
              String.format(
                "divkit_optimized_viewpool_profile_%s.json",
                id,
              ),
            )
          },
        )
      }
    }
  }
}
