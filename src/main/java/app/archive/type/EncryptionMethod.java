/*
 * Lists the encryption methods as plain constants, with no codes and no lookup.
 */
package app.archive.type;

public enum EncryptionMethod {
    NONE,
    ZIP_STANDARD,
    ZIP_STANDARD_VARIANT_STRONG,
    AES;
}
