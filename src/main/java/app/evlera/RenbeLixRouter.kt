package app.evlera

/** What the found-debt screen does once it knows whether the number's data is stored. */
interface RenbeLixRouter {
    fun onDataLoaded(hasData: Boolean)
}
