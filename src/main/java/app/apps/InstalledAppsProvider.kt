/*
 * Reports the package names of all applications the package manager returns as installed, queried
 * with no extra flags.
 */
package app.apps

import android.annotation.SuppressLint
import android.content.Context

class InstalledAppsProvider(private val context: Context) : PackagesProvider {

    @SuppressLint("QueryPermissionsNeeded")
    override fun getInstalledPackages(): List<String> {
        return context.packageManager.getInstalledApplications(0)
            .map { it.packageName }
    }
}
