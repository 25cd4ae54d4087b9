/*
 * Declares the tax document store, exposing RxJava and coroutine Flow streams and suspend
 * operations keyed by id or by type and number. The one default method chains fetchIgnoredIds and
 * then saveDocuments.
 */
package tax

import kotlinx.coroutines.flow.Flow
import io.reactivex.Flowable
import io.reactivex.Single
interface TaxDocumentRepository {
    val observeAll: Flowable<*>
    val documentsFlow: Flow<*>
    val observeDocuments: Single<*>

    suspend fun fetchIgnoredIds(documents: List<TaxEntity>): List<Long>
    suspend fun clearDocuments(): List<TaxEntity>
    suspend fun loadAllDocuments()
    suspend fun saveDocuments(documents: List<TaxEntity>)
    suspend fun insertDocuments(documents: List<TaxEntity>)
    suspend fun countUnpaid(): Int
    suspend fun removeDocuments(ids: List<Long>)
    suspend fun deleteDocumentsByNumber(type: String, number: String)
    suspend fun findDocumentById(documentId: Long): TaxEntity?
    fun observeDocument(type: String, number: String): Single<*>
    fun observeDocuments(ids: List<Long>): Single<List<TaxEntity>>
    suspend fun updateDocument(type: String, number: String): List<TaxEntity>

    /**
     * Saves only the documents whose ids are not returned by [fetchIgnoredIds].
     */
    suspend fun removeMatchingDocuments(diff: List<TaxEntity>) {
        // For example, a diff with ids 1, 2 and 3 and ignored ids [2] saves documents 1 and 3. An
        // empty diff still calls both methods.
        val ignoredIds = fetchIgnoredIds(diff)

        val documents = diff
            .filterNot { doc -> doc.id in ignoredIds }

        saveDocuments(documents)
    }
}
