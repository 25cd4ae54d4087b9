/*
 * Holds a documents row's id and optional payment and fine document urls, plus a mutable saved
 * scroll position.
 */
package app.details.items

class DocumentsVO(
    val id: Long,
    val paymentDocument: String?,
    val fineDocument: String?,
) {

    /**
     * Written by DocumentsViewHolder on detach as (first visible position, left offset) and read
     * on the next bind; left out of equals, hashCode and toString, so scroll state never affects
     * identity.
     */
    var pair: Pair<Int, Int>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentsVO) return false

        if (id != other.id) return false
        if (paymentDocument != other.paymentDocument) return false
        if (fineDocument != other.fineDocument) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // A null url hashes as 0, consistent with equals treating two nulls as equal.
        result = 31 * result + (paymentDocument?.hashCode() ?: 0)
        result = 31 * result + (fineDocument?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DocumentsVO(id=$id, paymentDocument=$paymentDocument, fineDocument=$fineDocument)"
    }

}
