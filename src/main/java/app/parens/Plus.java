/*
 * Stateless singleton Token; the private constructor makes INSTANCE the only instance, so identity
 * comparison works.
 */
package app.parens;

public final class Plus implements Token {

  public static final Plus INSTANCE = new Plus();

  private Plus() {
  }

}
