/*
 * Maps a stored string to a policy kind, and any unmatched value falls back to OFFER.
 */
package ru.syredex.android.galmelor.policy.info

enum class GalmelorPolicyKind(val value: String) {

    RSA("rsa"),
    OFFER("offer");

    companion object {

        fun fromValue(value: String): GalmelorPolicyKind {
            return values().find { it.value == value } ?: OFFER
        }
    }
}
