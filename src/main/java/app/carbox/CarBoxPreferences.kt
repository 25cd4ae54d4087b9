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

/**
 * Settings for the car box map screen, stored in their own preferences file and exposed through
 * MapState.
 */
class CarBoxPreferences(
    context: Context,
    moshi: Moshi,
) : MapState, PreferencesProvider {

    /**
     * Every delegated property below is stored in this file, so renaming it brings all of them
     * back to their defaults.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(
        "gas_stations",
        Context.MODE_PRIVATE,
    )

    override var selectedFilter: Filter by objectPref(moshi, Filter())

    override var cameraPosition: CarBoxCameraPosition by objectPref(
        moshi,
        CarBoxCameraPosition.Empty
    )

    override var isQuizVisited: Boolean by booleanPref(false)

    override var isOnboardingStoryShown: Boolean by booleanPref(false)

    override var isAddCardProcessPassed: Boolean by booleanPref(false)

    override var isDiscountBannerClicked: Boolean by booleanPref(false)

    /**
     * The key is given explicitly, so renaming the property keeps the stored value, but changing
     * the key does not.
     */
    var defaultTankValue : Long by longPref(60_000L, "pref_full_tank_value")

    override val preferences: SharedPreferences
        get() = prefs


    companion object {}
}
