/*
 * Room DAO that upserts profile documents: syncEntries inserts the whole batch with conflicts
 * ignored, then updates only the entries the insert skipped.
 */
package app.profile3

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
abstract class ProfileSync {

    @Query("SELECT * FROM `ProfileDocumentEntity` WHERE `profileId` = :profileId")
    abstract suspend fun fetchProfile(profileId: Long): ProfileDocumentEntity

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertEntries(entries: Array<out ProfileDocumentEntity>): List<Long>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun updateEntries(entries: Array<out ProfileDocumentEntity>)

    suspend fun syncEntries(entries: Array<ProfileDocumentEntity>) {
        val updated = insertEntries(entries)
        // Keyed by id because each successful insert returns its row id, which for this Long
        // primary key is the id itself; e.g. ids 1 and 2, with 2 already stored, return [1, -1],
        // leaving only entry 2 to update.
        val source = entries.associateBy { it.id }.toMutableMap()
        // Entries whose insert was ignored (-1) already exist and are updated instead.
        val notUpdated = updated
            .filterNot { it == -1L }
            .let { source - it.toSet() }

        updateEntries(notUpdated.values.toTypedArray())
    }
}
