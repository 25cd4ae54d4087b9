/*
 * Holds three 32-bit words that seed sets to fixed constants and then stirs with each password
 * byte from e_2.a. update advances them one byte through a table-driven CRC step, an add and a
 * multiply. nextByte reads one byte from the third word without changing state.
 */
package app.checksum;

import R7.e_2;

public class ChecksumGenerator {
    private final int[] state;
    private static final int[] CRC_TABLE = new int[256];

    public ChecksumGenerator() {
        this.state = new int[3];
    }

    private int crcStep(int oldCrc, byte charByte) {
        // The & 255 drops the sign extension of a negative byte, keeping the table index within
        // 0..255.
        return CRC_TABLE[(oldCrc ^ charByte) & 255] ^ oldCrc >>> 8;
    }

    public byte nextByte() {
        // Example: a third word of 0 becomes 2, and 2 * 3 >>> 8 gives byte 0.
        int oldCrc = this.state[2] | 2;
        return (byte) ((oldCrc * (oldCrc ^ 1)) >>> 8);
    }

    public void seed(char[] password, boolean oem) {
        this.state[0] = 305419896;
        this.state[1] = 591751049;
        this.state[2] = 878082192;
        for (byte passByte : e_2.a(password, oem)) {
            update((byte) (passByte & 255));
        }
    }

    public void update(byte charByte) {
        this.state[0] = crcStep(this.state[0], charByte);
        int[] keysForAdd = this.state;
        keysForAdd[1] = keysForAdd[1] + (this.state[0] & 255);
        int[] keysForMul = this.state;
        keysForMul[1] = (keysForMul[1] * 134775813) + 1;
        this.state[2] = crcStep(this.state[2], (byte) (this.state[1] >> 24));
    }

    // Builds the reflected CRC-32 lookup table.
    static {
        for (int i = 0; i < 256; i++) {
            int crc = i;
            for (int j = 0; j < 8; j++) {
                int oldCrc = crc & 1;
                crc >>>= 1;
                if (oldCrc == 1) {
                    crc ^= 3988292384L;
                }
            }
            CRC_TABLE[i] = crc;
        }
    }
}
