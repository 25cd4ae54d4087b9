/*
 * Stored form of a lookup hash, converted to the lookup model by toModel.
 */
package app.hash

import app.fines3.Hash as LookupHash

data class HashEntity(

        val transportId: Long? = null,

        val dlId: Long? = null,

        val innId: Long? = null,

        val type: String,

        var version: String?

) {

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var localId: Long = 0

    fun toModel(): LookupHash {
        return LookupHash(localId, transportId, dlId, innId, LookupHash.LookupType.fromValue(type), version)
    }

    companion object
}
