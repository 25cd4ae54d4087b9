package app.profile

internal data class ProfileEntity(
    val id: Long
) {

    /**
     * The empty companion lets extensions be declared as ProfileEntity members.
     */
    internal companion object
}
