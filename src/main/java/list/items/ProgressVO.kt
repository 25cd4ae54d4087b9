package list.items

/**
 * Value for one progress row: an id and the value that ProgressViewHolder puts on its bar.
 */
data class ProgressVO(
        val id: Long,
        val progress: Int
) {
    companion object
}
