/*
 * Looks chars up in CodecData tables, returning 0 for inputs past each table's bound.
 */
package app.codec;

public abstract class CodecTables {

    public static final byte charToByte(char c) {
        return c < '~' ? CodecData.byteTable[c] : 0;
    }

    public static final char indexToChar(int i) {
        return i < 117 ? CodecData.charTable[i] : 0;
    }

}
