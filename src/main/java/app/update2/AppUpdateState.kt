/*
 * States the in-app update logic reports to its listener: UpdateData holds everything needed to
 * launch an update flow, and Downloaded signals a finished download that is waiting to be
 * installed.
 */
package app.update2

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager

sealed class AppUpdateState {

    class UpdateData(
        appUpdateManager: AppUpdateManager,
        appUpdateInfo: AppUpdateInfo,
        type: Int,
    ) : AppUpdateState() {

        val appUpdateManager = appUpdateManager
        val appUpdateInfo = appUpdateInfo
        val type: Int = type

        /**
         * Value equality over all three properties, as a data class would give, so two reports of
         * the same update compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UpdateData) return false

            if (appUpdateManager != other.appUpdateManager) return false
            if (appUpdateInfo != other.appUpdateInfo) return false
            return type == other.type
        }

        /**
         * Combines the same three properties that equals compares, keeping equal instances on
         * equal hashes.
         */
        override fun hashCode(): Int {
            var result = appUpdateManager.hashCode()
            result = 31 * result + appUpdateInfo.hashCode()
            result = 31 * result + type
            return result
        }

        override fun toString(): String {
            return "UpdateData(appUpdateManager=$appUpdateManager, appUpdateInfo=$appUpdateInfo, type=$type)"
        }
    }

    object Downloaded : AppUpdateState()
}
