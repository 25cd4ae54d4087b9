/*
 * Maps AES version numbers to constants, ONE for 1 and TWO for 2. getFromVersionNumber does a
 * linear scan over values() and throws ArchiveException for any other number.
 */
package app.archive.type;

import app.archive.exception.ArchiveException;

public enum AesVersion {
    ONE(1),
    TWO(2);

    private int versionNumber;

    AesVersion(int versionNumber) {
        this.versionNumber = versionNumber;
    }

    public int getVersionNumber() {
        return versionNumber;
    }

    public static AesVersion getFromVersionNumber(int versionNumber) throws ArchiveException {
        for (AesVersion aesVersion : AesVersion.values()) {
            if (aesVersion.getVersionNumber() == versionNumber) {
                return aesVersion;
            }
        }
        // Reached only when no constant matches, for example for 0 or 3.
        throw new ArchiveException("Unsupported Aes version");
    }
}
