/*
 * Derives zip entry header values from EntryParameters.
 */
package app.zip;

import app.archive.header.VersionMadeBy;

import app.archive.header.EntryFormat;

import app.archive.model.EntryParameters;

import app.archive.type.CompressionMethod;

import app.archive.type.EncryptionMethod;

public abstract class ZipEntryUtils {

    /**
     * Puts the specification version code in the low byte and the host system code in the high
     * byte, then reads the pair back little-endian as one short. The Windows code is used only on
     * Windows with Unix mode off.
     */
    public static int getVersionMadeBy(EntryParameters parameters, LittleEndianStreams les) {
        byte[] buf = new byte[]{VersionMadeBy.SPECIFICATION_VERSION.getCode(), VersionMadeBy.UNIX.getCode()};
        if (Platform.isWindows() && !parameters.isUnixMode()) {
            buf[1] = VersionMadeBy.WINDOWS.getCode();
        }
        return les.readShort(buf, 0);
    }

    /**
     * Later checks override earlier ones, so AES encryption beats zip64, which beats deflate.
     * zip64 applies when the size does not fit in 32 unsigned bits.
     */
    public static EntryFormat determineFormat(EntryParameters parameters) {
        EntryFormat format =  EntryFormat.DEFAULT;
        if (parameters.getCompressionMethod() == CompressionMethod.DEFLATE) {
            format = EntryFormat.DEFLATE_COMPRESSED;
        }
        if (parameters.getEntrySize() > 0xFFFFFFFFL) {
            format = EntryFormat.ZIP_64_FORMAT;
        }
        if (parameters.isEncryptFiles() && parameters.getEncryptionMethod().equals(EncryptionMethod.AES)) {
            format = EntryFormat.AES_ENCRYPTED;
        }

        return format;
    }
}
