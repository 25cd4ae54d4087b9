/*
 * Derives key bytes from a password with the PBKDF2 scheme. The password keys a PRF, and each
 * output block is the XOR of iterated PRF outputs seeded with the salt and a 1-based block number.
 * deriveKey keys the PRF first, creating a BufferedHmac from the params' MAC algorithm when none
 * was supplied. deriveBytes then fills whole blocks and trims the tail to the requested length.
 */
package crypto.pbkdf2;

import app.zip.ZipUtils;

public class Pbkdf2 {

   private Pbkdf2Params params;
   private KeyedHash prf;

   public Pbkdf2(Pbkdf2Params params) {
      this(params, null);
   }

   private byte[] deriveBytes(KeyedHash hash, byte[] salt, int iterations, int keyLength) {
      if (salt == null) {
         salt = new byte[0];
      }

      int blockSize = hash.getMacLength();
      int blocks = this.blockCount(keyLength, blockSize);
      // Example: a MAC length of 20 and a keyLength of 32 give 2 blocks and a last block of 12
      // bytes. The 40-byte buffer is then cut down to 32 bytes.
      int lastBlockSize = keyLength - (blocks - 1) * blockSize;
      byte[] output = new byte[blocks * blockSize];
      int offset = 0;

      for(int blockIndex = 1; blockIndex <= blocks; ++blockIndex) {
         this.computeBlock(output, offset, hash, salt, iterations, blockIndex);
         offset += blockSize;
      }

      if (lastBlockSize < blockSize) {
         byte[] truncated = new byte[keyLength];
         System.arraycopy(output, 0, truncated, 0, keyLength);
         return truncated;
      } else {
         return output;
      }
   }

   private void computeBlock(byte[] dest, int offset, KeyedHash hash, byte[] salt, int iterations, int blockIndex) {
      int blockSize = hash.getMacLength();
      byte[] block = new byte[blockSize];
      byte[] state = new byte[salt.length + 4];
      System.arraycopy(salt, 0, state, 0, salt.length);
      this.writeInt(state, salt.length, blockIndex);

      // Each doFinal hashes the previous output under the same key, which works because
      // Mac.doFinal resets to its keyed state. The first round hashes the salt followed by the
      // block number.
      for(int i = 0; i < iterations; ++i) {
         state = hash.doFinal(state);
         this.xorInto(block, state);
      }

      System.arraycopy(block, 0, dest, offset, blockSize);
   }

   private void initPrf(byte[] key) {
      if (this.prf == null) {
         this.prf = new BufferedHmac(this.params.getMacAlgorithm());
      }

      this.prf.init(key);
   }

   private int blockCount(int length, int blockSize) {
      int count = length / blockSize;
      if (length % blockSize > 0) {
         ++count;
      }

      return count;
   }

   private void xorInto(byte[] target, byte[] source) {
      for(int i = 0; i < target.length; ++i) {
         target[i] ^= source[i];
      }

   }

   // Writes the value as four big-endian bytes
   protected void writeInt(byte[] dest, int offset, int value) {
      // Example: 258 becomes 0, 0, 1, 2, because the cast narrows each quotient to its low byte.
      dest[offset] = (byte)(value / 16777216);
      dest[offset + 1] = (byte)(value / 65536);
      dest[offset + 2] = (byte)(value / 256);
      dest[offset + 3] = (byte)value;
   }

   public byte[] deriveKey(char[] password, int keyLength, boolean conversionFlag) {
      if (password != null) {
         this.initPrf(ZipUtils.toBytes(password, conversionFlag));
         // A keyLength of 0 asks for exactly one block, the length of the MAC's own output.
         if (keyLength == 0) {
            keyLength = this.prf.getMacLength();
         }

         return this.deriveBytes(this.prf, this.params.getSalt(), this.params.getIterations(), keyLength);
      } else {
         // A null password fails here, before the PRF is created or keyed.
         throw new NullPointerException();
      }
   }

   public Pbkdf2(Pbkdf2Params params, KeyedHash prf) {
      this.params = params;
      this.prf = prf;
   }
}
