package app.apps

/** Lists the package names of the apps installed on the device. */
interface PackagesProvider {
    fun getInstalledPackages(): List<String>
}
