/*
 * Maps numeric compression codes to constants: STORE is 0, DEFLATE is 8 and AES_INTERNAL_ONLY is
 * 99. Lookup by code is a linear scan over values(), with getCode comparing each code to the one
 * requested.
 */
package app.archive.type;

import app.archive.exception.ArchiveException;

public enum CompressionMethod {
    STORE(0),
    DEFLATE(8),
    AES_INTERNAL_ONLY(99);

    private int code;

    CompressionMethod(int code) {
        this.code = code;
    }

    public static CompressionMethod getCompressionMethodFromCode(int code)
            throws ArchiveException {
        for (CompressionMethod compressionMethod : CompressionMethod.values()) {
            if (compressionMethod.getCode() == code) {
                return compressionMethod;
            }
        }
        // Any other code, such as 12, ends here. The exception carries the
        // UNKNOWN_COMPRESSION_METHOD error code as well as the message.
        throw new ArchiveException(
                "Unknown compression method",
                ArchiveException.ErrorCode.UNKNOWN_COMPRESSION_METHOD);
    }

    public int getCode() {
        return code;
    }
}
