package app.profile4

class RefreshJobCoroutine(
    private val finePreloader: FinePreloader,
) {

    /**
     * Empties both in-memory caches, and nothing else.
     */
    suspend fun startSuspend() {
        finePreloader.getMemCache().primaryCache().clear()
        finePreloader.getMemCache().secondaryCache().clear()
    }
}
