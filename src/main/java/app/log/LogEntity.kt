package app.log

/**
 * @param timestamp Long время логирования
 * @param log String строчка лога
 */
data class LogEntity(
    val timestamp: Long,
    val log: String,
) {

    /**
     * Kept outside the constructor, so equals, hashCode and copy ignore it.
     */
    var counter: Long = 0L
        private set

    companion object

}
