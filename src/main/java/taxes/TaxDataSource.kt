/*
 * Declares storage for tax entities: bulk storing, loading, lookup by id, and linking or unlinking
 * a document by tax id and document key.
 */
package taxes

interface TaxDataSource {

    fun storeAll(list: List<TaxUnitedEntity>)
    suspend fun prepare()
    suspend fun load(): List<TaxUnitedEntity>

    // Runs prepare() first, then stores the given list.
    suspend fun replaceAll(list: List<TaxUnitedEntity>) {
        prepare()
        storeAll(list)
    }

    suspend fun insertLink(taxId: String, documentKey: String): List<TaxUnitedEntity>
    suspend fun deleteByDocument(taxId: String, documentKey: String)

    suspend fun findById(id: Long): TaxUnitedEntity?
}
