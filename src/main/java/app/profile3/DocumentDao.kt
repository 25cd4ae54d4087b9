package app.profile3

/**
 * DAO of the document table; DocumentDaoImpl holds the statements.
 */
abstract class DocumentDao {
    /** Inserts with IGNORE: the id list holds -1 where a row with that id exists already. */
    abstract suspend fun insertEntries(arg: Array<ProfileDocumentEntity>): List<Long>

    abstract suspend fun fetchProfile(arg: Long): List<ProfileDocumentEntity>

    abstract suspend fun updateEntries(arg: Array<ProfileDocumentEntity>)

    /** Inserts the new documents and updates the ones whose insert was ignored. */
    suspend fun syncEntries(vararg entries: ProfileDocumentEntity) {
        val ids = insertEntries(arrayOf(*entries))
        val stored = entries.filterIndexed { index, _ -> ids[index] == -1L }
        if (stored.isNotEmpty()) updateEntries(stored.toTypedArray())
    }
}
