/*
 * Wraps a javax.crypto Mac so that bytes passed to update collect in a 4096-byte buffer and reach
 * the MAC only when the buffer would overflow or when a result is requested. init must set a key
 * before any flush reaches the MAC, because Mac.update and Mac.doFinal reject an uninitialised
 * instance. doFinal and finish both drain the buffer first, so buffered bytes always come before
 * the final input. Each finishing call leaves the Mac reset with the same key, ready for reuse.
 */
package crypto.pbkdf2;

import java.io.ByteArrayOutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class BufferedHmac implements KeyedHash
{
   private String algorithm;
   private ByteArrayOutputStream buffer;
   private Mac mac;
   private int macLength;

   public BufferedHmac(String algorithm) {
      this.algorithm = algorithm;
      this.buffer = new ByteArrayOutputStream(4096);

      try {
         this.mac = Mac.getInstance(algorithm);
         this.macLength = this.mac.getMacLength();
      } catch (NoSuchAlgorithmException e) {
         // An unknown algorithm name fails at construction, wrapped in an unchecked exception.
         throw new RuntimeException(e);
      }
   }

   // Feeds the buffered bytes to the MAC in 16-byte chunks, leaving out the last trailingBytes, then clears the buffer
   private void flushBuffer(int trailingBytes) {
      byte[] data = this.buffer.toByteArray();
      int length = data.length - trailingBytes;
      int offset = 0;

      while(offset < length) {
         int chunk;
         // Example: 40 bytes with trailingBytes 0 go to the MAC as chunks of 16, 16 and 8.
         // Excluded trailing bytes are not kept; the reset below discards them.
         if (offset + 16 <= length) {
            chunk = 16;
         } else {
            chunk = length - offset;
         }

         this.mac.update(data, offset, chunk);
         offset += 16;
      }

      this.buffer.reset();
   }

   @Override
   public int getMacLength() {
      return this.macLength;
   }

   @Override
   public void init(byte[] key) {
      try {
         this.mac.init(new SecretKeySpec(key, this.algorithm));
      } catch (InvalidKeyException e) {
         throw new RuntimeException(e);
      }
   }

   @Override
   public byte[] doFinal(byte[] data) {
      if (this.buffer.size() > 0) {
         this.flushBuffer(0);
      }

      return this.mac.doFinal(data);
   }

   public byte[] finish() {
      return this.finishExcluding(0);
   }

   public byte[] finishExcluding(int trailingBytes) {
      if (this.buffer.size() > 0) {
         this.flushBuffer(trailingBytes);
      }

      return this.mac.doFinal();
   }

   public void update(byte[] data, int offset, int length) {
      try {
         // A write that would push the buffer past 4096 bytes flushes it first. A single write
         // longer than 4096 bytes still goes into the buffer, which grows to hold it.
         if (this.buffer.size() + length > 4096) {
            this.flushBuffer(0);
         }

         this.buffer.write(data, offset, length);
      } catch (IllegalStateException e) {
         throw new RuntimeException(e);
      }
   }
}
