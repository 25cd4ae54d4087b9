/*
 * Encodes shorts, ints and longs in little-endian byte order into arrays, and writes them to
 * streams. The three buffer fields are reused by every write call on this instance. Each write
 * method fills its buffer and then writes the whole buffer.
 */
package app.zip;

import java.io.IOException;
import java.io.OutputStream;

public class LittleEndianStreams {

    private final byte[] shortBuffer = new byte[2];

    private final byte[] intBuffer = new byte[4];

    private final byte[] longBuffer = new byte[8];

    public int readShort(byte[] b, int pos) {
        // Masking with 0xff stops sign extension. For example bytes 0x34, 0x12 give 0x1234, and
        // the result always falls between 0 and 65535.
        int ret = b[pos] & 0xff;
        ret |= (b[pos + 1] & 0xff) << 8;
        return ret;
    }

    public void putShort(byte[] b, int pos, int s) {
        // Only the low 16 bits of s are stored, with the high byte at pos+1.
        b[pos+1] = (byte)(s >>> 8);
        b[pos] = (byte)(s & 0xff);
    }

    public void putInt(byte[] b, int pos, int i) {
        b[pos+3] = (byte)(i >>> 24);
        b[pos+2] = (byte)(i >>> 16);
        b[pos+1] = (byte)(i >>> 8);
        b[pos] = (byte)(i & 0xff);
    }

    public void putLong(byte[] b, int pos, long i) {
        b[pos+7] = (byte)(i >>>56);
        b[pos+6] = (byte)(i >>>48);
        b[pos+5] = (byte)(i >>>40);
        b[pos+4] = (byte)(i >>>32);
        b[pos+3] = (byte)(i >>>24);
        b[pos+2] = (byte)(i >>>16);
        b[pos+1] = (byte)(i >>>8);
        b[pos] = (byte) (i & 0xffL);
    }

    public void writeShort(OutputStream os, int v) throws IOException {
        putShort(shortBuffer, 0, v);
        os.write(shortBuffer);
    }

    public void writeInt(OutputStream os, int v) throws IOException {
        putInt(intBuffer, 0, v);
        os.write(intBuffer);
    }

    public void writeLong(OutputStream os, long v) throws IOException {
        putLong(longBuffer, 0, v);
        os.write(longBuffer);
    }

}
