package gasstation

import io.reactivex.Observable
import ru.syredex.android.carbox.meldetro.entity.filters.Filter

/** Holds the station filter the user picked, and the options the filter screens offer. */
interface FiltersManager {

    /** Stores the filter and hands it to everyone observing. */
    fun saveFilter(filter: Filter)

    /** The picked filter: the stored one first, then each saved one. */
    fun observeFilters(): Observable<Filter>

    /** Every brand and fuel type a filter can choose from. */
    fun getFilters(): Observable<Filter>
}
