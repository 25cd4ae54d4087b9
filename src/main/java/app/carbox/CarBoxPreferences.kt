/*
 * Implements MapState and PreferencesProvider by keeping a selected filter, a camera position,
 * several flags and a tank value in the private "gas_stations" SharedPreferences file. Each
 * MapState getter and setter reads or writes a delegated property rather than a plain field.
 * Object values go through Moshi-backed objectPref delegates, flags through booleanPref, and the
 * tank value through longPref. Each delegate is given a default value.
 */
package app.carbox

import android.content.Context
import android.content.SharedPreferences
import app.prefs.PreferencesProvider
import app.prefs.PreferenceFactory.Companion.booleanPref
import app.prefs.PreferenceFactory.Companion.longPref
import app.prefs.PreferenceFactory.Companion.objectPref
import com.squareup.moshi.Moshi
import ru.syredex.android.carbox.meldetro.entity.filters.Filter
import ru.syredex.android.common.entities.location.CarBoxCameraPosition

class CarBoxPreferences(
    context: Context,
    moshi: Moshi,
) : MapState, PreferencesProvider {

    /**
     * MODE_PRIVATE keeps the file to this app, and anything else opening "gas_stations" shares
     * these values.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(
        "gas_stations",
        Context.MODE_PRIVATE,
    )

    /**
     * Serialized with the supplied Moshi instance under "selectedFilter", with Filter() as the
     * default given to the delegate.
     */
    private var storedFilter: Filter by objectPref(moshi, Filter(), "selectedFilter")

    private var storedCameraPosition: CarBoxCameraPosition by objectPref(
        moshi,
        CarBoxCameraPosition.DEFAULT,
        "cameraPosition"
    )

    /** Set once the filter quiz is done; the station list shows from then on. */
    private var storedListVisible: Boolean by booleanPref(false, "isQuizVisited")

    /** Set when the fuel onboarding stories open. */
    private var storedLoading: Boolean by booleanPref(false, "isOnboardingStoryShown")

    /** Set once the add-card onboarding is closed or passed. */
    private var storedCameraLocked: Boolean by booleanPref(false, "isAddCardProcessPassed")

    /**
     * Unlike the flags above, no key string is passed, so the stored key is whatever booleanPref
     * uses when none is given.
     */
    private var storedFilterApplied: Boolean by booleanPref(false)

    private var storedLocateHintClosed: Boolean by booleanPref(false)

    /**
     * Public and not an override, so it is outside MapState and callers must hold
     * CarBoxPreferences itself to reach it.
     */
    var defaultTankValue : Long by longPref(60_000L, "pref_full_tank_value")

    /**
     * Hands out the same "gas_stations" file that backs the fields above.
     */
    override fun getPreferences(): SharedPreferences = prefs

    override fun getFilter(): Filter = storedFilter

    override fun setFilter(filter: Filter) {
        storedFilter = filter
    }

    override fun getCameraPosition(): CarBoxCameraPosition = storedCameraPosition

    override fun setCameraPosition(carBoxCameraPosition: CarBoxCameraPosition) {
        storedCameraPosition = carBoxCameraPosition
    }

    /**
     * The stored key is "isQuizVisited", so renaming this method or its property leaves already
     * stored values where they are.
     */
    override fun isListVisible(): Boolean = storedListVisible

    override fun setListVisible(listVisible: Boolean) {
        storedListVisible = listVisible
    }

    override fun isLoading(): Boolean = storedLoading

    override fun setLoading(loading: Boolean) {
        storedLoading = loading
    }

    override fun isCameraLocked(): Boolean = storedCameraLocked

    override fun setCameraLocked(cameraLocked: Boolean) {
        storedCameraLocked = cameraLocked
    }

    override fun isFilterApplied(): Boolean = storedFilterApplied

    override fun isLocateHintClosed(): Boolean = storedLocateHintClosed

    override fun setLocateHintClosed(locateHintClosed: Boolean) {
        storedLocateHintClosed = locateHintClosed
    }

    override fun setFilterApplied(filterApplied: Boolean) {
        storedFilterApplied = filterApplied
    }

    companion object {}
}
