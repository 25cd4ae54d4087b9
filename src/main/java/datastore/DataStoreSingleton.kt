/*
 * Acts as a property delegate that builds a preferences store on the first read and returns that
 * same instance on every later read, whatever Context is passed. getValue forwards to
 * getDataStore, which uses double-checked locking on a private lock.
 */
package datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

class DataStoreSingleton(
    private val name: String,
    private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<Preferences>> {
    /**
     * Volatile, so a thread that skips the lock still sees a fully published store.
     */
    @Volatile
    private var store: DataStore<Preferences>? = null

    private val lock = Any()

    fun getDataStore(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
        // Double-checked locking so the store is created only once.
        return store ?: synchronized(lock) {
            if (store == null) {
                // The application context is used for the migrations and the file, so the store
                // keeps no short-lived context of the first caller.
                val applicationContext = thisRef.applicationContext
                store = PreferenceDataStoreFactory.create(
                    corruptionHandler = corruptionHandler,
                    migrations = produceMigrations(applicationContext),
                    scope = scope
                ) {
                    // The file name comes from name under the app's files directory.
                    applicationContext.preferencesDataStoreFile(name)
                }
            }
            // Not null here, because it was set above while the lock was held.
            store!!
        }
    }

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
        return getDataStore(thisRef, property)
    }
}
