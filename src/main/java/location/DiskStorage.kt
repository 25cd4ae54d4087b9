package location

import ru.syredex.android.common.entities.location.LocationData

/** What the app keeps on disk about location: the last known location and the run of permanent permission denials. */
interface DiskStorage {

    var numbersOfDenialsPermissionsForever: Int

    var location: LocationData?
}
