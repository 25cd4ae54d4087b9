/*
 * Stateless singleton Token; the private constructor makes INSTANCE the only instance, so identity
 * comparison works.
 */
package app.parens;

public final class Times implements Token {

  public static final Times INSTANCE = new Times();

  private Times() {
  }

}
