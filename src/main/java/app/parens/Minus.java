/*
 * Stateless singleton Token; the private constructor makes INSTANCE the only instance, so identity
 * comparison works.
 */
package app.parens;

public final class Minus implements Token {

  public static final Minus INSTANCE = new Minus();

  private Minus() {
  }

}
