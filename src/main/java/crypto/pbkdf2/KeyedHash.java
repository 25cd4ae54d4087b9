/*
 * Contract for a keyed hash: set the key, read the output length, and compute a one-shot digest.
 */
package crypto.pbkdf2;

interface KeyedHash {

   int getMacLength();

   void init(byte[] key);

   byte[] doFinal(byte[] data);
}
