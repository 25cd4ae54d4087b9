/*
 * Implements CacheDirectories by passing each call to a transport storage extension on Context,
 * keyed by vehicle plate and, for named files, by policy series and number.
 */
package app.storage

import android.content.Context
import java.io.File
import ui.text.getTransportCacheDir
import ui.text.getTransportFile
import ui.text.getTransportFilesDir
import ui.text.getTransportPlateDir

class VehicleFileProvider(private val context: Context) : CacheDirectories {
    override fun getFile(vehiclePlate: String): File {
        return context.getTransportPlateDir(vehiclePlate)
    }

    override fun getCacheDir(): File {
        return context.getTransportCacheDir()
    }

    /**
     * Despite the external cache name, this returns the transport files directory.
     */
    override fun getExternalCacheDir(): File {
        return context.getTransportFilesDir()
    }

    override fun getNamedFile(vehiclePlate: String, policySeries: String, policyNumber: String): File {
        return context.getTransportFile(vehiclePlate, policySeries, policyNumber)
    }
}
