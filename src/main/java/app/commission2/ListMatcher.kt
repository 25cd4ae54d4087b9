/*
 * Returns true as soon as any STS entry, with its asterisks removed, appears as a substring of any
 * DL entry; either list being empty gives false.
 */
package app.commission2

import app.common.UiUtils

abstract class ListMatcher {
    companion object {
        fun hasMatch(dlList: List<String>, stsList: List<String>): Boolean {
            for (sts in stsList) {
                val noAsteriskNumber = UiUtils.removeAsterisks(sts).orEmpty()
                if (dlList.isNotEmpty()) {
                    for (dl in dlList) {
                        if (dl.contains(noAsteriskNumber)) return true
                    }
                }
            }
            return false
        }
    }
}
