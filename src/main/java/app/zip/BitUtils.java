/*
 * Sets or clears one bit of a byte; position 0 is lowest.
 */
package app.zip;

public abstract class BitUtils {

    public static byte setBit(byte b, int pos) {
        return (byte) (b | (1 << pos));
    }

    public static byte clearBit(byte b, int pos) {
        return (byte) (b & ~(1 << pos));
    }
}
