/*
 * Abstract store of passport records with a live Flow of the list plus suspend lookups, saves and
 * removals. filterPassports combines fetchRemoteIds and removePassports to drop entries whose id
 * is missing from the fetched id list.
 */
package app.passport.data

import kotlinx.coroutines.flow.Flow

abstract class PassportDataSource {

    abstract fun getStorage(): Flow<List<PassportEntity>>

    abstract suspend fun getAllPassports(): List<PassportEntity>

    abstract suspend fun getPassportById(id: Long): PassportEntity?

    abstract suspend fun getPassportByNumber(licenseNumber: String): PassportEntity?

    abstract suspend fun getPassportIds(): Int

    abstract suspend fun fetchRemoteIds(vararg passports: PassportEntity): List<Long>

    abstract suspend fun savePassports(passports: Array<PassportEntity>)

    abstract suspend fun removePassports(vararg passports: PassportEntity)

    // Passes on every passport whose id is not among the ids returned for the whole set.
    suspend fun filterPassports(passports: Array<PassportEntity>) {
        // One fetch for the whole array; an empty array still calls both fetchRemoteIds and
        // removePassports.
        val passportIds = fetchRemoteIds(*passports)

        val passportsToRemove = mutableListOf<PassportEntity>()

        // contains on a List is linear, so this loop grows quadratically with the number of
        // passports.
        passports.forEach { passport ->
            if (!passportIds.contains(passport.id)) {
                passportsToRemove.add(passport)
            }
        }

        removePassports(*passportsToRemove.toTypedArray())
    }

    abstract suspend fun deletePassportsByIds(ids: List<Long>)
}
