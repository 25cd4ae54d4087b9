/*
 * Holds the PBKDF2 settings: the MAC algorithm name, the salt and the iteration count. It also
 * stores a description and extra bytes.
 */
package crypto.pbkdf2;

public class Pbkdf2Params {

   protected String macAlgorithm;
   protected String description;
   protected byte[] salt;
   protected int iterations;
   protected byte[] extra;

   public Pbkdf2Params(String macAlgorithm, String description, byte[] salt, int iterations) {
      // Leaves extra as null.
      this(macAlgorithm, description, salt, iterations, null);
   }

   public String getMacAlgorithm() {
      return this.macAlgorithm;
   }

   public int getIterations() {
      return this.iterations;
   }

   public byte[] getSalt() {
      // Returns the stored array itself, so a caller who changes it also changes the salt used by
      // later derivations.
      return this.salt;
   }

   public Pbkdf2Params(String macAlgorithm, String description, byte[] salt, int iterations, byte[] extra) {
      this.macAlgorithm = macAlgorithm;
      this.description = description;
      this.salt = salt;
      this.iterations = iterations;
      this.extra = extra;
   }
}
